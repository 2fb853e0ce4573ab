/*
 * Wires an FAQ page's expandable list to its adapter and sends the category-detail request. The
 * constructor stores the fragment and binding and then calls setupList. loadCategoryDetail builds
 * a request for the given category id and sends it with a dialog shown against the fragment.
 */
package com.dorsavel.mvvm.help.presenter;

import android.widget.ExpandableListView;

import com.dorsavel.api.home.HelpCategoryDetailRequest;
import com.dorsavel.databinding.PageFaqListBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.help.adapter.FaqExpandableAdapter;

public class HelpCategoryController {
    public KuaixinFragment fragment;
    public PageFaqListBinding binding;
    FaqExpandableAdapter adapter;

    public HelpCategoryController(KuaixinFragment fragment, PageFaqListBinding binding) {
        this.fragment = fragment;
        this.binding = binding;

        // setupList has to run here so that binding.getAdapter() is already set when the expand
        // listener reads it.
        setupList();
    }

    public void loadCategoryDetail(String categoryId) {
        HelpCategoryDetailRequest request = new HelpCategoryDetailRequest();
        request.category = categoryId;
        request.requestWithDialog(fragment);
    }

    public void setupList() {
        adapter = new FaqExpandableAdapter(fragment);
        binding.setAdapter(adapter);

        binding.listView.setGroupIndicator(null);
        binding.listView.setDivider(null);
        binding.listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keep only one group expanded at a time
                for (int index = 0; index < binding.getAdapter().getGroupCount(); ++index) {
                    // Walks every group the adapter reports and collapses all but the one just
                    // expanded. For example, expanding group 2 of 4 collapses groups 0, 1 and 3.
                    if (groupPosition != index) {
                        binding.listView.collapseGroup(index);
                    }
                }
            }
        });
    }
}
