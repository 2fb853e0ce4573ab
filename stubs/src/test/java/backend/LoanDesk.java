// Part of the stand-in for the app's backend server: its loan side (see BackendServer and README).
package backend;

import static backend.BackendServer.JSON;
import static backend.BackendServer.TIME;
import static backend.BackendServer.bad;
import static backend.BackendServer.now;
import static backend.BackendServer.text;

import backend.BackendServer.Call;
import backend.BackendServer.Refusal;
import backend.BackendServer.User;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * The loan side of the backend stand-in ({@link BackendServer}): products and trials, cash loans
 * (appCashLoan), the loan list and contracts (appLoan), product loans (appPosLoan), schools, and the bills
 * that follow the user's repaying loans. Seeded from products.json, loans.json, schools.json and
 * regions.json; loans belong to the ID number in their customerInfo.
 */
class LoanDesk {
	static final String ON = "000001", OFF = "000002";
	static final List<String> UNSUBMIT = Arrays.asList("0");
	static final List<String> SUBMIT = Arrays.asList("013001", "013003", "013014", "013015", "013016", "013017");
	static final List<String> REPAYING = Arrays.asList("013007", "013008", "013009", "013010", "013011", "013012");
	static final List<String> FINISHED = Arrays.asList("013002", "013004", "013006", "013013");
	/** Reject-reason code and photo slot of a returned cash loan. */
	static final String[][] CASH_PHOTOS = {{"002", "身份证正面"}, {"003", "身份证反面"}, {"004", "现场照"}};
	/** Product-loan step: the section it saves and the modify-scope code it mends. */
	static final String[][] STEPS = {{"loanBaseInfo", "H0301"}, {"customerInfo", "H0103"}, {"familyInfo", "H0202"},
			{"workInfo", "H0201"}};
	static final List<String> DEGREES = Arrays.asList("专科", "本科", "硕士", "博士");
	static final List<String> LEARN_FORMS = Arrays.asList("普通", "研究生", "成人自考", "网络教育");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final Map<String, List<String>> FIELDS = new HashMap<>();

	static {
		fields("loanBaseInfo", "chalCode prodCode marNo putMarName putMarPhone strNo salerStaffId totalPrice downPay firDownPay"
				+ " mthRepayAmt installNum custOpenOrg custOpenOrgProvince custOpenOrgCity custAccount isInsuuance isAttach inBlack"
				+ " putMarContactName");
		fields("customerInfo", "custName lemonOrderId certType certNo sex regType mobileTel mobileServiceCode regProv regCity"
				+ " regArea regTown regStreet regVillage regUnit liveBuildType liveTimeSpan liveProv liveCity liveArea liveAddress"
				+ " mthAmtHouse mobileTimeSpan email mthTelBill isRealName qq custType education income isRegLive isLoaned remark race");
		fields("familyInfo", "marStatus mateName mateTel isRegAdd famName famRel famTel familyName0 familyName1 familyName2"
				+ " familyTel0 familyTel1 familyTel2 familyRel0 familyRel1 familyRel2");
		fields("workInfo", "workUnit workDept unitTel unitScale unitType workTimeSpan linkMan linkMobile linkManJob unitProv"
				+ " unitCity unitArea unitAddress educ workJob intoSchoolYear learnForm perDegrees schoolInfo");
		fields("schoolInfo", "schProvinceCode schProvince schCityCode schCity schCode schName");
		fields("otherContact", "contactName contactTel contactRel");
		fields("loanGood", "goodsType brand marques price address");
		fields("library", "libTitle libSize libDirectory libName libExtName libCreateTime");
	}

	private static void fields(String section, String names) {
		FIELDS.put(section, Arrays.asList(names.split(" ")));
	}

	/** A loan application; the JSON sent for it is built by applyInfo/loanInfo from these fields. */
	public static class Loan {
		public String loanNo, chalCode, aprovResult, zcFlag = "false", applyDate, aprovDate, loanAmt, mthRepayAmt, billTerm;
		public String chanSource, rejectReason = "", proposalAmt, proposalAmtTerm, proposalAmtRepay, contractToken;
		public boolean signed;
		/** Repaying loans: phases paid; the phase after firstDueMonthsAgo more is due in dueInDays from today. */
		public int paidPhases, firstDueMonthsAgo, dueInDays;
		public ObjectNode loanBaseInfo, customerInfo, familyInfo, workInfo;
		public ArrayNode otherContacts, loanGoods, libraries, modifyScopes;
	}

	private final BackendServer server;
	private final ArrayNode cashProducts, posProducts;
	private final JsonNode schools, regions;
	private final List<Loan> loans = new ArrayList<>();

	LoanDesk(BackendServer server) throws IOException {
		this.server = server;
		JsonNode products = server.seed("products.json");
		cashProducts = (ArrayNode) products.get("cash");
		posProducts = (ArrayNode) products.get("pos");
		schools = server.seed("schools.json");
		regions = server.seed("regions.json");
		for (Loan l : JSON.treeToValue(server.seed("loans.json"), Loan[].class)) {
			User owner = server.byCert(l.customerInfo.path("certNo").asText());
			putIfBlank(l.customerInfo, "custName", owner.name);
			putIfBlank(l.customerInfo, "mobileTel", owner.mobile);
			putIfBlank(l.customerInfo, "certType", "001001");
			l.familyInfo = l.familyInfo == null ? JSON.createObjectNode() : l.familyInfo;
			l.workInfo = l.workInfo == null ? JSON.createObjectNode() : l.workInfo;
			l.otherContacts = l.otherContacts == null ? JSON.createArrayNode() : l.otherContacts;
			l.loanGoods = l.loanGoods == null ? JSON.createArrayNode() : l.loanGoods;
			l.libraries = l.libraries == null ? JSON.createArrayNode() : l.libraries;
			l.modifyScopes = l.modifyScopes == null ? JSON.createArrayNode() : l.modifyScopes;
			if (l.firstDueMonthsAgo > 0) {
				// repaying seed loans are dated from today, so their bills stay current
				l.applyDate = firstDue(l).minusMonths(1).minusDays(3).atTime(10, 0).format(TIME);
				l.aprovDate = firstDue(l).minusMonths(1).atTime(10, 0).format(TIME);
			}
			for (JsonNode lib : l.libraries) {
				server.placeholder(s(lib, "libDirectory") + s(lib, "libName") + s(lib, "libExtName"));
			}
			loans.add(l);
		}
	}

	JsonNode route(String path, Call c) {
		if (path.startsWith("loan/")) {
			return applyInfo(owned(c, path.substring("loan/".length())));
		}
		switch (path) {
		case "app/bill/current":
			return currentBill(c.user());
		case "app/bill/unpaid":
			return billList(c.user(), false);
		case "app/bill/paid":
			return billList(c.user(), true);
		case "app/appCashLoan/checkUser":
			return checkUser(c);
		case "app/appCashLoan/getWechatProds":
			return JSON.createObjectNode().set("loanProductList", cashProducts);
		case "app/appCashLoan/initLoan":
			return initLoan(c);
		case "app/appCashLoan/loanApply":
			return loanApply(c);
		case "app/appCashLoan/getModifyScopeInfo":
			return modifyScopeInfo(owned(c, c.need("loanNo", "缺少借款编号")));
		case "app/appCashLoan/syncLoanInfo":
			return syncLoanInfo(c);
		case "app/appCashLoan/cancelLoan":
			cancel(owned(c, c.need("loanNo", "缺少借款编号")));
			return null;
		case "app/appCashLoan/validateBankCard":
			checkBank(c, c.opt("idCard"), c.opt("name"), c.opt("bankCardNo"));
			return text("验证通过");
		case "app/appCashLoan/validateIdCard":
			return validateIdCard(c);
		case "app/appLoan/myApplyInfo":
			return myApplyInfo(c);
		case "app/appLoan/checkBankAccount":
			checkBank(c, c.opt("idCard"), c.opt("name"), c.opt("bankCard"));
			return JSON.createObjectNode().put("message", "验证通过").put("checkStatus", "1");
		case "app/appLoan/getFddUrl":
			return fddUrl(c);
		case "app/appLoan/trial":
			return trial(c);
		case "app/appLoan/querySchoolArea":
			return schoolArea(c.opt("provinceId"));
		case "app/appLoan/querySchoolCode":
			return schoolCode(c.opt("cityId"));
		case "app/appLoan/queryProvinceCityArea":
			return JSON.createObjectNode().set("provinceCityArea", regions);
		case "app/appLoan/checkSchoolInfo":
			return checkSchoolInfo(c);
		case "app/appPosLoan/getLoanInfo":
			return getLoanInfo(c);
		case "app/appPosLoan/updateLoanInfo":
			return updateLoanInfo(c);
		case "app/appPosLoan/getModifyScopeList":
			return JSON.createObjectNode().set("modifyScopes", ownedProduct(c).modifyScopes);
		case "app/appPosLoan/getAttachInfo":
			return attachInfo(ownedProduct(c));
		case "app/appPosLoan/saveAttachInfo":
			return saveAttachInfo(c);
		case "app/appPosLoan/delAttachInfo":
			return delAttachInfo(c);
		default:
			throw new Refusal("1004", "接口不存在：" + path);
		}
	}

	// ------------------------------------------------------------------ helpers

	/** Text of a field, or null when absent or blank. */
	static String s(JsonNode node, String key) {
		JsonNode v = node == null ? null : node.get(key);
		return v == null || v.isNull() || v.asText().trim().isEmpty() ? null : v.asText().trim();
	}

	static void put(ObjectNode node, String key, String value) {
		if (value != null) {
			node.put(key, value);
		}
	}

	static void putIfBlank(ObjectNode node, String key, String value) {
		if (s(node, key) == null) {
			put(node, key, value);
		}
	}

	static double positive(String value, String msg) {
		try {
			double d = Double.parseDouble(value);
			if (d > 0 && !Double.isInfinite(d)) {
				return d;
			}
		} catch (RuntimeException e) {
			// falls through to the refusal
		}
		throw bad(msg);
	}

	static double round2(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	static String money(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String amount(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	/** A parameter holding JSON (a section or a list made by the app's toString()). */
	static JsonNode json(Call c, String key, boolean required) {
		String v = c.opt(key);
		if (v == null) {
			if (required) {
				throw bad("缺少" + key + "资料");
			}
			return null;
		}
		try {
			return JSON.readTree(v);
		} catch (IOException e) {
			throw bad(key + "格式不正确");
		}
	}

	/** Keeps only the fields of the section that the app's models declare, as text. */
	static ObjectNode clean(String section, JsonNode in) {
		ObjectNode out = JSON.createObjectNode();
		if (in != null && in.isObject()) {
			for (String f : FIELDS.get(section)) {
				JsonNode v = in.get(f);
				if (f.equals("schoolInfo")) {
					if (v != null && v.isObject()) {
						out.set(f, clean("schoolInfo", v));
					}
				} else if (v != null && v.isValueNode() && !v.isNull()) {
					out.put(f, v.asText());
				}
			}
		}
		return out;
	}

	static ArrayNode cleanList(String section, JsonNode in) {
		ArrayNode out = JSON.createArrayNode();
		if (in != null && in.isArray()) {
			for (JsonNode e : in) {
				out.add(clean(section, e));
			}
		}
		return out;
	}

	/** The entry of the slot title that holds a picture, or null. */
	static ObjectNode library(ArrayNode libs, String title) {
		for (JsonNode lib : libs) {
			if (title.equals(s(lib, "libTitle")) && s(lib, "libName") != null) {
				return (ObjectNode) lib;
			}
		}
		return null;
	}

	static void removeIf(ArrayNode list, Predicate<JsonNode> test) {
		for (Iterator<JsonNode> it = list.elements(); it.hasNext(); ) {
			if (test.test(it.next())) {
				it.remove();
			}
		}
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	Loan find(String loanNo) {
		for (Loan l : loans) {
			if (l.loanNo.equals(loanNo)) {
				return l;
			}
		}
		return null;
	}

	List<Loan> loansOf(User u) {
		List<Loan> list = new ArrayList<>();
		for (Loan l : loans) {
			if (u.certNo != null && u.certNo.equalsIgnoreCase(l.customerInfo.path("certNo").asText())) {
				list.add(l);
			}
		}
		return list;
	}

	/** The logged-in user's loan; another's or an unknown one is refused alike. */
	Loan owned(Call c, String loanNo) {
		User me = c.user();
		Loan l = find(loanNo);
		if (l == null || !loansOf(me).contains(l)) {
			throw new Refusal("4001", "借款单不存在：" + loanNo);
		}
		return l;
	}

	Loan ownedProduct(Call c) {
		Loan l = owned(c, c.need("loanNo", "缺少借款编号"));
		if (!"002".equals(l.chalCode)) {
			throw new Refusal("4001", "借款单不存在：" + l.loanNo);
		}
		return l;
	}

	/** The user, who must have passed real-name verification with this ID number (when one is sent). */
	static User certified(Call c, String idCard) {
		User me = c.user();
		if (!me.complete) {
			throw bad("请先完成实名认证");
		}
		if (idCard != null && !idCard.equalsIgnoreCase(me.certNo)) {
			throw bad("身份证号与实名认证信息不一致");
		}
		return me;
	}

	JsonNode product(String prodNo) {
		JsonNode cash = find(cashProducts, prodNo);
		return cash != null ? cash : find(posProducts, prodNo);
	}

	static JsonNode find(ArrayNode products, String prodNo) {
		for (JsonNode p : products) {
			if (p.path("prodNo").asText().equals(prodNo)) {
				return p;
			}
		}
		return null;
	}

	static boolean signed(Loan l) {
		return l.signed || "013016".equals(l.aprovResult) || REPAYING.contains(l.aprovResult) || "013013".equals(l.aprovResult);
	}

	String contractUrl(Loan l, String operateType) {
		if (l.contractToken == null) {
			l.contractToken = server.token(8);
		}
		try {
			return server.base + "wechat/fdd/contract?loanNo=" + URLEncoder.encode(l.loanNo, "UTF-8") + "&operateType="
					+ operateType + "&token=" + l.contractToken;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ------------------------------------------------------------------ views

	ObjectNode applyInfo(Loan l) {
		ObjectNode n = JSON.createObjectNode();
		put(n, "loanNo", l.loanNo);
		put(n, "applyDate", l.applyDate);
		put(n, "aprovResult", l.aprovResult);
		put(n, "aprovDate", l.aprovDate);
		put(n, "chalCode", l.chalCode);
		put(n, "zcFlag", l.zcFlag);
		put(n, "loanAmt", l.loanAmt);
		put(n, "mthRepayAmt", l.mthRepayAmt);
		put(n, "proposalAmt", l.proposalAmt);
		put(n, "billTerm", l.billTerm);
		n.put("rejectReason", l.rejectReason == null ? "" : l.rejectReason);
		put(n, "isAttach", s(l.loanBaseInfo, "isAttach"));
		put(n, "isInsuuance", s(l.loanBaseInfo, "isInsuuance"));
		put(n, "custName", s(l.customerInfo, "custName"));
		put(n, "mobileTel", s(l.customerInfo, "mobileTel"));
		put(n, "regType", s(l.customerInfo, "regType"));
		put(n, "custAccount", s(l.loanBaseInfo, "custAccount"));
		put(n, "chanSource", l.chanSource);
		put(n, "custOpenOrg", s(l.loanBaseInfo, "custOpenOrg"));
		put(n, "certType", s(l.customerInfo, "certType"));
		put(n, "sex", s(l.customerInfo, "sex"));
		put(n, "certNo", s(l.customerInfo, "certNo"));
		n.set("loanGoods", l.loanGoods);
		return n;
	}

	ObjectNode loanInfo(Loan l) {
		ObjectNode n = JSON.createObjectNode();
		n.set("loanBaseInfo", l.loanBaseInfo);
		JsonNode product = product(s(l.loanBaseInfo, "prodCode"));
		if (product != null) {
			n.set("prodNorInfo", product);
		}
		n.set("customerInfo", l.customerInfo);
		n.set("workInfo", l.workInfo);
		n.set("familyInfo", l.familyInfo);
		n.set("otherContacts", l.otherContacts);
		n.set("loanGoods", l.loanGoods);
		n.set("applyLoanLibrarysInfo", l.libraries);
		ArrayNode names = n.putArray("modifyScopeNames");
		for (String code : scopeCodes(l)) {
			names.add(code);
		}
		n.put("loanNo", l.loanNo);
		n.put("aprovResult", l.aprovResult);
		n.put("zcFlag", l.zcFlag);
		return n;
	}

	static List<String> scopeCodes(Loan l) {
		List<String> codes = new ArrayList<>();
		for (JsonNode top : l.modifyScopes) {
			for (JsonNode child : top.path("modifyScopes")) {
				codes.add(child.path("scopeCode").asText());
			}
		}
		return codes;
	}

	// ------------------------------------------------------------------ products and trial

	static double monthly(double amount, double rateYear, int periods) {
		double r = rateYear / 12;
		return r == 0 ? amount / periods : amount * r * Math.pow(1 + r, periods) / (Math.pow(1 + r, periods) - 1);
	}

	/**
	 * One row per period of the product: equal monthly instalments of principal and interest at rateYear/12,
	 * plus insFeeRate of the amount each month with insurance, plus amRate of the amount once in the first
	 * month with the add-on (随心包).
	 */
	static ArrayNode trials(JsonNode product, double amount, double rateYear, boolean insurance, boolean attach) {
		ArrayNode out = JSON.createArrayNode();
		for (JsonNode p : product.path("periods")) {
			int periods = Integer.parseInt(p.path("ppValue").asText());
			double month = monthly(amount, rateYear, periods) + (insurance ? amount * p.path("insFeeRate").asDouble() : 0);
			double first = month + (attach ? amount * p.path("amRate").asDouble() : 0);
			ObjectNode t = p.deepCopy();
			t.put("mthRepayAmt", money(month));
			t.put("firRepayAmt", money(first));
			out.add(t);
		}
		return out;
	}

	private JsonNode trial(Call c) {
		double amount = positive(c.opt("loanAmt"), "请输入正确的借款金额");
		JsonNode product = product(c.need("prodNo", "请选择借款产品"));
		if (product == null) {
			throw bad("借款产品不存在");
		}
		double rate = product.path("rateYear").asDouble();
		if (c.opt("rate") != null) {
			try {
				rate = Double.parseDouble(c.opt("rate"));
			} catch (NumberFormatException e) {
				throw bad("利率不正确");
			}
		}
		if (rate < 0) {
			throw bad("利率不正确");
		}
		return JSON.createObjectNode().set("trials",
				trials(product, amount, rate, ON.equals(c.opt("isInsuuance")), ON.equals(c.opt("isAttach"))));
	}

	/** The monthly amount of the product's period, or null when the product has no such period. */
	static String monthlyOf(JsonNode product, double amount, String periods, ObjectNode base) {
		for (JsonNode t : trials(product, amount, product.path("rateYear").asDouble(), ON.equals(s(base, "isInsuuance")),
				ON.equals(s(base, "isAttach")))) {
			if (t.path("ppValue").asText().equals(periods)) {
				return t.path("mthRepayAmt").asText();
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ cash loans

	/** Credit left: the limit less the amounts of the user's cash loans under review or repaying. */
	int available(User me) {
		double used = 0;
		for (Loan l : loansOf(me)) {
			if ("001".equals(l.chalCode) && (SUBMIT.contains(l.aprovResult) || REPAYING.contains(l.aprovResult))) {
				used += Double.parseDouble(l.loanAmt);
			}
		}
		return (int) Math.max(0, me.creditLimit - used);
	}

	private int smallestLoan() {
		int min = Integer.MAX_VALUE;
		for (JsonNode p : cashProducts) {
			min = Math.min(min, p.path("loanMin").asInt());
		}
		return min;
	}

	private JsonNode checkUser(Call c) {
		User me = certified(c, c.opt("idCard"));
		int left = available(me);
		boolean pass = left >= smallestLoan() + 100;
		ObjectNode n = JSON.createObjectNode();
		n.put("isPass", pass);
		n.put("tips", pass ? "您当前可借额度为<font color=\"#ff6600\">" + left + "</font>元"
				: "您的可用额度为" + left + "元，暂不满足现金贷申请条件。<br/>请在已有借款结清后再来申请。");
		n.put("creditAmt", pass ? left : 0);
		return n;
	}

	private JsonNode initLoan(Call c) {
		User me = certified(c, c.opt("idCard"));
		Loan last = null;
		for (Loan l : loansOf(me)) {
			if (l.applyDate != null && (last == null || l.applyDate.compareTo(last.applyDate) > 0)) {
				last = l;
			}
		}
		ObjectNode customer = last == null ? JSON.createObjectNode() : last.customerInfo.deepCopy();
		customer.put("custName", me.name);
		customer.put("certNo", me.certNo);
		customer.put("mobileTel", me.mobile);
		putIfBlank(customer, "certType", "001001");
		ObjectNode base = JSON.createObjectNode().put("chalCode", "001");
		if (last != null) {
			for (String f : new String[] {"custOpenOrg", "custOpenOrgProvince", "custOpenOrgCity", "custAccount"}) {
				put(base, f, s(last.loanBaseInfo, f));
			}
		}
		ObjectNode n = JSON.createObjectNode();
		n.set("customerInfo", customer);
		n.set("loanBaseInfo", base);
		return n;
	}

	private JsonNode loanApply(Call c) {
		User me = certified(c, null);
		ObjectNode base = clean("loanBaseInfo", json(c, "loanBaseInfo", true));
		ObjectNode customer = clean("customerInfo", json(c, "customerInfo", true));
		if (s(customer, "certNo") != null && !s(customer, "certNo").equalsIgnoreCase(me.certNo)) {
			throw bad("身份证号与实名认证信息不一致");
		}
		customer.put("certNo", me.certNo);
		putIfBlank(customer, "custName", me.name);
		putIfBlank(customer, "mobileTel", me.mobile);
		putIfBlank(customer, "certType", "001001");
		JsonNode product = find(cashProducts, s(base, "prodCode"));
		if (product == null) {
			throw bad("请选择借款产品");
		}
		double amount = positive(s(base, "totalPrice"), "请输入正确的借款金额");
		int min = product.path("loanMin").asInt(), max = product.path("loanMax").asInt();
		if (amount < min || amount > max) {
			throw bad("借款金额须在" + min + "至" + max + "元之间");
		}
		String periods = s(base, "installNum");
		String month = monthlyOf(product, amount, periods, base);
		if (month == null) {
			throw bad("请选择借款期数");
		}
		int left = available(me);
		if (amount > left) {
			throw bad("申请金额超过可用额度" + left + "元");
		}
		ArrayNode libs = cleanList("library", json(c, "applyLoanLibrarysInfo", true));
		for (String[] photo : CASH_PHOTOS) {
			if (library(libs, photo[1]) == null) {
				throw bad("请上传" + photo[1]);
			}
		}
		base.put("chalCode", "001");
		base.put("mthRepayAmt", month);
		putIfBlank(base, "isInsuuance", OFF);
		putIfBlank(base, "isAttach", OFF);
		Loan l = new Loan();
		String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
		for (int seq = loans.size(); l.loanNo == null || find(l.loanNo) != null; seq++) {
			l.loanNo = "XJ" + day + String.format("%04d", seq);
		}
		l.chalCode = "001";
		l.aprovResult = "013001";
		l.applyDate = now();
		l.loanAmt = amount(amount);
		l.mthRepayAmt = month;
		l.billTerm = periods;
		l.chanSource = "wechat";
		l.loanBaseInfo = base;
		l.customerInfo = customer;
		l.familyInfo = clean("familyInfo", json(c, "familyInfo", false));
		l.workInfo = clean("workInfo", json(c, "workInfo", false));
		l.otherContacts = cleanList("otherContact", json(c, "otherContactsInfo", false));
		l.loanGoods = JSON.createArrayNode();
		l.libraries = libs;
		l.modifyScopes = JSON.createArrayNode();
		loans.add(l);
		server.addNotice(me.id, "借款申请已提交", "<p>您的现金贷申请" + l.loanNo + "已提交，我们将尽快审核。</p>", "pass", l.loanNo);
		return text(contractUrl(l, "1"));
	}

	private static JsonNode modifyScopeInfo(Loan l) {
		ObjectNode n = JSON.createObjectNode();
		n.put("loanNo", l.loanNo);
		put(n, "proposalAmt", l.proposalAmt);
		put(n, "proposalAmtTerm", l.proposalAmtTerm);
		put(n, "proposalAmtRepay", l.proposalAmtRepay);
		n.put("rejectReason", l.rejectReason == null ? "" : l.rejectReason);
		n.set("applyLoanLibrarys", l.libraries);
		return n;
	}

	/** Resubmits a returned cash loan: re-shot photos go back to review, an accepted counter-offer to signing. */
	private JsonNode syncLoanInfo(Call c) {
		JsonNode info = json(c, "applyInfo", true);
		Loan l = owned(c, s(info, "loanNo"));
		if (!"001".equals(l.chalCode) || !"013003".equals(l.aprovResult)) {
			throw new Refusal("4002", "该借款当前不能重新提交");
		}
		String reasons = l.rejectReason == null ? "" : l.rejectReason;
		ArrayNode libs = cleanList("library", json(c, "applyLoanLibrarysInfo", false));
		boolean photos = false;
		for (String[] photo : CASH_PHOTOS) {
			if (reasons.contains(photo[0])) {
				ObjectNode lib = library(libs, photo[1]);
				if (lib == null) {
					throw bad("请重新上传" + photo[1]);
				}
				removeIf(l.libraries, old -> photo[1].equals(s(old, "libTitle")));
				l.libraries.add(lib);
				photos = true;
			}
		}
		boolean counterOffer = reasons.contains("001");
		if (counterOffer) {
			l.loanAmt = l.proposalAmt;
			l.billTerm = l.proposalAmtTerm;
			l.mthRepayAmt = l.proposalAmtRepay;
			put(l.loanBaseInfo, "totalPrice", l.loanAmt);
			put(l.loanBaseInfo, "installNum", l.billTerm);
			put(l.loanBaseInfo, "mthRepayAmt", l.mthRepayAmt);
		}
		put(l.loanBaseInfo, "isAttach", s(info, "isAttach"));
		put(l.loanBaseInfo, "isInsuuance", s(info, "isInsuuance"));
		l.rejectReason = "";
		l.proposalAmt = l.proposalAmtTerm = l.proposalAmtRepay = null;
		l.aprovResult = photos ? "013001" : "013015";
		l.aprovDate = now();
		server.addNotice(c.user().id, "借款资料已重新提交", "<p>您的借款" + l.loanNo + "已重新提交。</p>", "pass", l.loanNo);
		return text(counterOffer ? contractUrl(l, "1") : l.loanNo);
	}

	private static void cancel(Loan l) {
		if (!UNSUBMIT.contains(l.aprovResult) && !SUBMIT.contains(l.aprovResult) || signed(l)) {
			throw new Refusal("4002", "该借款当前不能取消");
		}
		l.aprovResult = "013002";
		l.aprovDate = now();
	}

	/** Checks the bank card of the verified user: holder name and card number (digits, Luhn). */
	static void checkBank(Call c, String idCard, String name, String card) {
		User me = certified(c, idCard);
		if (name == null || !name.equals(me.name)) {
			throw bad("持卡人姓名与实名认证信息不一致");
		}
		if (card == null || !card.matches("\\d{12,19}")) {
			throw bad("请输入正确的银行卡号");
		}
		int sum = 0;
		for (int i = 0; i < card.length(); i++) {
			int d = card.charAt(card.length() - 1 - i) - '0';
			sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
		}
		if (sum % 10 != 0) {
			throw bad("请输入正确的银行卡号");
		}
	}

	private JsonNode validateIdCard(Call c) {
		String idCard = c.need("idCard", "请输入身份证号").toUpperCase();
		String name = c.need("name", "请输入姓名");
		if (!BackendServer.CERT.matcher(idCard).matches()) {
			throw bad("请输入正确的身份证号");
		}
		User holder = server.byCert(idCard);
		if (holder != null && holder.name != null && !holder.name.equals(name)) {
			throw bad("姓名与身份证号不匹配");
		}
		return text("验证通过");
	}

	// ------------------------------------------------------------------ loan list and contracts

	private JsonNode myApplyInfo(Call c) {
		User me = c.user();
		if (!me.complete) {
			throw bad("请先完成实名认证");
		}
		if (c.opt("certNo") != null && !c.opt("certNo").equalsIgnoreCase(me.certNo)) {
			throw new Refusal("4001", "只能查看本人的借款");
		}
		ObjectNode n = JSON.createObjectNode();
		ArrayNode unSubmit = n.putArray("unSubmit"), submit = n.putArray("submit"), repaying = n.putArray("repaying"),
				finished = n.putArray("finished");
		List<Loan> mine = loansOf(me);
		mine.sort(Comparator.comparing((Loan l) -> l.applyDate == null ? "" : l.applyDate).reversed());
		for (Loan l : mine) {
			ArrayNode bucket = UNSUBMIT.contains(l.aprovResult) ? unSubmit : SUBMIT.contains(l.aprovResult) ? submit
					: REPAYING.contains(l.aprovResult) ? repaying : finished;
			bucket.add(applyInfo(l));
		}
		return n;
	}

	private JsonNode fddUrl(Call c) {
		Loan l = owned(c, c.need("loanNo", "缺少借款编号"));
		String op = c.need("operateType", "缺少操作类型");
		if (op.equals("1")) {
			if (!"013015".equals(l.aprovResult)) {
				throw new Refusal("4002", "该借款当前无需签署合同");
			}
		} else if (op.equals("2")) {
			if (!signed(l)) {
				throw new Refusal("4002", "该借款尚未签署合同");
			}
		} else {
			throw bad("操作类型不正确");
		}
		return text(contractUrl(l, op));
	}

	/** The contract page (/wechat/fdd/contract) and the signing link it offers (/wechat/fdd/app_success.jsp). */
	String contractPage(String page, Map<String, String> params) throws IOException {
		Loan l = find(params.get("loanNo"));
		if (l == null || l.contractToken == null || !l.contractToken.equals(params.get("token"))) {
			return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"></head><body><p>合同链接无效</p></body></html>";
		}
		String template;
		String action = "";
		if (page.equals("app_success.jsp")) {
			l.signed = true;
			if ("013015".equals(l.aprovResult)) {
				l.aprovResult = "013016";
				l.aprovDate = now();
			}
			template = "signed.html";
		} else {
			template = "contract.html";
			action = "1".equals(params.get("operateType")) && !signed(l)
					? "<p><a href=\"app_success.jsp?loanNo=" + URLEncoder.encode(l.loanNo, "UTF-8") + "&amp;token="
							+ l.contractToken + "\">确认签署</a></p>"
					: "<p>本合同已签署。</p>";
		}
		return new String(BackendServer.resource("pages/" + template), StandardCharsets.UTF_8)
				.replace("{loanNo}", esc(l.loanNo)).replace("{custName}", esc(s(l.customerInfo, "custName")))
				.replace("{certNo}", esc(s(l.customerInfo, "certNo"))).replace("{loanAmt}", esc(l.loanAmt))
				.replace("{billTerm}", esc(l.billTerm)).replace("{mthRepayAmt}", esc(l.mthRepayAmt)).replace("{action}", action);
	}

	// ------------------------------------------------------------------ product loans

	private JsonNode getLoanInfo(Call c) {
		c.user();
		Loan l = find(c.need("loanNo", "缺少借款编号"));
		if (l == null || !"002".equals(l.chalCode)) {
			throw new Refusal("4001", "借款单不存在：" + c.opt("loanNo"));
		}
		// another customer's loan is sent too: the app compares customerInfo.certNo and sends the user to sales
		return loanInfo(l);
	}

	private static void editable(Loan l) {
		if (!"0".equals(l.aprovResult) && !"013003".equals(l.aprovResult)) {
			throw new Refusal("4002", "合同已提交，不能修改");
		}
	}

	private JsonNode updateLoanInfo(Call c) {
		Loan l = ownedProduct(c);
		editable(l);
		String step = c.need("step", "缺少步骤");
		if (!step.matches("[0-3]")) {
			throw bad("步骤不正确");
		}
		String[] section = STEPS[Integer.parseInt(step)];
		if (c.opt(section[0]) == null) {
			throw bad("缺少" + section[0] + "资料");
		}
		ObjectNode customer = clean("customerInfo", json(c, "customerInfo", false));
		if (s(customer, "certNo") != null && !s(customer, "certNo").equalsIgnoreCase(s(l.customerInfo, "certNo"))) {
			throw bad("身份证号不能修改");
		}
		customer.remove("certNo");
		ObjectNode base = clean("loanBaseInfo", json(c, "loanBaseInfo", false));
		if (step.equals("0")) {
			ObjectNode merged = l.loanBaseInfo.deepCopy().setAll(base);
			double total = positive(s(merged, "totalPrice"), "商品总价不正确");
			double down = s(merged, "downPay") == null ? 0 : Double.parseDouble(s(merged, "downPay"));
			if (down < 0 || down >= total) {
				throw bad("首付金额须小于商品总价");
			}
			JsonNode product = product(s(merged, "prodCode"));
			String month = product == null ? s(merged, "mthRepayAmt") : monthlyOf(product, total - down, s(merged, "installNum"), merged);
			if (month == null) {
				throw bad("请选择分期期数");
			}
			base.put("mthRepayAmt", month);
			l.loanAmt = amount(total - down);
			l.mthRepayAmt = month;
			l.billTerm = s(merged, "installNum");
		}
		l.loanBaseInfo.setAll(base);
		l.customerInfo.setAll(customer);
		l.familyInfo.setAll(clean("familyInfo", json(c, "familyInfo", false)));
		l.workInfo.setAll(clean("workInfo", json(c, "workInfo", false)));
		if (c.opt("loanGoodsInfo") != null) {
			l.loanGoods = cleanList("loanGood", json(c, "loanGoodsInfo", false));
		}
		if (c.opt("otherContactsInfo") != null) {
			l.otherContacts = cleanList("otherContact", json(c, "otherContactsInfo", false));
		}
		if (c.opt("zcFlag") != null) {
			l.zcFlag = c.opt("zcFlag");
		}
		if ("013003".equals(l.aprovResult)) {
			mended(c, l, code -> code.equals(section[1]));
		}
		return text(l.loanNo);
	}

	/** Drops the modify scopes a step mended; with none left the loan goes back to review. */
	private void mended(Call c, Loan l, Predicate<String> done) {
		for (Iterator<JsonNode> tops = l.modifyScopes.elements(); tops.hasNext(); ) {
			JsonNode top = tops.next();
			if (top.path("modifyScopes").isArray()) {
				removeIf((ArrayNode) top.get("modifyScopes"), child -> done.test(child.path("scopeCode").asText()));
			}
			if (top.path("modifyScopes").size() == 0) {
				tops.remove();
			}
		}
		if (l.modifyScopes.size() == 0) {
			l.aprovResult = "013017";
			l.rejectReason = "";
			server.addNotice(c.user().id, "借款资料已重新提交", "<p>您的借款" + l.loanNo + "已重新提交审核。</p>", "pass", l.loanNo);
		}
	}

	private JsonNode attachInfo(Loan l) {
		ObjectNode n = JSON.createObjectNode();
		n.put("loanNo", l.loanNo);
		List<String> photoScopes = new ArrayList<>();
		for (String code : scopeCodes(l)) {
			if (code.startsWith("H04")) {
				photoScopes.add(code);
			}
		}
		n.put("modifyScopeNames", String.join(",", photoScopes));
		ArrayNode map = n.putArray("libMap");
		for (JsonNode lib : l.libraries) {
			ObjectNode pair = map.addObject();
			pair.put("key", s(lib, "libTitle"));
			pair.set("value", lib);
		}
		return n;
	}

	private JsonNode saveAttachInfo(Call c) {
		Loan l = ownedProduct(c);
		editable(l);
		ArrayNode libs = JSON.createArrayNode();
		for (JsonNode lib : cleanList("library", json(c, "applyLoanLibrarysInfo", true))) {
			if (s(lib, "libTitle") != null && s(lib, "libName") != null) {
				putIfBlank((ObjectNode) lib, "libExtName", ".jpg");
				putIfBlank((ObjectNode) lib, "libCreateTime", now());
				libs.add(lib);
			}
		}
		for (String title : new String[] {"身份证正面", "身份证反面"}) {
			if (library(libs, title) == null) {
				throw bad("请上传" + title + "照片");
			}
		}
		l.libraries = libs;
		if ("0".equals(l.aprovResult)) {
			l.aprovResult = "013014";
			l.applyDate = now();
			server.addNotice(c.user().id, "消费贷申请已提交", "<p>您的消费贷申请" + l.loanNo + "已提交，请等待销售代表确认。</p>", "pass",
					l.loanNo);
		} else {
			mended(c, l, code -> code.startsWith("H04"));
		}
		return text(l.loanNo);
	}

	private JsonNode delAttachInfo(Call c) {
		Loan l = ownedProduct(c);
		editable(l);
		for (JsonNode gone : cleanList("library", json(c, "applyLoanLibrarysInfo", true))) {
			removeIf(l.libraries, lib -> String.valueOf(s(lib, "libTitle")).equals(s(gone, "libTitle")));
		}
		return JSON.createObjectNode();
	}

	// ------------------------------------------------------------------ schools

	private JsonNode schoolArea(String provinceId) {
		JsonNode area = provinceId == null ? schools.get("provinces") : schools.path("cities").get(provinceId);
		if (area == null) {
			throw bad("未找到该省份");
		}
		return JSON.createObjectNode().set("schoolArea", area);
	}

	private JsonNode schoolCode(String cityId) {
		ArrayNode list = JSON.createArrayNode();
		if (cityId != null) {
			JsonNode city = schools.path("schools").get(cityId);
			if (city != null) {
				list.addAll((ArrayNode) city);
			}
		} else {
			Map<String, ArrayNode> byTitle = new TreeMap<>();
			for (JsonNode city : schools.path("schools")) {
				for (JsonNode group : city) {
					byTitle.computeIfAbsent(group.path("title").asText(), t -> JSON.createArrayNode())
							.addAll((ArrayNode) group.get("value"));
				}
			}
			for (Map.Entry<String, ArrayNode> e : byTitle.entrySet()) {
				list.addObject().put("title", e.getKey()).set("value", e.getValue());
			}
		}
		return JSON.createObjectNode().set("list", list);
	}

	private JsonNode checkSchoolInfo(Call c) {
		User me = certified(c, c.opt("idCard"));
		if (c.opt("name") != null && !c.opt("name").equals(me.name)) {
			throw bad("姓名与实名认证信息不一致");
		}
		if (!DEGREES.contains(c.need("perDegrees", "请选择学历"))) {
			throw bad("学历层次不正确");
		}
		if (!LEARN_FORMS.contains(c.need("learnForm", "请选择学习形式"))) {
			throw bad("学习形式不正确");
		}
		String year = c.need("infoSchoolYear", "请输入入学年份");
		if (!year.matches("\\d{4}.*") || Integer.parseInt(year.substring(0, 4)) > LocalDate.now().getYear()
				|| Integer.parseInt(year.substring(0, 4)) < 1950) {
			throw bad("入学年份不正确");
		}
		String school = c.need("schoolName", "请选择学校");
		for (JsonNode city : schools.path("schools")) {
			for (JsonNode group : city) {
				for (JsonNode s : group.path("value")) {
					if (s.path("name").asText().equals(school)) {
						return text("验证通过");
					}
				}
			}
		}
		throw bad("未查询到" + school + "的学籍信息");
	}

	// ------------------------------------------------------------------ bills

	/** One instalment of a repaying loan. */
	static class Phase {
		Loan loan;
		int number, of;
		LocalDate due;
		boolean paid;
	}

	static LocalDate firstDue(Loan l) {
		return LocalDate.now().plusDays(l.dueInDays).minusMonths(l.firstDueMonthsAgo);
	}

	/** The instalments of the user's repaying loans, by due date; the first paidPhases of each loan are paid. */
	List<Phase> phases(User u) {
		List<Phase> list = new ArrayList<>();
		for (Loan l : loansOf(u)) {
			if (REPAYING.contains(l.aprovResult)) {
				int of = Integer.parseInt(l.billTerm);
				for (int i = 1; i <= of; i++) {
					Phase p = new Phase();
					p.loan = l;
					p.number = i;
					p.of = of;
					p.due = firstDue(l).plusMonths(i - 1);
					p.paid = i <= l.paidPhases;
					list.add(p);
				}
			}
		}
		list.sort(Comparator.comparing((Phase p) -> p.due));
		return list;
	}

	/** The bill row of an instalment; an unpaid one past its due date is overdue and owes 0.05% a day more. */
	static ObjectNode detail(Phase p) {
		LocalDate today = LocalDate.now();
		long late = !p.paid && p.due.isBefore(today) ? ChronoUnit.DAYS.between(p.due, today) : 0;
		double planned = Double.parseDouble(p.loan.mthRepayAmt);
		double owed = p.paid ? 0 : round2(planned + planned * 0.0005 * late);
		ObjectNode n = JSON.createObjectNode();
		n.put("loanNo", p.loan.loanNo);
		n.put("phaseDisplay", "第" + p.number + "/" + p.of + "期");
		n.put("phaseNumber", p.number);
		n.put("loanInstalments", p.of);
		n.put("lastRepayDate", p.due.format(DAY));
		n.put("dueDate", p.due.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
		n.put("leftRepay", owed);
		n.put("leftDay", Math.max(0, ChronoUnit.DAYS.between(today, p.due)));
		n.put("indeedTotal", p.paid ? planned : 0);
		n.put("plannedTotal", planned);
		n.put("busiType", late > 0 ? "3" : "1");
		n.put("repayStatus", p.paid ? 1 : 0);
		n.put("contractStatus", 1);
		n.put("shouldRepay", owed);
		return n;
	}

	/** The bill now: unpaid instalments due within a month (overdue ones included) and those paid this month. */
	private JsonNode currentBill(User u) {
		LocalDate today = LocalDate.now();
		double total = 0, paid = 0;
		ArrayNode rows = JSON.createArrayNode();
		for (Phase p : phases(u)) {
			if (p.paid ? YearMonth.from(p.due).equals(YearMonth.now()) : p.due.isBefore(today.plusMonths(1))) {
				ObjectNode row = detail(p);
				rows.add(row);
				total += p.paid ? row.get("plannedTotal").asDouble() : row.get("shouldRepay").asDouble();
				paid += row.get("indeedTotal").asDouble();
			}
		}
		ObjectNode n = JSON.createObjectNode();
		n.put("totalAmount", round2(total));
		n.put("leftAmount", round2(total - paid));
		n.put("paidAmount", round2(paid));
		n.set("repayInfoList", rows);
		return n;
	}

	/** Unpaid instalments by month, soonest first, or paid ones, latest first. */
	private JsonNode billList(User u, boolean paid) {
		Map<String, ArrayNode> months = paid ? new TreeMap<>(Comparator.reverseOrder()) : new TreeMap<>();
		for (Phase p : phases(u)) {
			if (p.paid == paid) {
				months.computeIfAbsent(YearMonth.from(p.due).toString(), m -> JSON.createArrayNode()).add(detail(p));
			}
		}
		ObjectNode n = JSON.createObjectNode();
		ArrayNode list = n.putArray("billList");
		for (Map.Entry<String, ArrayNode> e : months.entrySet()) {
			list.addObject().put("month", e.getKey()).set("data", e.getValue());
		}
		return n;
	}

	/** The due date of the user's earliest unpaid instalment, or null. */
	String nextRepayDay(User u) {
		for (Phase p : phases(u)) {
			if (!p.paid) {
				return p.due.format(DAY);
			}
		}
		return null;
	}
}
