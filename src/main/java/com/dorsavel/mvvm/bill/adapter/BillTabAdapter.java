/*
 * Supplies a three-page tab pager for bills: position 0 is the current bill, 1 the unrepaid list
 * and 2 the repaid list. Page titles come from string resources in the same order.
 */
package com.dorsavel.mvvm.bill.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorsavel.R;
import com.dorsavel.util.ResourceUtils;
import com.dorsavel.mvvm.bill.CurrentBillFragment;
import com.dorsavel.mvvm.bill.RepaidListFragment;
import com.dorsavel.mvvm.bill.UnrepayListFragment;
import cn.braretro.CoreApp;

/**
 * 账单的标签分页适配器
 * 
 */
public class BillTabAdapter extends FragmentPagerAdapter {

    public BillTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // getItem and getPageTitle each handle only positions 0 to 2. Raising this count needs
        // matching cases in both, or the new page gets a null fragment and a null title.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Each fragment is created by class name with no arguments bundle.
                fragment = Fragment.instantiate(CoreApp.getContext(), CurrentBillFragment.class.getName());
                break;
            case 1:
                fragment = Fragment.instantiate(CoreApp.getContext(), UnrepayListFragment.class.getName());
                break;
            case 2:
                fragment = Fragment.instantiate(CoreApp.getContext(), RepaidListFragment.class.getName());
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 leave the title null.
        CharSequence title = null;
        switch (position) {
            case 0:
                title = ResourceUtils.getString(R.string.current_bill);
                break;
            case 1:
                title = ResourceUtils.getString(R.string.unrepay_bill);
                break;
            case 2:
                title = ResourceUtils.getString(R.string.repaid_bill);
                break;
            default:
                break;
        }
        return title;
    }
}
