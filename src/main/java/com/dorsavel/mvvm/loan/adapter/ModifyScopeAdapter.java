/*
 * Lists ModifyScope entries and turns a tap on a row into the next correction step. Each bind
 * marks whether the item is the last row. It then attaches a listener that derives an error type
 * from the first sub-scope's code and stores a LoanStepRouter route on the fragment as its load
 * callback. The listener then either opens the add-pictures page directly or sends a loan info
 * request through the fragment.
 */
package com.dorsavel.mvvm.loan.adapter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.api.posloan.GetLoanInfoRequest;
import com.dorsavel.databinding.LoanErrorItemBinding;
import com.dorsavel.mvvm.loan.LoanStepRouter;
import com.dorsavel.mvvm.loan.ProductLoanErrorFragment;
import com.dorsavel.mvvm.model.ModifyScope;
import com.dorsavel.mvvm.productloan.ProductLoanAddPicsFragment;
import cn.braretro.CoreApp;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.ui.adapter.BaseListAdapter;

public class ModifyScopeAdapter extends BaseListAdapter<ModifyScope> {
    public ProductLoanErrorFragment fragment;

    public ModifyScopeAdapter(ProductLoanErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoanErrorItemBinding binding = null;
        if (convertView == null)
            binding = LoanErrorItemBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        else
            binding = (LoanErrorItemBinding)DataBindingUtil.getBinding(convertView);

        final ModifyScope modifyScope = (ModifyScope)getItem(position);
        // This flag is written onto the model object itself on every bind; with 3 items, only
        // position 2 gets true.
        modifyScope.isLast = position == getCount() - 1;


        binding.setModifyScope(modifyScope);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that ClickGuard does not allow does nothing at all.
                if (ClickGuard.isClickAllowed()) {
                    // errorType stays empty when there are no sub-scopes or the first code has no
                    // "H".
                    String errorType = "";
                    if (modifyScope.modifyScopes != null && modifyScope.modifyScopes.size() > 0) {
                        ModifyScope subModify = modifyScope.modifyScopes.get(0);
                        String scope = subModify.scopeCode;
                        // The first sub-scope's scopeCode must be non-null. The result is the code
                        // from the first "H" onward; for example, "AH040" gives "H040".
                        int index = scope.indexOf("H");
                        if (index >= 0) {
                            errorType = scope.substring(index);
                        }
                    }

                    // The route is set before the branch, so it is in place even when the picture
                    // page is opened directly.
                    fragment.onLoadedCallback = new LoanStepRouter(fragment).getRoute(errorType);

                    // This uses contains rather than equals, so any error type with "040" anywhere
                    // in it takes this branch.
                    if (errorType.contains("040")) { //图片的不用网络查询错误原因，直接派发到添加图片界面
                        Bundle bundle = new Bundle();
                        bundle.putString("loanNo", fragment.getLoanNo());
                        String typeStr = "";
                        // modifyScopes is non-null here, because errorType can only be non-empty
                        // after the null check above. Every sub-scope's full scopeCode is joined
                        // with no separator, not just the trimmed errorType.
                        for (ModifyScope subModify : modifyScope.modifyScopes) {
                            typeStr += subModify.scopeCode;
                        }
                        bundle.putString("errorType", typeStr);
                        bundle.putBoolean("new", false);
                        bundle.putBoolean("disscrollable", true);
                        fragment.launchPage(ProductLoanAddPicsFragment.class, bundle, 0);
                    } else {
                        // All other scopes, including an empty errorType, go through a loan info
                        // request sent with the fragment's dialog.
                        GetLoanInfoRequest request = new GetLoanInfoRequest();
                        // loanNo and zcFlag are read from the fragment when the click happens, not
                        // when the row is bound.
                        request.loanNo = fragment.getLoanNo();
                        request.zcFlag = fragment.getZcFlag();
                        request.requestWithDialog(fragment);
                    }
                }
            }
        });

        return binding.getRoot();
    }
}
