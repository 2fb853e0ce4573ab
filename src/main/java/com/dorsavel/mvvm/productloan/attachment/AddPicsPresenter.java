/*
 * Runs a loan application's attachment page, which has nine fixed picture slots plus an adapter of
 * extra pictures. The constructor labels the slots and, when the binding has image error flags,
 * limits which slots accept a capture; it then requests the stored attachments. restoreAttachments
 * maps the returned entries onto slots by label and puts the leftover entries into the adapter. A
 * capture click checks camera permission, stores slot details in shared fields, and either offers
 * retake or delete or starts the capture activity. Submit validates the ID and bank slots, turns
 * the fragment's picture models into library records on the shared loan info, and then submits.
 */
package com.dorsavel.mvvm.productloan.attachment;

import android.content.Intent;
import android.view.View;

import cn.braretro.CoreApp;
import cn.braretro.activity.ApiPermitActivity;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.loan.FileDownloadRequest;
import com.dorsavel.api.loan.ImageUploadRequest;
import com.dorsavel.api.posloan.GetAttachInfoRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.config.ResultCallback;
import com.dorsavel.config.UploadPaths;
import com.dorsavel.databinding.AddPicsBinding;
import com.dorsavel.mvvm.model.ApplyLoanLibrary;
import com.dorsavel.mvvm.model.form.InputValueModel;
import com.dorsavel.mvvm.productloan.ProductLoanAddPicsFragment;
import com.dorsavel.mvvm.productloan.ProductLoanBaseFragment;
import com.dorsavel.core.activity.camera.CaptureIDCardActivity;
import com.dorsavel.core.view.composite.ImageCaptureComposite;
import com.dorsavel.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddPicsPresenter {

    AddPicsBinding binding;

    // Capture info
    public int pictureType;
    public String captureType;
    public boolean hasPicture;
    /**
     * Copied from the slot model's enabled flag. When it is false, prepareCapture stops after
     * filling these fields, so nothing is shown or started.
     */
    public boolean required;
    ProductLoanAddPicsFragment fragment;

    public AddPicsPresenter(ProductLoanAddPicsFragment fragment, AddPicsBinding binding) {
        this.fragment = fragment;
        this.binding = binding;

        // initModels runs before requestAttachInfo so the slot labels, which restoreAttachments
        // compares server keys against, are set before the request is sent.
        initModels();
        requestAttachInfo();
    }

    private void prepareCapture(int viewId) {

        // Set to false on every capture click, before the slot is checked, whether or not a
        // capture follows.
        fragment.delegateToBase = false;

        // prepare capture info
        switch (viewId) {
            // Each view id maps to one slot and one picture type, and the slot number and the type
            // differ; for example, bankCardFront reads pictureSlot2 but sends type 3. An id that
            // matches no case leaves all four fields at their previous values.
            case R.id.idCardFront:
                hasPicture = binding.pictureSlot5.getModel().hasValue();
                pictureType = 5;
                captureType = ResourceUtils.getString(R.string.capture_id_card);
                required = binding.pictureSlot5.getModel().enabled;
                break;
            case R.id.idCardBack:
                hasPicture = binding.pictureSlot4.getModel().hasValue();
                pictureType = 4;
                captureType = ResourceUtils.getString(R.string.capture_id_card);
                required = binding.pictureSlot4.getModel().enabled;
                break;
            case R.id.bankCardFront:
                hasPicture = binding.pictureSlot2.getModel().hasValue();
                pictureType = 3;
                captureType = ResourceUtils.getString(R.string.capture_bank_card);
                required = binding.pictureSlot2.getModel().enabled;
                break;
            case R.id.bankCardBack:
                hasPicture = binding.pictureSlot1.getModel().hasValue();
                pictureType = 2;
                captureType = ResourceUtils.getString(R.string.capture_bank_card);
                required = binding.pictureSlot1.getModel().enabled;
                break;
            case R.id.jiazhao:
                hasPicture = binding.pictureSlot6.getModel().hasValue();
                pictureType = 8;
                captureType = ResourceUtils.getString(R.string.capture_jiazhao);
                required = binding.pictureSlot6.getModel().enabled;
                break;
            case R.id.shebao:
                hasPicture = binding.pictureSlot8.getModel().hasValue();
                pictureType = 9;
                captureType = ResourceUtils.getString(R.string.capture_shebao);
                required = binding.pictureSlot8.getModel().enabled;
                break;
            case R.id.hukou:
                hasPicture = binding.pictureSlot3.getModel().hasValue();
                pictureType = 1;
                captureType = ResourceUtils.getString(R.string.capture_hukou);
                required = binding.pictureSlot3.getModel().enabled;
                break;
            case R.id.phone_info:
                hasPicture = binding.pictureSlot7.getModel().hasValue();
                pictureType = 7;
                captureType = ResourceUtils.getString(R.string.capture_phone_info);
                required = binding.pictureSlot7.getModel().enabled;
                break;
            case R.id.xueji:
                hasPicture = binding.pictureSlot9.getModel().hasValue();
                pictureType = 10;
                captureType = ResourceUtils.getString(R.string.capture_xueji);
                required = binding.pictureSlot9.getModel().enabled;
                break;
        }

        // A slot whose model is disabled does nothing; when error flags are applied, that covers
        // every slot whose flag is unset. A slot that already has a picture gets the retake/delete
        // selector, and an empty slot goes straight to the camera.
        if (required) {
            if (hasPicture) {
                // Pop a selection dialog
                fragment.showSelectorDialog(
                        ResourceUtils.getString(R.string.camera_take_again),
                        ResourceUtils.getString(R.string.camera_delete),
                        true);
            } else {
                // This Runnable reads pictureType and captureType from the fields when it runs,
                // not when it is created, so another prepareCapture call before it runs changes
                // what is sent.
                fragment.requestCameraPermission(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(CoreApp.getContext(), CaptureIDCardActivity.class);
                        intent.putExtra("pictureType", pictureType);
                        intent.putExtra("captureType", captureType);
                        // The captured result is delivered to the fragment under request code 102.
                        fragment.startActivityForResult(intent, 102);
                    }
                });
            }
        }
    }

    /**
     * Runs on the main thread and builds the download URL from directory + name + extension, e.g.
     * "dir/" + "a" + ".jpg" gives realPath "dir/a.jpg". The label is replaced by the stored title.
     */
    private void fillModelFromLibrary(final ApplyLoanLibrary library, final ImageCaptureComposite composite) {
        CoreApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                InputValueModel model = composite.getModel();

                FileDownloadRequest fileDownloadRequest = new FileDownloadRequest();
                fileDownloadRequest.realPath = library.libDirectory + library.libName +
                        library.libExtName;
                // The full URL is the API base plus the request's path for realPath. The model
                // keeps the URL as its value and the bare libName as its tag, which
                // saveLibraryList later writes back as libName.
                model.value = fileDownloadRequest.getWechatApiUrl() + fileDownloadRequest.getPath();
                model.tag = library.libName;

                // Only an entry with a non-blank name is locked; a blank name still gets a URL
                // value but stays unlocked.
                if (!StringUtil.isBlank(library.libName)) {
                    model.locked = true;
                }

                model.label = library.libTitle;

                composite.setModel(model);
            }
        });
    }

    private void initModels() {
        // These labels are also the matching keys in restoreAttachments, so a server key has to
        // equal one of them exactly to land in that slot.
        binding.pictureSlot5.setModel(new InputValueModel(null, "身份证正面"));
        binding.pictureSlot4.setModel(new InputValueModel(null, "身份证反面"));
        binding.pictureSlot2.setModel(new InputValueModel(null, "银行卡正面"));
        binding.pictureSlot1.setModel(new InputValueModel(null, "银行卡反面"));
        binding.pictureSlot6.setModel(new InputValueModel(null, "驾照"));
        binding.pictureSlot8.setModel(new InputValueModel(null, "社保"));
        binding.pictureSlot3.setModel(new InputValueModel(null, "户口本"));
        binding.pictureSlot7.setModel(new InputValueModel(null, "手机信息"));
        binding.pictureSlot9.setModel(new InputValueModel(null, "学籍信息"));

        // Apply the image error flags
        if (!StringUtil.isBlank(fragment.getErrorType())) {
            // When fragment.getErrorType() returns a non-blank string, each slot's enabled flag
            // is replaced by its image error flag. Only flagged slots then accept a capture.
            InputValueModel previousModel;
            // Each slot's model is fetched, changed in place and set back, so the composite
            // receives the same model object with only enabled changed.
            previousModel = binding.pictureSlot5.getModel();
            previousModel.enabled = binding.getImageError().isIDFront();
            binding.pictureSlot5.setModel(previousModel);
            previousModel = binding.pictureSlot4.getModel();
            previousModel.enabled = binding.getImageError().isIDBack();
            binding.pictureSlot4.setModel(previousModel);
            previousModel = binding.pictureSlot2.getModel();
            previousModel.enabled = binding.getImageError().isBankFront();
            binding.pictureSlot2.setModel(previousModel);
            previousModel = binding.pictureSlot1.getModel();
            previousModel.enabled = binding.getImageError().isBankBack();
            binding.pictureSlot1.setModel(previousModel);

            previousModel = binding.pictureSlot6.getModel();
            previousModel.enabled = binding.getImageError().isJiazhao();
            binding.pictureSlot6.setModel(previousModel);

            previousModel = binding.pictureSlot8.getModel();
            previousModel.enabled = binding.getImageError().isShebao();
            binding.pictureSlot8.setModel(previousModel);

            previousModel = binding.pictureSlot3.getModel();
            previousModel.enabled = binding.getImageError().isHukou();
            binding.pictureSlot3.setModel(previousModel);

            previousModel = binding.pictureSlot7.getModel();
            previousModel.enabled = binding.getImageError().isPhone();
            binding.pictureSlot7.setModel(previousModel);

            previousModel = binding.pictureSlot9.getModel();
            previousModel.enabled = binding.getImageError().isXueji();
            binding.pictureSlot9.setModel(previousModel);

        }
    }

    private void requestAttachInfo() {
        GetAttachInfoRequest request = new GetAttachInfoRequest();
        // Sends the lookup for the fragment's loan number, passing the fragment as the request's
        // host.
        request.loanNo = fragment.getLoanNo();
        request.requestWithDialog(fragment);
    }

    /**
     * Rebuilds the whole attachment list from fragment.getPictureModels(). Each model becomes one
     * record under UploadPaths.uploadPath with extension .jpg, its name taken from the model tag
     * and its title from the label; for example, tag "abc" and label L give abc.jpg titled L. The
     * previous list on the shared loan info is replaced, not merged, and an empty model list
     * stores an empty list.
     */
    public void saveLibraryList() {
        List<ApplyLoanLibrary> list = new ArrayList<>();
        List<InputValueModel> inputValueModelList = fragment.getPictureModels();

        for (InputValueModel model : inputValueModelList) {
            ApplyLoanLibrary library = new ApplyLoanLibrary();
            library.libDirectory = UploadPaths.uploadPath;
            library.libExtName = ".jpg";
            library.libName = model.tag;
            library.libTitle = model.label;
            list.add(library);
        }

        ProductLoanBaseFragment.getLoanInfo().applyLoanLibrarysInfo = list;
    }

    public void onCaptureClick(final View view) {

        if (!ClickGuard.isClickAllowed()) {
            // ignore double click
            return;
        }

        // The fragment must be attached to an ApiPermitActivity, otherwise this cast throws
        // ClassCastException.
        final ApiPermitActivity activity = (ApiPermitActivity) fragment.getActivity();

        // Permission request code 5 is used for CAMERA. The first Runnable runs when the
        // permission is granted and the second when it is denied; the view is final so its id can
        // be read inside the grant callback.
        activity.requestPermission(5, "android.permission.CAMERA", new Runnable() {
            @Override
            public void run() {
                // On granted
                prepareCapture(view.getId());
            }
        }, new Runnable() {
            @Override
            public void run() {
                // On denied
                fragment.showPromptRes(R.string.need_camera_permission);
            }
        });
    }

    public void uploadImage(final String path) {
        CoreApp.runInBackground(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                // The part after the last slash becomes the upload key and the full path its
                // value; for example, "/x/y/img.jpg" gives {"img.jpg": "/x/y/img.jpg"}. A path
                // with no slash is its own key, and a path made only of slashes splits to an empty
                // array, which leaves the map empty.
                String[] pathArray = path.split("/");
                if (pathArray.length >= 1) {
                    map.put(pathArray[pathArray.length - 1], path);
                }

                ImageUploadRequest request = new ImageUploadRequest();
                request.params = map;
                // The upload is built and sent on the background thread, and its outcome goes to
                // the fragment passed as the callback.
                request.requestWithCallback(fragment);

            }
        });
    }

    public void restoreAttachments(List<GetAttachInfoRequest.GetAttachInfoResponse.PictureInfo> attachments) {
        // A null or empty list returns at once and leaves the slots and the adapter untouched.
        if (null != attachments && attachments.size() > 0) {

            final List<InputValueModel> extraModels = new ArrayList<>();

            for (GetAttachInfoRequest.GetAttachInfoResponse.PictureInfo pictureInfo : attachments) {
                // Each entry goes to the first slot whose current label equals its key.
                // fillModelFromLibrary later replaces that label with libTitle on the main thread,
                // so the match depends on the labels in place when this loop reads them.
                if (pictureInfo.key.equals(binding.pictureSlot5.getModel().label)) {
                    fillModelFromLibrary(pictureInfo.value, binding.pictureSlot5);
                } else if (pictureInfo.key.equals(binding.pictureSlot4.getModel().label)) {
                    fillModelFromLibrary(pictureInfo.value, binding.pictureSlot4);
                } else if (pictureInfo.key.equals(binding.pictureSlot2.getModel().label)) {
                    fillModelFromLibrary(pictureInfo.value, binding.pictureSlot2);
                } else if (pictureInfo.key.equals(binding.pictureSlot1.getModel().label)) {
                    fillModelFromLibrary(pictureInfo.value, binding.pictureSlot1);
                } else if (pictureInfo.key.equals(binding.pictureSlot6.getModel().label)) {
                    fillModelFromLibrary(pictureInfo.value, binding.pictureSlot6);
                } else if (pictureInfo.key.equals(binding.pictureSlot8.getModel().label)) {
                    fillModelFromLibrary(pictureInfo.value, binding.pictureSlot8);
                } else if (pictureInfo.key.equals(binding.pictureSlot3.getModel().label)) {
                    fillModelFromLibrary(pictureInfo.value, binding.pictureSlot3);
                } else if (pictureInfo.key.equals(binding.pictureSlot7.getModel().label)) {
                    fillModelFromLibrary(pictureInfo.value, binding.pictureSlot7);
                } else if (pictureInfo.key.equals(binding.pictureSlot9.getModel().label)) {
                    fillModelFromLibrary(pictureInfo.value, binding.pictureSlot9);
                } else if (pictureInfo.key.contains("其他")) {
                    InputValueModel inputValueModel = new InputValueModel();

                    FileDownloadRequest fileDownloadRequest = new FileDownloadRequest();
                    fileDownloadRequest.realPath = pictureInfo.value.libDirectory + pictureInfo.value.libName + pictureInfo.value.libExtName;
                    inputValueModel.value = fileDownloadRequest.getWechatApiUrl() + fileDownloadRequest.getPath();

                    // Restored extra pictures are always locked, whereas fixed slots are locked
                    // only when they have a non-blank name.
                    inputValueModel.locked = true;
                    inputValueModel.label = pictureInfo.value.libTitle;
                    inputValueModel.tag = pictureInfo.value.libName;

                    // Outside error mode, enabled keeps the new model's default value.
                    if (!StringUtil.isBlank(fragment.getErrorType())) {
                        inputValueModel.enabled = binding.getImageError().isOther();
                    }
                    extraModels.add(inputValueModel);
                }
            }

            CoreApp.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // When there are fewer than four extra items, one blank item is appended for a
                    // new picture; for example, 2 restored items give 3. With four or more, no
                    // blank item is added.
                    if (extraModels.size() >= 0 && extraModels.size() < 4) {
                        InputValueModel model = new InputValueModel();

                        // add an empty model for another picture
                        if (!StringUtil.isBlank(fragment.getErrorType())) {

                            model.enabled = binding.getImageError().isOther();
                        }
                        extraModels.add(model);
                    }
                    // The adapter's data is replaced on the main thread, while the fixed slots are
                    // filled by separate main-thread tasks.
                    binding.getAdapter().setItems(extraModels);
                }
            });
        }
    }


    public void onSubmitClick(View view) {

        if (!ClickGuard.isClickAllowed()) {
            return;
        }

        // Validate

        FormValidator formValidator = new FormValidator(fragment);
        // Only the two ID card slots and the two bank card slots are checked here, and saving and
        // submitting run only when that check passes.
        formValidator
                .validateImageArray(
                        binding.pictureSlot5,
                        binding.pictureSlot4,
                        binding.pictureSlot2,
                        binding.pictureSlot1)
                .runIfValid(new Runnable() {
                    @Override
                    public void run() {
                        // saveLibraryList runs first so the shared loan info holds the current
                        // attachment list before submitLoanInfo is called.
                        saveLibraryList();
                        fragment.submitLoanInfo("4");
                    }
                });
    }
}
