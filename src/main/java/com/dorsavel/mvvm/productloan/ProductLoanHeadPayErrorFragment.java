/*
 * Shows a two-item form for editing a down-payment amount, in a page with a title, a back button
 * and no bottom view. createBarContent inflates the layout, creates a LoanSettingPresenter over
 * the binding and attaches the form model from buildFormModel. Replies arrive through onSuccess: a
 * TrialResponse fills a PeriodProdAdapter with the trial periods and reveals the trial section,
 * and an UpdateLoanInfoResponse calls onPrepare() and shows a toast. Both after the activity is
 * created and after trial results arrive, the scroll view is scrolled to the bottom after a 300 ms
 * delay.
 */
package com.dorsavel.mvvm.productloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.api.loan.TrialRequest;
import com.dorsavel.api.posloan.UpdateLoanInfoRequest;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.ToastUtil;
import com.dorsavel.databinding.ViewProductHeadpayErrorBinding;
import com.dorsavel.mvvm.model.PeriodProdInfo;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.DetailedItemPageModel;
import com.dorsavel.mvvm.productloan.adapter.PeriodProdAdapter;
import com.dorsavel.mvvm.productloan.attachment.LoanSettingPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProductLoanHeadPayErrorFragment extends KuaixinFragment {

    /**
     * Assigned in createBarContent. onActivityCreated and onSuccess both dereference it, so they
     * rely on the view having been created first.
     */
    ViewProductHeadpayErrorBinding binding;
    LoanSettingPresenter presenter;


    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.productloan_info);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        return createBackButton(inflater, parent);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup parent) {
        // Returning null supplies no bottom view for this page.
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ViewProductHeadpayErrorBinding.inflate(inflater, parent, false);

        // The presenter is built with both this fragment and the binding, and it exists before
        // setPresenter hands it to the layout.
        presenter = new LoanSettingPresenter(this, binding);

        binding.setPresenter(presenter);
        // Form-level editability follows isNewApply(). The first item still sets multiline,
        // and the second sets clearable to false.
        binding.setViewModel(buildFormModel());

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The scroll is posted on the fragment's root view with a 300 ms delay instead of running
        // at once, so it runs later on the UI thread.
        getView().postDelayed(new Runnable() {

            @Override
            public void run() {
                binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 300);
    }

    /**
     * Builds two required, editable items in display order: the down-payment amount (hint,
     * multiline, minLines 7) and the loan amount (clearable false, minLines 7).
     */
    private DetailedItemPageModel buildFormModel() {
        DetailedItemPageModel formModel = new DetailedItemPageModel();
        formModel.showHeader = isNewApply();
        List<ChoiceItemModel> list = new ArrayList<ChoiceItemModel>();
        ChoiceItemModel pageItem = new ChoiceItemModel();
        pageItem.name = getStringRes(R.string.product_first_amount);
        pageItem.required = true;
        pageItem.hint = getStringRes(R.string.please_input_headpay_amount);
        pageItem.multiline = true;
        pageItem.minLines = 7;
        pageItem.readOnly = false;
        list.add(pageItem);

        pageItem = new ChoiceItemModel();
        pageItem.name = getStringRes(R.string.amount_product_loan);
        pageItem.required = true;
        pageItem.clearable = false;
        pageItem.minLines = 7;
        pageItem.readOnly = false;
        list.add(pageItem);
        formModel.choiceItems = list;


        return formModel;
    }


    @Override
    public void onSuccess(Object obj){
        // Dispatch is by runtime type, and any other response type is ignored.
        if(obj instanceof TrialRequest.TrialResponse){
            TrialRequest.TrialResponse resp = (TrialRequest.TrialResponse) obj;
            // When data is null nothing changes: no adapter is set and the trial section keeps its
            // current visibility.
            if (null != resp && resp.data != null){
                PeriodProdAdapter adapter = new PeriodProdAdapter(this);
                List<PeriodProdInfo> infos = new ArrayList<PeriodProdInfo>();
                // Each trial is flagged in place and added to a new list. With 3 trials, index 0
                // gets isSelect and index 2 gets isLast. With a single trial, that item gets both
                // flags. With an empty list, the adapter is empty but the section is still shown.
                int size = resp.data.trials.size();
                for(int i = 0; i <size; i++)
                {
                    PeriodProdInfo info = resp.data.trials.get(i);
                    if(i == 0){
                        info.isSelect = true;
                    }
                    if(i == size -1 ){
                        info.isLast = true;
                    }
                    infos.add(info);
                }
                // Every trial response gets a new adapter, which replaces the one from any earlier
                // response.
                adapter.setItems(infos);
                binding.setListAdapter(adapter);
                // The trial section is made visible only from this branch.
                binding.linearLayoutTrial.setVisibility(View.VISIBLE);

                // Scrolls again so that the newly shown trial section comes into view.
                getView().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 300);
            }
        }else if(obj instanceof UpdateLoanInfoRequest.UpdateLoanInfoResponse){
            UpdateLoanInfoRequest.UpdateLoanInfoResponse resp = (UpdateLoanInfoRequest.UpdateLoanInfoResponse) obj;
            if (null != resp){
                // onPrepare() runs before the success toast is shown.
                onPrepare();
                ToastUtil.showMessage("首付金额修改成功");
            }
        }
    }


}
