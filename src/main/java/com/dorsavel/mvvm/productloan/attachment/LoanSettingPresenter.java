/*
 * Runs the down payment and add-on settings step of a product loan. It lists the loan goods, sums
 * their prices into totalPrice, and keeps the loan amount field equal to the total price minus the
 * down payment the user types. The two add-on switches and the down payment are shown from the
 * shared LoanBaseInfo. A trial request sends the current choices to get repayment options, and
 * submit writes the choices and the selected option back into LoanBaseInfo and sends an update
 * request. Changing a switch or entering a valid down payment hides the trial list, so old results
 * are not left on screen.
 */
package com.dorsavel.mvvm.productloan.attachment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.api.loan.TrialRequest;
import com.dorsavel.api.posloan.UpdateLoanInfoRequest;
import com.dorsavel.databinding.ViewProductHeadpayErrorBinding;
import com.dorsavel.mvvm.model.LoanBaseInfo;
import com.dorsavel.mvvm.model.LoanGood;
import com.dorsavel.mvvm.model.PeriodProdInfo;
import com.dorsavel.mvvm.model.ProdNorInfo;
import com.dorsavel.mvvm.productloan.ProductLoanBaseFragment;
import com.dorsavel.mvvm.productloan.ProductLoanHeadPayErrorFragment;
import com.dorsavel.mvvm.productloan.adapter.LoanGoodAdapter;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;
import cn.prirarel.widget.SwitchBase;

public class LoanSettingPresenter {
	ProductLoanHeadPayErrorFragment fragment;
	ViewProductHeadpayErrorBinding binding;
	/**
	 * Sum of all loan good prices, starting at 0 and filled by initLoanGoods; the down payment
	 * watcher uses it as the cap.
	 */
	double totalPrice;
	
	SwitchBase.OnSwitchStateChangeListener switchListener = new SwitchBase.OnSwitchStateChangeListener() {
		
		@Override
		public void onStateChanged(boolean on) {
			// 切换随心报和保险开关时，隐藏试算列表
			binding.linearLayoutTrial.setVisibility(View.GONE);
		}
	};
	
	public LoanSettingPresenter(ProductLoanHeadPayErrorFragment fragment,
			ViewProductHeadpayErrorBinding binding) {
		this.fragment = fragment;
		this.binding = binding;
		
		bindQuestionListeners();
		
		bindDownPayWatcher();
		initLoanGoods();
	}
	
	private void bindQuestionListeners()
	{
		binding.suiXinSwitch.getQuestion().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.showTextDialog(fragment.getString(R.string.suixinbao_text), fragment.getString(R.string.suixinbao_desc));
				
			}
		});
		
		binding.insuranceSwitch.getQuestion().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.showTextDialog(fragment.getString(R.string.baoxian_text), fragment.getString(R.string.baoxian_desc));
				
			}
		});
	}
	
	private void bindDownPayWatcher()
	{
		binding.payEditor.getEditorText().addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			} 
			
			@Override 
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Blank or non-numeric text is ignored, leaving the loan amount and the trial list
				// as they were.
				if (!StringUtil.isBlank(s.toString())) {
					double downPay;
					try {
						downPay = Double.parseDouble(s.toString());
					} catch (NumberFormatException e) {
						return;
					}
					//当用户修改首付时，隐藏试算列表
					binding.linearLayoutTrial.setVisibility(View.GONE);
					// A down payment above the total is reset to the total, and the loan amount
					// becomes 0. Example: goods priced 100.5 and 200 give totalPrice 300.5; typing
					// 50 sets the amount to 250.5, while typing 400 sets the down payment back to
					// 300.5 and the amount to 0.
					if (downPay > totalPrice) {
						binding.payEditor.setInputText(totalPrice+"");
						binding.errorEditor.setInputText("0");
					} else {
						binding.errorEditor.setInputText((totalPrice - downPay) + "");
					}
					
				}
			}
		});
	}
	
	public void initLoanGoods()
	{
		// Without a goods list, the adapter, totalPrice and the stored switch and down payment
		// values are not set up at all.
		if (ProductLoanBaseFragment.getLoanInfo().loanGoods != null) {
			LoanGoodAdapter adapter = new LoanGoodAdapter(fragment);
			adapter.setItems(ProductLoanBaseFragment.getLoanInfo().loanGoods);
			binding.setProductAdapter(adapter);
			
			for (LoanGood loanGood : ProductLoanBaseFragment.getLoanInfo().loanGoods) {
				// Each price must be a numeric string, or Double.parseDouble throws.
				totalPrice += Double.parseDouble(loanGood.price);
			}
			
			showLoanBaseInfo();
		}
	}
	
	public void onTrialClick(View v)
	{
		if(ClickGuard.isClickAllowed())
		{
			requestTrial();
		}
	}
	
	public void showLoanBaseInfo()
	{
		LoanBaseInfo loanBaseInfo = ProductLoanBaseFragment.getLoanInfo().loanBaseInfo;
		// 000001 is the switched-on flag, the same one requestTrial and onSubmitClick write. Any
		// other value, such as 000002, shows the switch off. Both flags must be non-null here.
		if (loanBaseInfo.isAttach.equals("000001")) {
			binding.suiXinSwitch.setOn(true);
		} else {
			binding.suiXinSwitch.setOn(false);
		}
		
		if (loanBaseInfo.isInsuuance.equals("000001")) {
			binding.insuranceSwitch.setOn(true);
		} else {
			binding.insuranceSwitch.setOn(false);
		}
		
		// On the first call the shared listener is attached only after the switch states are set,
		// so that initial setup does not go through it.
		binding.suiXinSwitch.setSwitchAction(switchListener);
		binding.insuranceSwitch.setSwitchAction(switchListener);
		
		binding.payEditor.setInputText(loanBaseInfo.downPay);
	}
	
	public void onResetClick(View v)
	{
		if(ClickGuard.isClickAllowed())
		{
			// Reset hides the trial list and reloads the switches and down payment from the stored
			// LoanBaseInfo, dropping unsaved on-screen edits.
			binding.linearLayoutTrial.setVisibility(View.GONE);
			showLoanBaseInfo();
		}
	}
	
	public void requestTrial()
	{
		TrialRequest trialRequest = new TrialRequest();
		trialRequest.attachFlag = binding.suiXinSwitch.isSwitched() ? "000001" : "000002";
		trialRequest.insuranceFlag = binding.insuranceSwitch.isSwitched() ? "000001" : "000002";
		
		// The loan amount sent is the computed remainder, not the total price. The product number
		// and yearly rate are sent only when prodNorInfo exists.
		trialRequest.loanAmt = binding.errorEditor.getInputText();
		if (ProductLoanBaseFragment.getLoanInfo().prodNorInfo != null) {
			ProdNorInfo prodNorInfo = ProductLoanBaseFragment.getLoanInfo().prodNorInfo;
			trialRequest.prodNo = prodNorInfo.prodNo;
			trialRequest.rate = prodNorInfo.rateYear + "";
			
		}
		
		trialRequest.requestWithCallback(fragment);
	}
	
	public void onSubmitClick(View v)
	{
		if(ClickGuard.isClickAllowed())
		{
			UpdateLoanInfoRequest updateLoanInfoRequest = new UpdateLoanInfoRequest();
			// getSelectedItem must return an item here, because its first repayment, monthly
			// repayment and period count are read directly.
			PeriodProdInfo periodProdInfo = binding.getListAdapter().getSelectedItem();
			// The shared LoanBaseInfo is edited in place, and the same object is attached to the
			// update request.
			LoanBaseInfo loanBaseInfo = ProductLoanBaseFragment.getLoanInfo().loanBaseInfo;
			loanBaseInfo.isAttach = binding.suiXinSwitch.isSwitched() ? "000001" : "000002";
			loanBaseInfo.isInsuuance = binding.insuranceSwitch.isSwitched() ? "000001" : "000002";
			loanBaseInfo.downPay = binding.payEditor.getInputText();
			loanBaseInfo.firDownPay = periodProdInfo.firRepayAmt;
			loanBaseInfo.mthRepayAmt = periodProdInfo.mthRepayAmt;
			loanBaseInfo.installNum = periodProdInfo.ppValue;
			
			updateLoanInfoRequest.loanNo = fragment.getApplyInfo().loanNo;
			updateLoanInfoRequest.zcFlag = "false";
			updateLoanInfoRequest.step = "0";
			updateLoanInfoRequest.loanBaseInfo = loanBaseInfo;
			
			updateLoanInfoRequest.requestWithCallback(fragment);
		}
	}
}
