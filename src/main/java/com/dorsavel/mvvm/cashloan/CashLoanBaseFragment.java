/*
 * Base for the cash loan form pages, keeping one LoanInfo record in a static field shared by every
 * subclass. The record is loaded lazily from LoanInfoStore. Each merge or set method changes one
 * section of it and then saves the whole record back. The class also supplies the common title
 * bar, a back button, no bottom view, and the five-item progress header used by each page.
 */
package com.dorsavel.mvvm.cashloan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.util.LoanInfoStore;
import com.dorsavel.util.ResourceUtils;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.model.ApplyLoanLibrary;
import com.dorsavel.mvvm.model.CustomerInfo;
import com.dorsavel.mvvm.model.FamilyInfo;
import com.dorsavel.mvvm.model.LoanBaseInfo;
import com.dorsavel.mvvm.model.LoanInfo;
import com.dorsavel.mvvm.model.OtherContact;
import com.dorsavel.mvvm.model.WorkInfo;
import com.dorsavel.mvvm.model.form.UserTitleItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户现金贷申请的基类，读取保存基本的用户信息，以及贷款的信息等等
 */
public class CashLoanBaseFragment extends KuaixinFragment {

    /**
     * 当前的用户贷款信息
     */
    static LoanInfo loanInfo;

    /**
     * Loads the record on first use, falling back to a new empty LoanInfo when the store has none.
     * Later calls return the same object until the field is replaced.
     */
    public static LoanInfo getLoanInfo() {

        if (loanInfo == null) {
            loanInfo = LoanInfoStore.loadCashLoan();
            if (loanInfo == null) {
                loanInfo = new LoanInfo();
            }
        }
        return loanInfo;
    }

    /**
     * When the section is absent, the incoming object is stored directly. Otherwise the result of
     * copy on the existing section is stored. Every path then saves the record.
     */
    public static void mergeCustomerInfo(CustomerInfo customerInfo) {
        if (getLoanInfo().customerInfo == null) {
            getLoanInfo().customerInfo = customerInfo;
        } else {
            getLoanInfo().customerInfo = getLoanInfo().customerInfo.copy(customerInfo);
        }
        saveLoanInfo(loanInfo);
    }

    public static void mergeFamilyInfo(FamilyInfo familyInfo) {
        // This null check reads the static field directly, so getLoanInfo must have loaded the
        // record before this is called.
        if (loanInfo.familyInfo == null) {
            loanInfo.familyInfo = familyInfo;
        } else {
            loanInfo.familyInfo = getLoanInfo().familyInfo.copy(familyInfo);
        }
        saveLoanInfo(loanInfo);
    }

    public static void mergeLoanBaseInfo(LoanBaseInfo loanBaseInfo) {
        if (getLoanInfo().loanBaseInfo == null) {
            getLoanInfo().loanBaseInfo = loanBaseInfo;
        } else {
            getLoanInfo().loanBaseInfo = getLoanInfo().loanBaseInfo.copy(loanBaseInfo);
        }
        saveLoanInfo(loanInfo);
    }

    /**
     * A null record is ignored rather than saved.
     */
    public static void saveLoanInfo(LoanInfo loanInfo) {
        if (loanInfo != null) {
            LoanInfoStore.saveCashLoan(loanInfo);
        }
    }

    public static void mergeWorkInfo(WorkInfo workInfo) {
        // As in mergeFamilyInfo, the record must already be loaded before this runs.
        if (loanInfo.workInfo == null) {
            loanInfo.workInfo = workInfo;
        } else {
            loanInfo.workInfo = getLoanInfo().workInfo.copy(workInfo);
        }
        saveLoanInfo(loanInfo);
    }

    public static void setOtherContacts(List<OtherContact> otherContacts) {
        // The list replaces any earlier one instead of being merged.
        getLoanInfo().otherContacts = otherContacts;
        saveLoanInfo(loanInfo);
    }

    public static void setApplyLoanLibrarys(List<ApplyLoanLibrary> applyLoanLibrarys) {
        getLoanInfo().applyLoanLibrarysInfo = applyLoanLibrarys;
        saveLoanInfo(loanInfo);
    }

    /**
     * Cancelling a dialog goes to HomeTabFragment with request code 1, unless a subclass overrides
     * this.
     */
    @Override
    public void onDialogCancel() {
        startPageForResult(HomeTabFragment.class, null, 1);
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.cash_loan);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Always builds five items indexed 0 to 4, whatever phase is passed. phase only sets the
     * static CURRENT_PHASE, which is shared by all header models. For example, FamilyInfoFragment
     * passes 2 and AddPicsFragment passes 5.
     */
    public List<UserTitleItemModel> buildTitleItems(int phase) {
        List<UserTitleItemModel> items = new ArrayList<UserTitleItemModel>();
        for (int i = 0; i < 5; ++i) {
            UserTitleItemModel model = new UserTitleItemModel();
            model.index = i;
            model.phases = getPhaseTitle(i);
            items.add(model);
        }
        UserTitleItemModel.MAX_PHASE = 5;
        UserTitleItemModel.CURRENT_PHASE = phase;
        return items;
    }

    /**
     * Positions 0 to 4 map to the person, family, work, other and upload titles; any other
     * position gives an empty string.
     */
    public String getPhaseTitle(int position) {
        String result = "";
        switch (position) {
            case 0:
                result = ResourceUtils.getString(R.string.loan_person_info);
                break;
            case 1:
                result = ResourceUtils.getString(R.string.loan_family_info);
                break;
            case 2:
                result = ResourceUtils.getString(R.string.loan_work_info);
                break;
            case 3:
                result = ResourceUtils.getString(R.string.loan_other_info);
                break;
            case 4:
                result = ResourceUtils.getString(R.string.loan_upload_info);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean showDivider() {
        return false;
    }
}
