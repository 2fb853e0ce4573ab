/*
 * Common base for the loan list tabs. Each tab builds a list page with an ApplyInfoAdapter and has
 * no top, middle or bottom view. Once the activity exists, it checks whether the user's
 * verification is complete and adds or removes a not-verified child fragment under the tag
 * "noidverify". applyInfo is set from outside through setApplyInfo and read by subclasses.
 */
package com.dorsavel.mvvm.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.databinding.ListPageBinding;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.loan.adapter.ApplyInfoAdapter;
import com.dorsavel.mvvm.model.ApplyInfo;
import com.dorsavel.mvvm.other.IDCardNotVerifyFragment;

/**
 * Base for the loan list tabs. Subclasses fill the adapter from their own onSuccess.
 */
public class LoanBaseFragment extends KuaixinFragment {

    public ListPageBinding binding;
    /**
     * Null until setApplyInfo is called; LoanSubmitListFragment opens no contract page while it is
     * null.
     */
    public ApplyInfo applyInfo;

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    private void updateIdCardView() {
        // Runs from onActivityCreated, so it sees the verification flag as it stands each time the
        // view is created.
        if (!UserPreferences.isComplete()) {
            binding.contentContainer.setVisibility(View.VISIBLE);
            showNoIdCardFragment();
        } else {
            hideNoIdCardFragment();
            binding.contentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示未实名认证的fragment
     */
    private void showNoIdCardFragment() {
        IDCardNotVerifyFragment idCardNotVerifyFragment = (IDCardNotVerifyFragment) getChildFragmentManager().
                findFragmentByTag("noidverify");
        // The tag lookup stops a second copy from being added when the view is rebuilt or this
        // method runs again.
        if (idCardNotVerifyFragment == null) {
            idCardNotVerifyFragment = new IDCardNotVerifyFragment();
            // commit is asynchronous, so the child is added when the pending transaction runs, not
            // on return.
            getChildFragmentManager().beginTransaction().replace(R.id.linearLayoutNoIDCard, idCardNotVerifyFragment, "noidverify").commit();
        }
    }

    /**
     * 隐藏未实名认证的fragment
     */
    public void hideNoIdCardFragment() {
        IDCardNotVerifyFragment idCardNotVerifyFragment = (IDCardNotVerifyFragment) getChildFragmentManager().
                findFragmentByTag("noidverify");
        // There is nothing to remove when the tag was never added.
        if (idCardNotVerifyFragment != null) {
            getChildFragmentManager().beginTransaction().remove(idCardNotVerifyFragment).commit();
        }
    }
    public void setApplyInfo(ApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ListPageBinding.inflate(inflater, parent, false);
        // The adapter lives on the binding, so subclasses reach it through binding.getAdapter() in
        // their onSuccess.
        binding.setAdapter(new ApplyInfoAdapter(this));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateIdCardView();
    }
}
