/*
 * Handles clicks on a loan type item by routing on the item's title. Each of two titles maps to a
 * targetId, 272 or 288, put into a bundle under "targetId", the key that
 * HomeTabPresenter.handleTargetId reads. Users with no stored user id are sent to a login page,
 * and users with incomplete ID data to a verification page, each receiving that bundle. Verified
 * users continue at once. The held fragment's parent is cast to KuaixinFragment and
 * HomeTabFragment, so it must be hosted by a HomeTabFragment.
 */
package com.dorsavel.mvvm.home.handler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorsavel.databinding.ViewItemLoanTypeBinding;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.activity.camera.QRRecognitionActivity;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.other.GoLoginFragment;
import com.dorsavel.mvvm.other.IDCardNotVerifyFragment;

import cn.braretro.CoreApp;
import cn.braretro.touch.click.ClickGuard;

public class LoanTypeClickHandler {

    KuaixinFragment fragment;

    ViewItemLoanTypeBinding binding;


    public LoanTypeClickHandler(KuaixinFragment fragment, ViewItemLoanTypeBinding binding) {

        this.fragment = fragment;

        this.binding = binding;
    }


    // Requires login and ID verification before continuing with the chosen loan type
    public void onProductItemClick(View v) {

        if (ClickGuard.isClickAllowed()) {

            int buttonId;

            // A title matching neither literal falls through, and the click does nothing.
            if(binding.getLoanType().title.equals("现金贷")){

                buttonId = 272;

                Bundle bundle = new Bundle();

                bundle.putInt("targetId", buttonId);

                // Login is checked before ID completeness, so a logged-out user is sent to login
                // rather than to verification.
                if (!UserPreferences.hasUserId()) {

                    ((KuaixinFragment)fragment.getParentFragment()).launchPage(GoLoginFragment.class, bundle, 0);

                } else if (!UserPreferences.isComplete()) {

                    ((KuaixinFragment)fragment.getParentFragment()).launchPage(IDCardNotVerifyFragment.class, bundle, 0);

                } else {

                    ((HomeTabFragment)fragment.getParentFragment()).onRestoreState(bundle);

                }

            }else if(binding.getLoanType().title.equals("消费贷")){

                buttonId = 288;

                Bundle bundle = new Bundle();

                bundle.putInt("targetId", buttonId);

                if (!UserPreferences.hasUserId()) {

                    ((KuaixinFragment)fragment.getParentFragment()).launchPage(GoLoginFragment.class, bundle, 0);

                } else if (!UserPreferences.isComplete()) {

                    ((KuaixinFragment)fragment.getParentFragment()).launchPage(IDCardNotVerifyFragment.class, bundle, 0);

                } else {

                    // Mirrors handleTargetId's 288 branch: camera permission comes first, then the
                    // QR screen is started from the parent with request code 101, so the parent
                    // receives the result.
                    fragment.requestCameraPermission(new Runnable() {
                        public void run() {

                            Intent intent = new Intent(CoreApp.getContext(), QRRecognitionActivity.class);

                            fragment.getParentFragment().startActivityForResult(intent, 101);
                        }
                    });
                }


            }


        }
    }

}
