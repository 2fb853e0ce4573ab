/*
 * Adapts the schools of one group. A tap on a school hands its id and name to the owning
 * SchoolListFragment through pushPageWithArgs. The keys used are "schoolCode" and "school", the
 * same ones that ProductLoanSchoolInfoFragment.onRestoreState reads.
 */
package com.dorsavel.mvvm.productloan.adapter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.databinding.SchoolItemBinding;
import com.dorsavel.mvvm.model.SchoolData;
import com.dorsavel.mvvm.productloan.SchoolListFragment;

public class SchoolDataAdapter extends BaseListAdapter<SchoolData> {
    private SchoolListFragment fragment;
    public SchoolDataAdapter(SchoolListFragment f){
        fragment = f;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SchoolItemBinding binding;
        if (view == null) {
            binding = SchoolItemBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = (SchoolItemBinding) DataBindingUtil.getBinding(view);
        }
        final SchoolData school = (SchoolData) getItem(position);
        binding.setSchool(school);
        // Marks the final row. With three schools, only position 2 gets isLast true, and it is
        // recomputed on each bind.
        school.isLast = position == getCount() - 1;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // The school id goes under "schoolCode" and the name under "school". The receiving
                // page stores the code and shows only the name.
                args.putString("schoolCode",school.id);
                args.putString("school",school.name);
                fragment.pushPageWithArgs(args);
            }
        });
        return binding.getRoot();
    }

}
