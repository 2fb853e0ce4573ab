/*
 * Maps step codes to actions that open the matching loan form page for the host fragment. The
 * constructor fills routes once, and a caller looks up a code with getRoute and runs the returned
 * Runnable itself. Each action builds its Bundle when run, so it reads the fragment's loan number,
 * flag and apply info at that moment, not at registration. Every page is opened through
 * fragment.launchPage with request code 0.
 */
package com.dorsavel.mvvm.loan;

import android.os.Bundle;

import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.productloan.ProductLoanAddPicsFragment;
import com.dorsavel.mvvm.productloan.ProductLoanFamilyInfoFragment;
import com.dorsavel.mvvm.productloan.ProductLoanHeadPayErrorFragment;
import com.dorsavel.mvvm.productloan.ProductLoanJobInfoFragment;
import com.dorsavel.mvvm.productloan.ProductLoanPersonInfoFragment;

import java.util.HashMap;

public class LoanStepRouter {

	/**
	 * Host fragment that supplies the loan data and opens the pages; every route reads from it
	 * when run.
	 */
	KuaixinFragment fragment;
	public HashMap<String, Runnable> routes = new HashMap<>();

	public LoanStepRouter(KuaixinFragment fragment) {
		this.fragment = fragment;
		// Registration works here because Java runs the Runnable field initializers below before
		// this constructor body, so none of the stored values is null.
		registerRoutes();
	}

	private void registerRoutes() {
		routes.put("H0103", personInfoRoute);
		routes.put("H0201", jobInfoRoute);
		routes.put("H0202", familyInfoRoute);
		routes.put("H0301", headPayErrorRoute);
		// Eleven codes, H0401 through H0409 plus H04010 and H04011, all share addPicsRoute and
		// open the same picture page.
		routes.put("H0401", addPicsRoute);
		routes.put("H0402", addPicsRoute);
		routes.put("H0403", addPicsRoute);
		routes.put("H0404", addPicsRoute);
		routes.put("H0405", addPicsRoute);
		routes.put("H0406", addPicsRoute);
		routes.put("H0407", addPicsRoute);
		routes.put("H0408", addPicsRoute);
		routes.put("H0409", addPicsRoute);
		routes.put("H04010", addPicsRoute);
		routes.put("H04011", addPicsRoute);
	}

	/**
	 * Returns null for any code not registered above, e.g. "H0102", so callers must check the
	 * result before running it.
	 */
	public Runnable getRoute(String r) {
		return routes.get(r);
	}


	private Runnable personInfoRoute = new Runnable() {
		@Override
		public void run() {
			Bundle b = new Bundle();
			b.putString("loanNo", fragment.getLoanNo());
			b.putBoolean("new", false);
			b.putBoolean("disscrollable", true);
			b.putString("zcflag", fragment.getZcFlag());
			fragment.launchPage(ProductLoanPersonInfoFragment.class, b, 0);
		}
	};

	private Runnable jobInfoRoute = new Runnable() {
		@Override
		public void run() {
			Bundle b = new Bundle();
			b.putString("loanNo", fragment.getLoanNo());
			b.putBoolean("new", false);
			b.putBoolean("disscrollable", true);
			b.putString("zcflag", fragment.getZcFlag());
			fragment.launchPage(ProductLoanJobInfoFragment.class, b, 0);
		}
	};

	private Runnable familyInfoRoute = new Runnable() {
		@Override
		public void run() {
			Bundle b = new Bundle();
			b.putString("loanNo", fragment.getLoanNo());
			b.putBoolean("new", false);
			b.putBoolean("disscrollable", true);
			b.putString("zcflag", fragment.getZcFlag());
			fragment.launchPage(ProductLoanFamilyInfoFragment.class, b, 0);
		}
	};

	private Runnable headPayErrorRoute = new Runnable() {
		@Override
		public void run() {
			Bundle b = new Bundle();
			b.putString("loanNo", fragment.getLoanNo());
			// Unlike the other routes, this one sends the serialized apply info instead of the
			// new, disscrollable and zcflag values. getApplyInfo() must be non-null when it runs,
			// or the toBytes call throws a NullPointerException.
			b.putByteArray("applyInfo", fragment.getApplyInfo().toBytes());
			fragment.launchPage(ProductLoanHeadPayErrorFragment.class, b, 0);
		}
	};


	private Runnable addPicsRoute = new Runnable() {
		@Override
		public void run() {
			Bundle b = new Bundle();
			b.putString("loanNo", fragment.getLoanNo());
			b.putString("zcflag", fragment.getZcFlag());
			b.putBoolean("new", false);
			b.putBoolean("disscrollable", true);
			fragment.launchPage(ProductLoanAddPicsFragment.class, b, 0);
		}
	};


}
