/*
 * Supplies the home screen's view pager with three fragments, taken by index from the list passed
 * in. Pages 0, 1 and 2 are titled from string resources. The count is fixed at three whatever the
 * list holds.
 */
package com.dorsavel.mvvm.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorsavel.R;
import com.dorsavel.util.ResourceUtils;

import java.util.ArrayList;

public class HomeTabAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public HomeTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The count is fixed, so the list must hold at least three fragments or getItem throws for
        // the missing index.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all three are instantiated again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = ResourceUtils.getString(R.string.homepage);
                break;
            case 1:
                title = ResourceUtils.getString(R.string.discovery);
                break;
            case 2:
                title = ResourceUtils.getString(R.string.mine);
                break;
            // Any position outside 0 to 2 gets the empty title.
            default:
                break;
        }

        return title;
    }

}
