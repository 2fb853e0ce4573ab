/*
 * Base class for the loan-application step pages. It keeps one LoanInfo shared across the whole
 * process in a static field, loaded lazily from LoanInfoStore and saved back whenever it is
 * replaced. submitLoanInfo sends step "4" as an attachment save and every other step as a
 * loan-info update; subclasses handle the responses in onSuccess. createPhaseTitles builds the
 * four-step header and publishes the current step through static fields on UserTitleItemModel.
 */
package com.dorsavel.mvvm.productloan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.api.posloan.SaveAttachInfoRequest;
import com.dorsavel.api.posloan.UpdateLoanInfoRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.model.LoanInfo;
import com.dorsavel.mvvm.model.form.UserTitleItemModel;
import com.dorsavel.util.LoanInfoStore;
import com.dorsavel.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductLoanBaseFragment extends KuaixinFragment {

    /**
     * Static, so every step fragment reads and writes the same in-memory LoanInfo.
     */
    private static LoanInfo loanInfo;
    private int phase = 1;

    /**
     * Subclasses check this flag to send their dialog callbacks to the implementations here.
     */
    public boolean delegateToBase = false;

    public static LoanInfo getLoanInfo() {
        // On first use, the value is loaded from the store, or a new empty LoanInfo is made when
        // nothing is stored. This method therefore never returns null.
        if(loanInfo==null){
            loanInfo = LoanInfoStore.loadPosLoan();
            if(loanInfo==null){
                loanInfo = new LoanInfo();
            }
        }
        return loanInfo;
    }

    public static void setLoanInfo(LoanInfo loanInfo) {
        // A null argument is ignored: nothing is saved and the cached value stays. The parameter
        // hides the static field, which is why the assignment names the class.
        if(loanInfo!=null){
            LoanInfoStore.savePosLoan(loanInfo);
            ProductLoanBaseFragment.loanInfo = loanInfo;
        }
    }

    @Override
    public void onDialogCancel() {
        // By default, cancelling a dialog opens the home tab with request code 1.
        startPageForResult(HomeTabFragment.class, null, 1);
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.product_loan);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void submitLoanInfo(String step) {
        // step must be non-null. Only the exact string "4" takes the attachment branch.
        if(step.equals("4")){
            SaveAttachInfoRequest request = new SaveAttachInfoRequest();
            request.loanNo = getLoanNo();
            // Step 4 sends just the loan number and the attachment list. The other branch sends
            // every info section plus the step string. Both show a dialog while waiting, and
            // ProductLoanAddPicsFragment and ProductLoanFamilyInfoFragment handle the two response
            // types in onSuccess.
            request.applyLoanLibrarys = ProductLoanBaseFragment.getLoanInfo().applyLoanLibrarysInfo;
            request.requestWithDialog(this);
        }else {
            UpdateLoanInfoRequest request = new UpdateLoanInfoRequest();
            request.loanNo = getLoanNo();
            request.zcFlag = getZcFlag();
            request.customerInfo = ProductLoanBaseFragment.getLoanInfo().customerInfo;
            request.familyInfo = ProductLoanBaseFragment.getLoanInfo().familyInfo;
            request.loanBaseInfo = ProductLoanBaseFragment.getLoanInfo().loanBaseInfo;
            request.otherContacts = ProductLoanBaseFragment.getLoanInfo().otherContacts;
            request.loanGoods = ProductLoanBaseFragment.getLoanInfo().loanGoods;
            request.workInfo = ProductLoanBaseFragment.getLoanInfo().workInfo;
            request.step = step;
            request.requestWithDialog(this);
        }
    }

    public List<UserTitleItemModel> createPhaseTitles(int phase) {
        this.phase = phase;
        List<UserTitleItemModel> models = new ArrayList<>();
        final int count = 4;
        // The header always has four titles, indexed 0 to 3, whatever phase is passed.
        for (int i = 0; i < count; ++i) {
            UserTitleItemModel model = new UserTitleItemModel();
            model.index = i;
            model.phases = getPhaseTitle(i);
            models.add(model);
        }
        // These are static, so the page that builds its header last sets them for all header
        // views. The family page passes 2, giving CURRENT_PHASE 2 and MAX_PHASE 4.
        UserTitleItemModel.MAX_PHASE = count;
        UserTitleItemModel.CURRENT_PHASE = phase;

        return models;
    }

    public String getPhaseTitle(int index) {
        String title = "";
        switch (index) {
            case 0:
                title = ResourceUtils.getString(R.string.loan_person_info);
                break;
            case 1:
                title = ResourceUtils.getString(R.string.loan_family_info);
                break;
            case 2:
                // The third title is the school one when a cert type is set and the work one
                // otherwise. This matches the family page's choice of the next page. An index
                // outside 0 to 3 returns the empty string.
                if (UserPreferences.isCertTypeSet()) {
                    title = ResourceUtils.getString(R.string.loan_school_info);
                } else {
                    title = ResourceUtils.getString(R.string.loan_work_info);
                }
                break;
            case 3:
                title = ResourceUtils.getString(R.string.loan_upload_info);
                break;
        }
        return title;
    }
}
