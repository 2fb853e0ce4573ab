/*
 * Expandable list adapter in which every Faq in faqs is one group with exactly one child row, and
 * both rows bind the same Faq object. FaqListFragment replaces faqs directly and then calls
 * notifyDataSetChanged. Before each group row is bound, getGroupView writes the row's expanded and
 * last-row state into its Faq, so the layouts can read both from the model.
 */
package com.dorsavel.mvvm.help.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import cn.braretro.CoreApp;

import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.FaqChildItemBinding;
import com.dorsavel.databinding.FaqParentItemBinding;
import com.dorsavel.mvvm.model.Faq;

import java.util.ArrayList;
import java.util.List;

public class FaqExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Public and swapped out from outside; whoever replaces it must call notifyDataSetChanged
     * before the list reads the new data.
     */
    public List<Faq> faqs = new ArrayList<Faq>();
    KuaixinFragment fragment;

    public FaqExpandableAdapter(KuaixinFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // childPosition is ignored: the only child of a group is the group's own Faq.
        return faqs.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FaqChildItemBinding binding;
        if (convertView == null) {
            binding = FaqChildItemBinding.inflate(
                    LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // The child row binds the same Faq as its group row, so it sees the flags that
        // getGroupView set.
        binding.setFaq(faqs.get(groupPosition));
        return binding.getRoot();
    }

    // each question expands to a single answer row
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return faqs.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return faqs.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is simply the position, so a group's id follows its place in faqs rather
        // than the Faq it holds.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FaqParentItemBinding binding;
        if (convertView == null) {
            binding = FaqParentItemBinding.inflate(
                    LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        Faq faq = faqs.get(groupPosition);
        // These flags are written into the shared Faq on every bind, so they reflect the most
        // recent draw of the group row.
        faq.isExpanded = isExpanded;
        // With three FAQs, only position 2 gets isLast set to true; positions 0 and 1 get false.
        faq.isLast = groupPosition == getGroupCount() - 1;
        binding.setFaq(faq);
        return binding.getRoot();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
