/*
 * Backs a fixed four-tab pager of loan lists, in this order: unsubmitted, submitted,
 * loaned/repaying and expired. The constructor creates all four fragments up front. getItem hands
 * a fragment to the pager, recreating it only if its field is null. instantiateItem then points
 * each field at the fragment the fragment manager actually attaches. setApplyInfo pushes one list
 * response into whichever four fragments the fields hold at that moment, so the fields need to
 * match the live pages for the data to show.
 */
package com.dorsavel.mvvm.loan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.api.loan.ApplyInfoListRequest;
import com.dorsavel.util.ResourceUtils;
import com.dorsavel.mvvm.loan.LoanExpireListFragment;
import com.dorsavel.mvvm.loan.LoanSubmitListFragment;
import com.dorsavel.mvvm.loan.LoanedListFragment;
import com.dorsavel.mvvm.loan.UnsubmitListFragment;
import cn.braretro.CoreApp;

public class LoanTabAdapter extends FragmentPagerAdapter {
   UnsubmitListFragment unsubmitFragment;
    LoanSubmitListFragment submitFragment;
    LoanedListFragment loanedFragment;
    LoanExpireListFragment expireFragment;
    /**
     * Stores the response from the last setApplyInfo call; nothing in this class reads it back.
     */
    ApplyInfoListRequest.ApplyInfoListResponse applyInfo;

    public LoanTabAdapter(FragmentManager fm) {
        super(fm);
        // The fragments are created eagerly with the application context, so all four fields are
        // non-null right after construction and setApplyInfo can deliver data before the pager has
        // asked for any page.
        unsubmitFragment = (UnsubmitListFragment) Fragment.instantiate(CoreApp.getContext(), UnsubmitListFragment.class.getName());
        submitFragment = (LoanSubmitListFragment) Fragment.instantiate(CoreApp.getContext(), LoanSubmitListFragment.class.getName());
        loanedFragment = (LoanedListFragment) Fragment.instantiate(CoreApp.getContext(), LoanedListFragment.class.getName());
        expireFragment = (LoanExpireListFragment) Fragment.instantiate(CoreApp.getContext(), LoanExpireListFragment.class.getName());
    }

    public void setApplyInfo(ApplyInfoListRequest.ApplyInfoListResponse applyInfo) {
        this.applyInfo = applyInfo;
        // Every non-null fragment gets the same response object, delivered immediately whether or
        // not that fragment is attached yet.
        if (unsubmitFragment != null)
            unsubmitFragment.onSuccess(applyInfo);
        if (submitFragment != null)
            submitFragment.onSuccess(applyInfo);
        if (loanedFragment != null)
            loanedFragment.onSuccess(applyInfo);
        if (expireFragment != null)
            expireFragment.onSuccess(applyInfo);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment result = null;
        // A position outside 0..3 matches no case and returns null.
        switch (position) {
            case 0:
                // A fresh fragment is built only when the field is null; otherwise the pager
                // receives the same instance that setApplyInfo updates.
                if (unsubmitFragment == null) {
                    unsubmitFragment = (UnsubmitListFragment) Fragment.instantiate(CoreApp.getContext(), UnsubmitListFragment.class.getName());
                }
                result = unsubmitFragment;
                break;
            case 1:
                if (submitFragment == null) {
                    submitFragment = (LoanSubmitListFragment) Fragment.instantiate(CoreApp.getContext(), LoanSubmitListFragment.class.getName());
                }
                result = submitFragment;
                break;
            case 2:
                if (loanedFragment == null) {
                    loanedFragment = (LoanedListFragment) Fragment.instantiate(CoreApp.getContext(), LoanedListFragment.class.getName());
                }
                result = loanedFragment;
                break;
            case 3:
                if (expireFragment == null) {
                    expireFragment = (LoanExpireListFragment) Fragment.instantiate(CoreApp.getContext(), LoanExpireListFragment.class.getName());
                }
                result = expireFragment;
                break;
        }
        return result;
    }

    /**
     * The pager re-attaches a tab fragment that its fragment manager already holds (after the tabs
     * are set up again, or restored) without asking getItem; the fields keep the one shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter returns the fragment it finds by tag in the manager, or calls
        // getItem when it finds none.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // A fragment of any other type leaves all four fields unchanged.
        if (fragment instanceof UnsubmitListFragment)
            unsubmitFragment = (UnsubmitListFragment) fragment;
        if (fragment instanceof LoanSubmitListFragment)
            submitFragment = (LoanSubmitListFragment) fragment;
        if (fragment instanceof LoanedListFragment)
            loanedFragment = (LoanedListFragment) fragment;
        if (fragment instanceof LoanExpireListFragment)
            expireFragment = (LoanExpireListFragment) fragment;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Titles are read from string resources on each call; a position outside 0..3 yields null.
        switch (position) {
            case 0:
                title = ResourceUtils.getString(R.string.unsubmitted);
                break;
            case 1:
                title = ResourceUtils.getString(R.string.submitted);
                break;
            case 2:
                title = ResourceUtils.getString(R.string.loaned_repaying);
                break;
            case 3:
                title = ResourceUtils.getString(R.string.expired);
                break;
        }
        return title;
    }
}
