/*
 * Drives the loan detail screen: loaded products set the amount range, a seek bar picks the
 * amount, and the amount picks a product and its period options. A trial request then prices the
 * monthly repayment before submission. productModel is the binding's detail model and is shared by
 * every step, and selectedPeriodIndex points into its prodNorList rather than into the periods.
 * onWechatProdsLoaded has to run first, since it creates periodAdapter and fills productModel for
 * the later steps. Moving the seek bar and sending a trial both reset calcResult to -1,
 * onTrialLoaded fills it back in, and submitLoan refuses while it is not positive.
 */
package com.dorsavel.mvvm.cashloan.form;

import android.view.View;
import android.widget.SeekBar;

import cn.braretro.CoreApp;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;
import cn.prirarel.widget.SwitchBase;

import com.dorsavel.R;
import com.dorsavel.api.cashloan.CheckUserRequest;
import com.dorsavel.api.cashloan.GetWechatProdsRequest;
import com.dorsavel.api.cashloan.InitLoanRequest;
import com.dorsavel.api.loan.TrialRequest;
import com.dorsavel.config.ResultCallback;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.CashLoanApplyDetailBinding;
import com.dorsavel.mvvm.cashloan.ApplyDetailFragment;
import com.dorsavel.mvvm.cashloan.CashLoanBaseFragment;
import com.dorsavel.mvvm.cashloan.adapter.PeriodProdAdapter;
import com.dorsavel.mvvm.model.ApplyCheckResult;
import com.dorsavel.mvvm.model.LoanBaseInfo;
import com.dorsavel.mvvm.model.PeriodProdInfo;
import com.dorsavel.mvvm.model.ProdNorInfo;
import com.dorsavel.mvvm.model.form.PricingModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoanDetailPresenter {
    CashLoanApplyDetailBinding binding;
    ApplyDetailFragment fragment;
    PeriodProdAdapter periodAdapter;
    /**
     * Index of the matching product in prodNorList; it stays -1 until applyLoanAmount finds one.
     */
    int selectedPeriodIndex = -1;
    PricingModel productModel;

    public LoanDetailPresenter(ApplyDetailFragment fragment, CashLoanApplyDetailBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
        productModel = new PricingModel();
    }

    /**
     * Stores the amount as term, then checks every product whose loanMin..loanMax range holds it.
     * A match other than the current product rebuilds the sorted period list with its first option
     * selected, and later matches override earlier ones. For example, with ranges 500-5000 and
     * 3000-20000, a value of 4000 ends on the second product. If no product matches, the previous
     * periods stay.
     */
    private void applyLoanAmount(int value) {
        binding.getDetailModel().term = value;
        for (int i = 0; i < productModel.prodNorList.size(); i++) {
            ProdNorInfo info = productModel.prodNorList.get(i);
            if (selectedPeriodIndex != i && value >= Integer.parseInt(info.loanMin) && value <= Integer.parseInt(info.loanMax)) {
                List<PeriodProdInfo> periodProdInfos = new ArrayList<>();
                if (info.periods != null && info.periods.size() > 0) {
                    // Sorts in place by PeriodProdInfo's own ordering, so the product's stored
                    // list is reordered too.
                    Collections.sort(info.periods);
                    for (int j = 0; j < info.periods.size(); j++) {
                        PeriodProdInfo periodProdInfo = info.periods.get(j);
                        periodProdInfo.isSelect = (j == 0);
                        periodProdInfos.add(periodProdInfo);
                    }
                }
                binding.getAdapter().setItems(periodProdInfos);
                // Keeps the adapter index in step with the isSelect flag just given to the first
                // option.
                binding.getAdapter().selectedIndex = 0;
                selectedPeriodIndex = i;
            }
        }
        updatePeriodVisibility();
    }

    /**
     * The seek bar position counts hundredths of the range between the lowest loan amount and the credit limit.
     */
    private void setupAmountSeekBar() {
        final int values = binding.getDetailModel().maxAmount;
        final int cashAmount = binding.getDetailModel().cashAmount;
        // Both ends are floored to whole hundreds before the span is split into 100 parts; for
        // example, maxAmount 20005 and cashAmount 1000 give (20000 - 1000) / 100 = 190 per
        // progress unit.
        final int step = (values / 100 * 100 - cashAmount / 100 * 100) / 100;
        int term = binding.getDetailModel().term;
        // Places the thumb at the stored amount; for example, term 10500 gives (10500 - 1000) /
        // 190 = 50.
        binding.seekBar.setProgress((term - cashAmount) / step);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 gives 190 * 50 / 100 * 100 = 9500, in whole hundreds, so loanAmt
                // becomes 1000 + 9500 = 10500; progress 0 leaves cashAmount unchanged.
                int value = step * progress / 100 * 100;
                int loanAmt = binding.getDetailModel().cashAmount;
                if (value != 0) {
                    loanAmt = binding.getDetailModel().cashAmount / 100 * 100 + value;
                }
                // An amount within 9 of maxAmount snaps to it, so at progress 100 the value 20000
                // becomes the exact limit 20005.
                if (loanAmt - binding.getDetailModel().maxAmount < 10 && binding.getDetailModel().maxAmount - loanAmt < 10) {
                    loanAmt = binding.getDetailModel().maxAmount;
                }
                applyLoanAmount(loanAmt);
                // Clearing calcResult drops the old repayment while the user drags; the new trial
                // is requested only when the touch ends.
                productModel.calcResult = -1;
                binding.setDetailModel(productModel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                requestTrial();
            }
        });
    }

    private void updatePeriodVisibility() {
        // With no period options, the amount view is hidden, both switches and submit are
        // disabled, and a tip is shown unless a fragment tagged alertDialog is already present.
        if (binding.getAdapter().getItems() == null || binding.getAdapter().getItems().size() <= 0) {
            binding.amount.setVisibility(View.GONE);
            binding.suiXinSwitch.binding.switchButton.setEnabled(false);
            binding.insuranceSwitch.binding.switchButton.setEnabled(false);
            binding.submitButton.setEnabled(false);
            if (fragment.getFragmentManager().findFragmentByTag("alertDialog") == null) {
                fragment.showTextDialog(null, fragment.getString(R.string.loan_no_apply_tip));
            }
        } else {
            binding.amount.setVisibility(View.VISIBLE);
            binding.suiXinSwitch.binding.switchButton.setEnabled(true);
            binding.insuranceSwitch.binding.switchButton.setEnabled(true);
            binding.submitButton.setEnabled(true);
        }
    }

    public void requestWechatProds() {
        new GetWechatProdsRequest().requestWithDialog(fragment);
    }

    private void bindQuestionClicks() {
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
        // One listener serves both switches, and any toggle asks the fragment for a new trial,
        // since both flags go into the trial request.
        SwitchBase.OnSwitchStateChangeListener listener = new SwitchBase.OnSwitchStateChangeListener() {
            @Override
            public void onStateChanged(boolean on) {
                fragment.requestTrial();
            }
        };
        binding.insuranceSwitch.setSwitchAction(listener);
        binding.suiXinSwitch.setSwitchAction(listener);
    }

    public void submitLoan(View v) {
        if (!ClickGuard.isClickAllowed()) return;
        // Submits only after a trial has priced the loan (calcResult above 0, where -1 means
        // pending) and a period value is chosen.
        if (productModel.calcResult > 0 && !StringUtil.isBlank(periodAdapter.getSelectedValue())) {
            LoanBaseInfo baseInfo = CashLoanBaseFragment.getLoanInfo().loanBaseInfo;
            if (baseInfo == null) {
                baseInfo = new LoanBaseInfo();
            }
            // term holds the chosen loan amount and is stored as totalPrice; each switch maps to
            // "000001" when on and "000002" when off.
            baseInfo.totalPrice = "" + productModel.term;
            baseInfo.mthRepayAmt = "" + productModel.calcResult;
            baseInfo.isInsuuance = binding.insuranceSwitch.isSwitched() ? "000001" : "000002";
            baseInfo.isAttach = binding.suiXinSwitch.isSwitched() ? "000001" : "000002";
            baseInfo.installNum = periodAdapter.getSelectedValue();
            baseInfo.prodCode = productModel.prodNorList.get(selectedPeriodIndex).prodNo;
            CashLoanBaseFragment.mergeLoanBaseInfo(baseInfo);
            InitLoanRequest request = new InitLoanRequest();
            request.idCard = UserPreferences.getCertNo();
            request.requestWithDialog(fragment);
        } else {
            fragment.showPrompt("数据出错，请重新获取数据");
        }
    }

    public void onWechatProdsLoaded(GetWechatProdsRequest.GetWechatProdsResponse response) {
        ApplyCheckResult checkResult = fragment.checkResult;
        if (checkResult != null) {
            List<ProdNorInfo> productInfos = new ArrayList<>();

            // cashAmount is the smallest loanMin over all returned products, including those
            // dropped below; a product is kept only when its loanMin is under creditAmt.
            int cashAmount = Integer.MAX_VALUE;
            for (ProdNorInfo l : response.data.loanProductList) {
                if (cashAmount > Integer.parseInt(l.loanMin)) {
                    cashAmount = Integer.parseInt(l.loanMin);
                }
                if (Integer.parseInt(l.loanMin) < checkResult.creditAmt) {
                    productInfos.add(l);
                }
            }

            productModel.maxAmount = (checkResult.creditAmt);
            productModel.cashAmount = (cashAmount);
            productModel.term = (productModel.cashAmount);
            productModel.prodNorList = (productInfos);
            // A new adapter is made per response, and it must exist before restoreLoanBaseInfo,
            // onTrialLoaded or submitLoan read periodAdapter.
            periodAdapter = new PeriodProdAdapter(fragment);
            binding.setAdapter(periodAdapter);
            binding.suiXinSwitch.setOn(true);
            binding.insuranceSwitch.setOn(true);
            // Saved base info restores the earlier choices and the stored repayment, so no trial
            // is requested on that path; otherwise the lowest amount is priced fresh.
            if (CashLoanBaseFragment.getLoanInfo().loanBaseInfo != null) {
                restoreLoanBaseInfo(CashLoanBaseFragment.getLoanInfo().loanBaseInfo);
            } else {
                // The model is bound first because applyLoanAmount and setupAmountSeekBar read it
                // back from the binding.
                binding.setDetailModel(productModel);
                applyLoanAmount(productModel.term);
                setupAmountSeekBar();
                requestTrial();
            }

            bindQuestionClicks();

        }
    }

    public void onTrialLoaded(TrialRequest.TrialResponse response) {
        String sValue = periodAdapter.getSelectedValue();
        // Only the trial row whose ppValue equals the chosen period sets calcResult; with no
        // match, calcResult is left as it was.
        for (PeriodProdInfo info : response.data.trials) {
            if (sValue.equals(info.ppValue)) {
                productModel.calcResult = Double.parseDouble(info.mthRepayAmt);
                binding.setDetailModel(productModel);
            }
        }
    }

    public void restoreLoanBaseInfo(LoanBaseInfo loanBaseInfo) {
        productModel.term = Integer.parseInt(loanBaseInfo.totalPrice);
        productModel.calcResult = Double.parseDouble(loanBaseInfo.mthRepayAmt);
        binding.setDetailModel(productModel);
        binding.suiXinSwitch.setOn(loanBaseInfo.isAttach.equals("000001"));
        binding.insuranceSwitch.setOn(loanBaseInfo.isInsuuance.equals("000001"));
        // applyLoanAmount must run before selectByValue, since it fills the adapter with the
        // period options that selectByValue searches.
        applyLoanAmount(productModel.term);
        periodAdapter.selectByValue(loanBaseInfo.installNum);
        setupAmountSeekBar();
    }

    public void checkUser() {
        CheckUserRequest request = new CheckUserRequest();
        request.idCard = UserPreferences.getCertNo();
        request.requestWithDialog(fragment);
    }

    public void requestTrial() {
        CoreApp.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Skipped when no product qualified; otherwise calcResult is cleared to -1 until
                // onTrialLoaded sets it, and the request uses the product at selectedPeriodIndex.
                if (productModel.prodNorList.size() > 0) {
                    productModel.calcResult = (-1);
                    binding.setDetailModel(productModel);
                    TrialRequest trialRequest = new TrialRequest();
                    trialRequest.attachFlag = binding.suiXinSwitch.isSwitched() ? "000001" : "000002";
                    trialRequest.insuranceFlag = binding.insuranceSwitch.isSwitched() ? "000001" : "000002";
                    trialRequest.loanAmt = "" + productModel.term;
                    trialRequest.prodNo = productModel.prodNorList.get(selectedPeriodIndex).prodNo;
                    trialRequest.rate = "" + productModel.prodNorList.get(selectedPeriodIndex).rateYear;
                    // The response goes to the fragment, which has to implement ResultCallback for
                    // this cast to succeed.
                    trialRequest.requestWithCallback((ResultCallback) fragment);
                }
            }
        });
    }

}
