/*
 * Requests a loan's information as soon as the view is built, and shows it only when the customer
 * ID number in the reply matches the stored one. The reply comes back in onSuccess. For pages
 * opened with the "qr" argument, aprovResult must also be "0"; otherwise contractSubmitted is set
 * and an alert is shown. showLoanInfo stores the loan data through ProductLoanBaseFragment's
 * static setter, fills the goods list and display info, and records the customer type in
 * UserPreferences. Both dialog buttons call onPrepare().
 */
package com.dorsavel.mvvm.productloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.posloan.GetLoanInfoRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.ViewProductLoanInfoBinding;
import com.dorsavel.mvvm.model.LoanDisplayInfo;
import com.dorsavel.mvvm.productloan.adapter.LoanGoodAdapter;
import com.dorsavel.mvvm.productloan.attachment.ProductLoanInfoPresenter;

public class ProductLoanInfoFragment extends KuaixinFragment {

    ViewProductLoanInfoBinding binding;
    ProductLoanInfoPresenter presenter;
    /**
     * Public flag. It is set to true only on the qr path when aprovResult is not "0", and nothing
     * in this class resets it.
     */
    public boolean contractSubmitted = false;
    /**
     * Set on every PosLoanInfoResponse, even one whose data or customerInfo is missing and so
     * shows nothing.
     */
    public boolean responseReceived = false;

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
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {

        binding = ViewProductLoanInfoBinding.inflate(inflater, parent, false);

        presenter = new ProductLoanInfoPresenter(ProductLoanInfoFragment.this, binding);

        binding.setPresenter(presenter);
        // The request is sent during view creation, before the root is returned. Its result is
        // handled in onSuccess.
        presenter.requestLoanInfo();

        return binding.getRoot();
    }


    @Override
    public void onSuccess(Object obj){
        if(obj instanceof GetLoanInfoRequest.PosLoanInfoResponse){
            responseReceived = true;
            GetLoanInfoRequest.PosLoanInfoResponse resp = (GetLoanInfoRequest.PosLoanInfoResponse) obj;
            // customerInfo must be present because showLoanInfo reads certNo from it without a
            // check.
            if(null != resp && resp.data != null && resp.data.customerInfo != null){
                if(isFromQr()){
                    // Calling equals on the literal treats a null aprovResult as "not 0", so the
                    // contract-submitted alert is shown.
                    if("0".equals(resp.data.aprovResult)){
                        showLoanInfo(resp);
                    }else{
                        contractSubmitted = true;
                        showAlertDialog("合同已提交，请联系销售人员", "", "确定", "取消");
                    }
                }else{
                    showLoanInfo(resp);
                }
            }
        }
    }

    // Reads the "qr" flag from the fragment arguments, false when absent
    public boolean isFromQr() {
        if (null != getArguments() && getArguments().containsKey("qr")) {
            return getArguments().getBoolean("qr");
        } else {
            return false;
        }
    }




    private void showLoanInfo(GetLoanInfoRequest.PosLoanInfoResponse resp) {
        // The match must be exact string equality. On a mismatch nothing is stored or bound, and
        // only the alert is shown.
        if (UserPreferences.getCertNo().equals(resp.data.customerInfo.certNo)) {

            // The loan data is stored before the list is built, so the static copy is set even if
            // a later step fails.
            ProductLoanBaseFragment.setLoanInfo(resp.data);

            LoanGoodAdapter adapter = new LoanGoodAdapter(ProductLoanInfoFragment.this);
            adapter.setItems(resp.data.loanGoods);
            binding.setListAdapter(adapter);

            // loanBaseInfo is optional. When it is null, the binding keeps whatever display info
            // it already had.
            if (resp.data.loanBaseInfo != null) {
                binding.setLoanDisplayInfo(new LoanDisplayInfo(resp.data.loanBaseInfo));
            }
            // The cert-type flag is true only for custType "017002" and false in every other case,
            // including a null custType. It is rewritten on each reply that is shown.
            if (resp.data.customerInfo != null && "017002".equals(resp.data.customerInfo.custType)) {
                UserPreferences.setCertType(true);
            } else {
                UserPreferences.setCertType(false);
            }
        } else {
            showAlertDialog("请联系销售人员", "", "确定", "取消");
        }
    }





    /**
     * Confirm and cancel both call onPrepare(), so the user's choice does not change what happens.
     */
    @Override
    public void onDialogConfirm(){
        onPrepare();
    }

    @Override
    public void onDialogCancel(){
        onPrepare();
    }


}
