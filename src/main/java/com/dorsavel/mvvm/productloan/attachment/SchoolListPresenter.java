/*
 * Keeps a school-list fragment and its binding, and sends a school code query for the given city
 * id through requestWithDialog, with the fragment as host.
 */
package com.dorsavel.mvvm.productloan.attachment;

import com.dorsavel.api.loan.QuerySchoolCodeRequest;
import com.dorsavel.databinding.ListPageBinding;
import com.dorsavel.mvvm.productloan.SchoolListFragment;

public class SchoolListPresenter {

    SchoolListFragment fragment;
    ListPageBinding binding;

    public SchoolListPresenter(SchoolListFragment fragment, ListPageBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void querySchoolCode(String cityId){
        QuerySchoolCodeRequest querySchoolCodeRequest = new QuerySchoolCodeRequest();
        querySchoolCodeRequest.cityId = cityId;
        querySchoolCodeRequest.requestWithDialog(fragment);
    }
}
