/*
 * Shows a success page whose title and text depend on the type argument, which is sign, loan or
 * installment. createPageModel reads the type, sets titleResId, and fills an OptionItemModel with
 * the message and the action text. The back button is overridden to start the home tab with target
 * id 816.
 */
package com.dorsavel.mvvm.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.SuccessBinding;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class SuccessFragment extends KuaixinFragment {
    public String type;
    public int titleResId;

    /**
     * Sets titleResId as a side effect. The field stays 0 until this runs, and createTopView
     * passes whatever value it holds at that moment.
     */
    private OptionItemModel createPageModel() {
        OptionItemModel pageModel = new OptionItemModel();
        // The arguments must exist and carry type. A null type makes the string switch throw
        // NullPointerException, and an unknown type leaves titleResId and the model empty.
        type = getArguments().getString("type");
        switch (type) {
            case "sign":
                titleResId = R.string.sign_contract;
                pageModel.title = getStringRes(R.string.sign_success);
                pageModel.content = getStringRes(R.string.back);
                break;
            case "loan":
                // loan shares the sign-contract title with sign but shows the check-progress text
                // as its action.
                titleResId = R.string.sign_contract;
                pageModel.title = getStringRes(R.string.loan_apply_success_tip);
                pageModel.content = getStringRes(R.string.check_progress);
                break;
            case "installment":
                titleResId = R.string.productloan_info;
                pageModel.title = getStringRes(R.string.installment_apply_success_tip);
                pageModel.content = getStringRes(R.string.check_progress);
                break;
            default:
                break;
        }

        return pageModel;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, titleResId);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        View view = createBackButton(inflater, container);
        // Back does not just close the page: it starts the home tab with target id 816, as
        // FragmentActionHandler.onHomeTabClick does.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putInt("targetId", 816);
                startPageForResult(HomeTabFragment.class, args, 1);
            }
        });
        return view;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout frameLayout, Bundle savedInstanceState) {
        SuccessBinding binding = SuccessBinding.inflate(
                inflater, frameLayout, false);
        binding.setPageModel(createPageModel());
        binding.setActionHandler(new FragmentActionHandler(this));
        return binding.getRoot();
    }
}
