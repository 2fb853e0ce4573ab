/*
 * Runs the ID photo step of a loan application with three capture slots, each an
 * ImageCaptureComposite whose InputValueModel carries a label, tag and value. A tap passes a click
 * guard and a camera permission check; startCapture then picks the slot, records its type and
 * whether it has an image, and either offers retake or delete or opens CaptureIDCardActivity.
 * restoreImages refills slots from saved library records by matching labels. onUploadClick
 * validates the slots before submitImages turns them into library records, which are either sent
 * at once or stored for a later step.
 */
package com.dorsavel.mvvm.cashloan.form;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.activity.ApiPermitActivity;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;
import cn.prirarel.DensityUtil;

import com.dorsavel.R;
import com.dorsavel.api.cashloan.LoanApplyRequest;
import com.dorsavel.api.loan.FileDownloadRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.config.UploadPaths;
import com.dorsavel.core.activity.camera.CaptureIDCardActivity;
import com.dorsavel.core.view.composite.ImageCaptureComposite;
import com.dorsavel.databinding.CashLoanAddPicsBinding;
import com.dorsavel.mvvm.cashloan.AddPicsFragment;
import com.dorsavel.mvvm.cashloan.CashLoanBaseFragment;
import com.dorsavel.mvvm.model.ApplyLoanLibrary;
import com.dorsavel.mvvm.model.form.InputValueModel;
import com.dorsavel.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadHelper {

    CashLoanAddPicsBinding binding;
    AddPicsFragment fragment;
    /**
     * hasImage, captureType and pictureType describe the slot tapped last; startCapture writes
     * them and the camera runnable reads them when it runs.
     */
    public boolean hasImage;
    public String captureType;
    public int pictureType;


    public ImageUploadHelper(AddPicsFragment fragment, CashLoanAddPicsBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        initModels();
    }

    /**
     * These labels are the keys restoreImages matches on and the libTitle values submitImages
     * sends, so they must stay identical in both places.
     */
    private void initModels() {
        InputValueModel valueModel1 = new InputValueModel();
        valueModel1.label = "身份证正面";
        binding.frontImage.setModel(valueModel1);
        InputValueModel valueModel2 = new InputValueModel();
        valueModel2.label = "身份证反面";
        binding.backImage.setModel(valueModel2);
        InputValueModel valueModel3 = new InputValueModel();
        valueModel3.label = "现场照";
        binding.handImage.setModel(valueModel3);
    }

    public void submitImages() {
        List<ImageCaptureComposite> captureComposites = fragment.getCaptureComposites();
        List<ApplyLoanLibrary> applyLoanLibraryList = new ArrayList<>();
        // Makes one record per slot in the fragment's list order; the model's tag becomes the file
        // name, so a slot restored by uploadLibrary keeps its stored name.
        for (ImageCaptureComposite composite : captureComposites) {
            ApplyLoanLibrary applyLoanLibrary = new ApplyLoanLibrary();
            applyLoanLibrary.libDirectory = UploadPaths.uploadPath;
            applyLoanLibrary.libExtName = ".jpg";
            applyLoanLibrary.libName = composite.getModel().tag;
            applyLoanLibrary.libTitle = composite.getModel().label;
            applyLoanLibraryList.add(applyLoanLibrary);
        }
        // Without existing apply info, the whole application is sent now with the collected
        // sections; otherwise the records are only stored in CashLoanBaseFragment and the fragment
        // continues through onPrepare.
        if (fragment.getApplyInfo() == null) {
            LoanApplyRequest request = new LoanApplyRequest();
            request.loanBaseInfo = CashLoanBaseFragment.getLoanInfo().loanBaseInfo;
            request.customerInfo = CashLoanBaseFragment.getLoanInfo().customerInfo;
            request.familyInfo = CashLoanBaseFragment.getLoanInfo().familyInfo;
            request.otherContacts = CashLoanBaseFragment.getLoanInfo().otherContacts;
            request.workInfo = CashLoanBaseFragment.getLoanInfo().workInfo;
            request.applyLoanLibrarys = applyLoanLibraryList;
            request.requestWithDialog(fragment);
        } else {
            CashLoanBaseFragment.setApplyLoanLibrarys(applyLoanLibraryList);
            fragment.onPrepare();
        }
    }

    public void onCaptureClick(final View view) {
        // Drops taps that ClickGuard does not allow.
        if (!ClickGuard.isClickAllowed()) return;
        // The host activity is cast to ApiPermitActivity; the first runnable runs on grant with
        // the tapped view's id, and the second shows a prompt on refusal.
        ApiPermitActivity activity = ((ApiPermitActivity) fragment.getActivity());
        activity.requestPermission(5, "android.permission.CAMERA", new Runnable() {
            @Override
            public void run() {
                startCapture(view.getId());
            }
        }, new Runnable() {
            @Override
            public void run() {
                fragment.showPromptRes(R.string.need_camera_permission);
            }
        });
    }

    private void startCapture(int id) {
        // Stays false for a view id matching none of the cases, so such a tap does nothing.
        Boolean capture = false;
        switch (id) {
            case R.id.idCardFront: {
                // When the fragment carries image error info, only the slots it flags may be
                // captured again; without it, every slot may be captured.
                if (fragment.imageErrorInfo != null) {
                    capture = fragment.imageErrorInfo.isIDFront();
                } else {
                    capture = true;
                }
                hasImage = binding.frontImage.getModel().hasValue();
                pictureType = 5;
                captureType = ResourceUtils.getString(R.string.capture_id_card);
                break;
            }
            case R.id.idCardBack: {
                if (fragment.imageErrorInfo != null) {
                    capture = fragment.imageErrorInfo.isIDBack();
                } else {
                    capture = true;
                }
                hasImage = binding.backImage.getModel().hasValue();
                pictureType = 4;
                captureType = ResourceUtils.getString(R.string.capture_id_card);
                break;
            }
            case R.id.idCardHand: {
                if (fragment.imageErrorInfo != null) {
                    capture = fragment.imageErrorInfo.isIDHand();
                } else {
                    capture = true;
                }
                hasImage = binding.handImage.getModel().hasValue();
                pictureType = 6;
                captureType = ResourceUtils.getString(R.string.capture_id_card_hand);
                break;
            }
        }
        if (capture) {
            // A filled slot offers retake or delete instead of opening the camera.
            if (hasImage) {
                fragment.showSelectorDialog(ResourceUtils.getString(R.string.camera_take_again), ResourceUtils.getString(R.string.camera_delete), true);
            } else {
                fragment.requestCameraPermission(new Runnable() {
                    @Override
                    public void run() {
                        // pictureType and captureType are read from the fields when this runnable
                        // runs, and the result comes back to the fragment under request code 102.
                        Intent intent = new Intent(CoreApp.getContext(), CaptureIDCardActivity.class);
                        intent.putExtra("pictureType", pictureType);
                        intent.putExtra("captureType", captureType);
                        fragment.startActivityForResult(intent, 102);
                    }
                });
            }
        }
    }

    /**
     * 初始化图片数据
     */
    public void restoreImages(List<ApplyLoanLibrary> applyLoanLibraryList) {
        // Records whose libTitle matches none of the three labels are skipped.
        for (ApplyLoanLibrary data : applyLoanLibraryList) {
            if (data.libTitle.equals("身份证正面")) {
                uploadLibrary(data, binding.frontImage);
            } else if (data.libTitle.equals("身份证反面")) {
                uploadLibrary(data, binding.backImage);
            } else if (data.libTitle.equals("现场照")) {
                uploadLibrary(data, binding.handImage);
                // Only the on-site photo slot is resized, to 250 dp high, once it is given a
                // restored image.
                ViewGroup.LayoutParams params = binding.handImage.getLayoutParams();
                params.height = DensityUtil.dpToPx(250.0F);
                binding.handImage.setLayoutParams(params);
            }
        }
    }

    public void onUploadClick(View view) {
        if (!ClickGuard.isClickAllowed()) return;
        // submitImages runs only when the image list check passes for the fragment's composites.
        new FormValidator(fragment).validateImageList(fragment.getCaptureComposites()).runIfValid(new Runnable() {
            @Override
            public void run() {
                submitImages();
            }
        });
    }

    /**
     * Builds the URL on a background thread and updates the slot's model on the main thread. The
     * stored file path becomes a full URL in the slot's model, and a non-blank libName marks the
     * slot locked.
     */
    private void uploadLibrary(final ApplyLoanLibrary library, final ImageCaptureComposite composite) {
        CoreApp.runInBackground(new Runnable() {
            @Override
            public void run() {
                FileDownloadRequest downloadRequest = new FileDownloadRequest();
                // The parts are joined with no separator, for example "img/", "a1" and ".jpg" give
                // "img/a1.jpg", so any separator has to be part of libDirectory.
                downloadRequest.realPath = library.libDirectory + library.libName + library.libExtName;
                final String url = downloadRequest.getWechatApiUrl() + downloadRequest.getPath();
                // The model is changed on the main thread because setModel updates views.
                CoreApp.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        InputValueModel valueModel = composite.getModel();
                        valueModel.value = url;
                        // Keeping libName in tag lets submitImages send the same file name back
                        // for a slot that was not retaken.
                        valueModel.tag = library.libName;
                        if (!StringUtil.isBlank(library.libName)) {
                            valueModel.locked = true;
                        }
                        valueModel.label = library.libTitle;
                        composite.setModel(valueModel);
                    }
                });
            }
        });
    }
}
