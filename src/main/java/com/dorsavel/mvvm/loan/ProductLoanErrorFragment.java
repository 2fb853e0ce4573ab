/*
 * Shows why a product loan application was sent back and what must be changed. View setup creates
 * the presenter and asks for the loan info, and both server responses come back to onSuccess, told
 * apart by type. The first loan info response is kept and triggers the modify-scope list request.
 * That list fills a ModifyScopeAdapter or, when empty, leaves a fixed message asking the user to
 * contact the sales representative. Any later loan info response updates the shared loan info in
 * ProductLoanBaseFragment and runs onLoadedCallback.
 */
package com.dorsavel.mvvm.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.posloan.GetLoanInfoRequest;
import com.dorsavel.api.posloan.GetModifyScopeListRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.LoanErrorBinding;
import com.dorsavel.mvvm.loan.adapter.ModifyScopeAdapter;
import com.dorsavel.mvvm.loan.presenter.ProductLoanErrorPresenter;
import com.dorsavel.mvvm.productloan.ProductLoanBaseFragment;

/**
 * 贷款申请错误信息页面
 */
public class ProductLoanErrorFragment extends KuaixinFragment {

	@Override
	public View createTopView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.loan_apply_error);
	}

	@Override
	public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
		return createBackButton(inflater, container);
	}

	LoanErrorBinding binding;
	ProductLoanErrorPresenter presenter;

	@Override
	protected View createBarContent(LayoutInflater inflater, final FrameLayout parent, Bundle savedInstanceState) {
		binding = LoanErrorBinding.inflate(inflater, parent, false);
		presenter = new ProductLoanErrorPresenter(this);
		binding.setLoanError(presenter);
		// The request goes out only after the binding and presenter are set, because onSuccess
		// uses both when the response arrives.
		presenter.requestLoanInfo();

		return binding.getRoot();
	}

	/**
	 * Run after every loan info response except the first; nothing runs while it is null.
	 */
	public Runnable onLoadedCallback;

	public String getZcflag() {
		// Without arguments this returns the string "false"; with arguments but no zcflag key it
		// returns null.
		return (getArguments() != null) ? getArguments().getString("zcflag") : "false";
	}

	/**
	 * Null until the first loan info response, which sets it once; onSuccess uses that to tell the
	 * first load from later ones.
	 */
	GetLoanInfoRequest.PosLoanInfoResponse loanInfoResponse = null;

	@Override
	public View createBottomView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj instanceof GetLoanInfoRequest.PosLoanInfoResponse) {
			GetLoanInfoRequest.PosLoanInfoResponse loanInfo = (GetLoanInfoRequest.PosLoanInfoResponse) obj;
			// custType "017002" sets the cert type flag to true; any other value, or missing data
			// or customer info, sets it to false.
			if (loanInfo != null && loanInfo.data != null && loanInfo.data.customerInfo != null && "017002".equals(loanInfo.data.customerInfo.custType)) {
				UserPreferences.setCertType(true);
			} else {
				UserPreferences.setCertType(false);
			}
			// 首次加载后再请求修改项列表，之后的加载只更新贷款信息
			if (loanInfoResponse == null) {
				loanInfoResponse = loanInfo;
				presenter.requestModifyScopeList();
			} else {
				// The first response is only stored above, so the shared loan info is updated from
				// the second response on.
				ProductLoanBaseFragment.setLoanInfo(loanInfo.data);
				if (onLoadedCallback != null) {
					onLoadedCallback.run();
				}
			}
		} else if (obj instanceof GetModifyScopeListRequest.GetModifyScopeListResponse) {
			GetModifyScopeListRequest.GetModifyScopeListResponse scopeResponse = (GetModifyScopeListRequest.GetModifyScopeListResponse) obj;
			// A null or empty scope list falls back to the fixed instruction text instead of an
			// adapter.
			if (scopeResponse != null && scopeResponse.data != null && scopeResponse.data.modifyScopes != null && scopeResponse.data.modifyScopes.size() > 0) {
				ModifyScopeAdapter adapter = new ModifyScopeAdapter(this);
				adapter.setItems(scopeResponse.data.modifyScopes);
				binding.setAdapter(adapter);
			} else {
				binding.titleText.setText("您本次申请需销售代表修改信息后再次提交审核，请与销售代表联系");
			}
		}
	}

}
