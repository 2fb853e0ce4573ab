/*
 * Drives the final cash loan step, where the user supplies three ID photos: front, back and
 * hand-held. An ImageUploadHelper built from the binding holds the chosen pictureType and submits
 * the images. The dialog callbacks here start a camera capture (request 102), open an image picker
 * (103) or clear a slot. onActivityResult writes the returned path into the matching
 * ImageCaptureComposite and uploads it. Earlier images can be restored from an "imageError"
 * argument, and a loan apply response opens HomeTabFragment with the response url and resets the
 * stored loan record.
 */
package com.dorsavel.mvvm.cashloan;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.braretro.util.StringUtil;
import cn.braretro.util.DeviceUtils;
import cn.prirarel.DensityUtil;
import cn.braretro.CoreApp;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dorsavel.R;
import com.dorsavel.api.cashloan.LoanApplyRequest;
import com.dorsavel.databinding.CashLoanAddPicsBinding;
import com.dorsavel.util.LoanInfoStore;
import com.dorsavel.util.UmengAnalytics;
import com.dorsavel.util.ResourceUtils;
import com.dorsavel.core.activity.camera.CaptureIDCardActivity;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.composite.ImageCaptureComposite;
import com.dorsavel.mvvm.cashloan.form.ImageUploadHelper;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.model.CashModifyScopeInfo;
import com.dorsavel.mvvm.model.LoanInfo;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.mvvm.model.form.UserTitleItemModel;
import com.dorsavel.mvvm.model.form.InputValueModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片
 */
public class AddPicsFragment extends CashLoanBaseFragment {

    CashLoanAddPicsBinding binding;

    ImageUploadHelper imageAdapter;

    /**
     * Parsed from the fragment's "imageError" argument in onActivityCreated; null when absent or
     * unreadable.
     */
    public CashModifyScopeInfo imageErrorInfo;

    /**
     * A LoanApplyResponse opens HomeTabFragment with its data as the url. Any other successful
     * result makes the helper submit the images.
     */
    @Override
    public void onSuccess(Object data) {
        if (data instanceof LoanApplyRequest.LoanApplyResponse) {
            LoanApplyRequest.LoanApplyResponse response = (LoanApplyRequest.LoanApplyResponse) data;
            if (response != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", response.data);
                bundle.putString("title", getStringRes(R.string.sing_contract));
                bundle.putInt("targetId", 1024);
                launchPage(HomeTabFragment.class, bundle, 1);
                // Overwrites the stored cash loan record, and the one in memory, with an empty LoanInfo
                // once the apply response is handled.
                LoanInfoStore.saveCashLoan(loanInfo = new LoanInfo());
            }
        } else {
            imageAdapter.submitImages();
        }
    }

    @Override
    public void onDialogConfirm() {
        // The capture activity is started from the Runnable handed to requestCameraPermission,
        // carrying the helper's current pictureType and captureType. Its result arrives under
        // request code 102.
        requestCameraPermission(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(CoreApp.getContext(), CaptureIDCardActivity.class);
                intent.putExtra("pictureType", imageAdapter.pictureType);
                intent.putExtra("captureType", imageAdapter.captureType);
                startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    public void onDialogCancel() {
        // When an image is already present, cancel clears the slot picked by pictureType (5 front,
        // 4 back, 6 hand). Otherwise it opens an image picker whose result arrives under request
        // code 103.
        if (imageAdapter.hasImage) {
            switch (imageAdapter.pictureType) {
                case 5:
                    InputValueModel model = binding.frontImage.getModel();
                    model.clear();
                    binding.frontImage.setModel(model);
                    break;
                case 4:
                    model = binding.backImage.getModel();
                    model.clear();
                    binding.backImage.setModel(model);
                    break;
                case 6:
                    model = binding.handImage.getModel();
                    model.clear();
                    ViewGroup.LayoutParams params = binding.handImage.getLayoutParams();
                    // The hand slot shrinks back to 50dp, undoing the 250dp it is given when an
                    // image is set.
                    params.height = DensityUtil.dpToPx(50.0f);
                    binding.handImage.setLayoutParams(params);
                    binding.handImage.setModel(model);
                    break;
            }
        } else {
            Intent intent = new Intent();
            // DeviceUtils.isKitKatOrLater picks between ACTION_PICK on the media store and
            // ACTION_GET_CONTENT.
            if (DeviceUtils.isKitKatOrLater()) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            } else {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            }
            intent.setType("image/*");
            startActivityForResult(intent, 103);
        }
    }

    /**
     * Returns a new list each time, in the order back, front, hand.
     */
    public List<ImageCaptureComposite> getCaptureComposites() {
        List<ImageCaptureComposite> captureComposites = new ArrayList<ImageCaptureComposite>();
        captureComposites.add(binding.backImage);
        captureComposites.add(binding.frontImage);
        captureComposites.add(binding.handImage);
        return captureComposites;
    }

    /**
     * The "imageError" argument holds a CashModifyScopeInfo as JSON bytes read with Jackson.
     * Missing arguments or a missing array return null, and so does any parse or IO failure, after
     * its stack trace is printed.
     */
    public CashModifyScopeInfo readImageErrorInfo() {
        if (getArguments() != null) {
            byte[] bytes = getArguments().getByteArray("imageError");
            if (bytes != null) {
                try {
                    return (CashModifyScopeInfo) new ObjectMapper().readValue(bytes, CashModifyScopeInfo.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Besides inflating the layout, this records an analytics event and shows the masked user name
     * in the ID tip. It also marks phase 5 on the five-item header and creates the helper that the
     * layout uses as its actions.
     */
    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout barView, Bundle savedInstanceState) {
        UmengAnalytics.getInstance().trackEvent("CashLoanUploadFilesPage");
        binding = CashLoanAddPicsBinding.inflate(inflater, barView, false);

        String label = ResourceUtils.getFormattedString(R.string.cashloan_idcard_add_tip,
                StringUtil.maskFirstChar(UserPreferences.getUserName()));
        binding.userName.setText(label);

        List<UserTitleItemModel> items = buildTitleItems(5);
        binding.headerView.setModel(new UserTitleItemListModel(items));
        // The helper takes the binding, so it has to be built after inflation and before it is set
        // as the layout's actions.
        imageAdapter = new ImageUploadHelper(this, binding);

        binding.setApplyInfo(getApplyInfo());
        binding.setCashLoanActions(imageAdapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This uses imageAdapter, so createBarContent must already have run. Images are restored
        // only when applyLoanLibrarys is present.
        imageErrorInfo = readImageErrorInfo();
        if (imageErrorInfo != null && imageErrorInfo.applyLoanLibrarys != null) {
            imageAdapter.restoreImages(imageErrorInfo.applyLoanLibrarys);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A result for request code 102 with extras, or 103 with a picked image, is handled when it
        // yields a non-blank imagePath. A capture that returns no data is ignored.
        if ((requestCode == 102 && result != null && result.getExtras() != null)
                || (requestCode == 103 && result != null && result.getData() != null)) {
            // Picker results give a content URI, which getPathFromUri turns into a path. Captures
            // send the path in the "imagePath" extra.
            String imagePath = requestCode == 103 ? getPathFromUri(result.getData())
                    : result.getExtras().getString("imagePath");
            if (StringUtil.isBlank(imagePath)) {
                return;
            }

            InputValueModel model;
            // The pictureType chosen before capture decides the slot: 5 is front, 4 is back, 6 is
            // hand. Other values do nothing.
            switch (imageAdapter.pictureType) {
                case 5:
                    model = binding.frontImage.getModel();
                    // Each slot stores the path in its model, sets the model back on its view,
                    // then uploads the file from that path.
                    model.setValue(imagePath);
                    binding.frontImage.setModel(model);
                    binding.frontImage.uploadImage(imagePath);
                    break;
                case 4:
                    model = binding.backImage.getModel();
                    model.setValue(imagePath);
                    binding.backImage.setModel(model);
                    binding.backImage.uploadImage(imagePath);
                    break;
                case 6:
                    model = binding.handImage.getModel();
                    model.setValue(imagePath);
                    ViewGroup.LayoutParams params = binding.handImage.getLayoutParams();
                    // The hand slot grows to 250dp; onDialogCancel sets it back to 50dp.
                    params.height = DensityUtil.dpToPx(250.0f);
                    binding.handImage.setLayoutParams(params);
                    binding.handImage.setModel(model);
                    binding.handImage.uploadImage(imagePath);
                    break;
            }
        }
    }
}
