/*
 * Holds the repayment-period options as a single-select list. selectedIndex points at the chosen
 * item, and each item's isSelect flag drives its look. Either a tap or selectByValue moves the
 * selection, and a tap also asks ApplyDetailFragment for a fresh trial. getSelectedValue reads the
 * chosen ppValue back for pricing and submission.
 */
package com.dorsavel.mvvm.cashloan.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.databinding.ViewItemPhaseBinding;
import com.dorsavel.mvvm.cashloan.ApplyDetailFragment;
import com.dorsavel.mvvm.model.PeriodProdInfo;

import java.util.List;

public class PeriodProdAdapter extends BaseListAdapter<PeriodProdInfo> {
    public ApplyDetailFragment fragment;
    /**
     * Index into getItems(); it starts at 0, so the first option counts as chosen until something
     * changes it.
     */
    public int selectedIndex = 0;

    public PeriodProdAdapter(ApplyDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets isSelect on every item whose ppValue equals value and clears it on the rest. With
     * duplicates, the last match becomes selectedIndex. With no match, selectedIndex keeps its old
     * value while no item is flagged.
     */
    public void selectByValue(String value) {
        List<PeriodProdInfo> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            PeriodProdInfo info = items.get(i);
            info.isSelect = info.ppValue.equals(value);
            if (info.isSelect) {
                selectedIndex = i;
            }
        }
        setItems(items);
        notifyDataSetChanged();
    }

    public String getSelectedValue() {
        // Guards an empty list or a stale index: for example, 3 items with selectedIndex 5 yield
        // "", which submitLoan treats as no period chosen.
        if (getCount() > 0 && selectedIndex >= 0 && selectedIndex < getCount()) {
            return getItems().get(selectedIndex).ppValue;
        }
        return "";
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewItemPhaseBinding binding;
        if (convertView == null) {
            binding = ViewItemPhaseBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.setPeriodProdInfo(getItem(position));
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the single selection. The trial is
                // then requested again through the fragment.
                selectedIndex = position;
                List<PeriodProdInfo> items = getItems();
                // Clearing every flag before setting one keeps exactly one item marked.
                for (PeriodProdInfo item : items) {
                    item.isSelect = false;
                }
                items.get(selectedIndex).isSelect = true;
                setItems(items);
                notifyDataSetChanged();
                fragment.requestTrial();
            }
        });
        return binding.getRoot();
    }
}
