/*
 * Shows the FAQ list for one help category. onActivityCreated reads the "category" argument to
 * start a load through HelpCategoryController and uses the "name" argument as the title. The reply
 * arrives in onSuccess, which puts a non-empty FAQ list into the binding's adapter once the
 * fragment is resumed and otherwise empties that adapter at once. The bottom view is a call button
 * that opens a dialog with the stored service number, and confirming that dialog dials it.
 */
package com.dorsavel.mvvm.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.talrolor.fragment.internal.ContextAwareFragment;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.home.HelpCategoryDetailRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.PageFaqListBinding;
import com.dorsavel.mvvm.help.presenter.HelpCategoryController;
import com.dorsavel.mvvm.model.form.TextFieldModel;

import java.util.ArrayList;

public class FaqListFragment extends KuaixinFragment {
    /**
     * Kept so setTitle can change the text later; setTitle needs createTopView to have run first,
     * because this field is assigned only there.
     */
    TextView titleView;
    String title = "";
    PageFaqListBinding binding;
    /**
     * This holds the controller that starts requests, not the list adapter; the list adapter is
     * always reached through binding.getAdapter().
     */
    HelpCategoryController adapter;

    @Override
    public void onDialogConfirm() {
        String phone = UserPreferences.getServicePhone();
        dialPhone(phone);
    }

    public String getName() {
        String name = "";
        // With no arguments bundle the method returns an empty string; with a bundle it returns
        // whatever getString gives for the key.
        if (getArguments() != null) {
            name = getArguments().getString("name");
        }
        return name;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        titleView = (TextView) createTitleView(inflater, container, R.string.help_center);
        return titleView;
    }

    public String getCategory() {
        String category = "";
        if (getArguments() != null) {
            category = getArguments().getString("category");
        }
        return category;
    }

    @Override
    public void onSuccess(Object this_data) {

        if (this_data instanceof HelpCategoryDetailRequest.HelpCategoryDetailResponse) {
            final HelpCategoryDetailRequest.HelpCategoryDetailResponse response = (HelpCategoryDetailRequest.HelpCategoryDetailResponse) this_data;
            // Only a non-empty list is deferred through runWhenResumed; the empty or missing case
            // below replaces the adapter's list immediately.
            if (response != null && response.data != null && response.data.faqList != null && response.data.faqList.size() > 0) {
                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        binding.getAdapter().faqs = response.data.faqList;
                        binding.getAdapter().notifyDataSetChanged();

                    }
                });
            } else {
                // A fresh empty list, rather than leaving the old one, keeps stale FAQs from a
                // previous load off the screen.
                binding.getAdapter().faqs = new ArrayList<>();
                binding.getAdapter().notifyDataSetChanged();
            }
        }
    }


    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent_of_this_view, Bundle savedInstanceState) {
        // The controller created here is used in onActivityCreated to start the load, so the
        // binding and controller must exist before that callback.
        binding = PageFaqListBinding.inflate(inflater, parent_of_this_view, false);
        TextFieldModel model = new TextFieldModel();
        binding.setModel(model);
        adapter = new HelpCategoryController(this, binding);
        binding.setController(adapter);
        return binding.getRoot();
    }


    @Override
    public View createBottomView(final LayoutInflater inflater, final ViewGroup container) {
        View callService = createImageView(inflater, container, R.drawable.discover_icon_call);
        callService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows the stored service number formatted with dashes. onDialogConfirm()
                // above dials the same stored number.
                showAlertDialog(ContextAwareFragment.getStringRes(R.string.call_serviceline), StringUtil.formatWithDash(UserPreferences.getServicePhone()), ContextAwareFragment.getStringRes(R.string.close_), ContextAwareFragment.getStringRes(R.string.dial));
            }
        });
        return callService;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No request starts when the category argument is blank, and the list then keeps its
        // initial contents.
        if (!StringUtil.isBlank(getCategory())) {
            adapter.loadCategoryDetail(getCategory());
        }
        if (!StringUtil.isBlank(getName())) {
            title = getName();
            setTitle(title);
        }
    }


}
