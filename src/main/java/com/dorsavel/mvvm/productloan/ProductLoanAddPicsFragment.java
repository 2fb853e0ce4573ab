/*
 * Runs the upload step of the loan application, phase 4 in the header. It manages nine fixed
 * picture slots from the layout plus a growing list of extra pictures held by AddPicsAdapter.
 * AddPicsPresenter, or prepareOtherPicture for extras, sets pictureType, captureType and
 * hasPicture before a dialog opens. Confirming opens the camera (request 102). Cancelling either
 * clears the existing picture or opens the gallery (request 103). onActivityResult sends the
 * chosen image path to the slot or adapter item that pictureType picks and starts its upload.
 * onSuccess handles restored attachments, the results of extra-picture uploads and the final save.
 */
package com.dorsavel.mvvm.productloan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.braretro.CoreApp;
import cn.braretro.util.DeviceUtils;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.loan.ImageUploadRequest;
import com.dorsavel.api.posloan.GetAttachInfoRequest;
import com.dorsavel.api.posloan.SaveAttachInfoRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.activity.camera.CaptureIDCardActivity;
import com.dorsavel.core.view.ToastUtil;
import com.dorsavel.databinding.AddPicsBinding;
import com.dorsavel.mvvm.model.form.InputValueModel;
import com.dorsavel.mvvm.model.form.LoanImageError;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.mvvm.other.SuccessFragment;
import com.dorsavel.mvvm.productloan.adapter.AddPicsAdapter;
import com.dorsavel.mvvm.productloan.attachment.AddPicsPresenter;
import com.dorsavel.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款信息资料上传
 */

public class ProductLoanAddPicsFragment extends ProductLoanBaseFragment {

    /**
     * Both are created in createBarContent, and every other method here relies on that having run.
     */
    AddPicsBinding binding;
    AddPicsPresenter presenter;

    /**
     * Index into the adapter's extra-picture list, set by prepareOtherPicture. Cancel,
     * onActivityResult, onSuccess and onFinish all use it for type 11, so it must not change while
     * an extra picture is being chosen or uploaded.
     */
    int selectedIndex = 0;

    @Override
    public void onDialogConfirm() {
        // When delegateToBase is set, both dialog callbacks fall back to the base fragment's
        // behaviour instead of handling pictures.
        if (delegateToBase) {
            super.onDialogConfirm();
            return;
        }
        // The capture activity starts only after camera permission is granted. It receives the
        // current pictureType and captureType and answers on request code 102.
        requestCameraPermission(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(CoreApp.getContext(), CaptureIDCardActivity.class);
                intent.putExtra("pictureType", presenter.pictureType);
                intent.putExtra("captureType", presenter.captureType);
                startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    public void onDialogCancel() {
        if (delegateToBase) {
            super.onDialogCancel();
            return;
        }
        // hasPicture decides the cancel meaning: true clears the current picture, false opens the
        // gallery. The mapping from type to slot is not in numeric order (1→slot3, 2→slot1,
        // 3→slot2, 8→slot6, 9→slot8, 10→slot9), and it must stay the same as the switch in
        // onActivityResult. A type with no case, such as 6, does nothing.
        if (presenter.hasPicture) {
            switch (presenter.pictureType) {
                case 1:
                    InputValueModel model3 = binding.pictureSlot3.getModel();
                    model3.clear();
                    binding.pictureSlot3.setModel(model3);
                    break;
                case 2:
                    InputValueModel model1 = binding.pictureSlot1.getModel();
                    model1.clear();
                    binding.pictureSlot1.setModel(model1);
                    break;
                case 3:
                    InputValueModel model2 = binding.pictureSlot2.getModel();
                    model2.clear();
                    binding.pictureSlot2.setModel(model2);
                    break;
                case 4:
                    InputValueModel model4 = binding.pictureSlot4.getModel();
                    model4.clear();
                    binding.pictureSlot4.setModel(model4);
                    break;
                case 5:
                    InputValueModel model5 = binding.pictureSlot5.getModel();
                    model5.clear();
                    binding.pictureSlot5.setModel(model5);
                    break;
                case 7:
                    InputValueModel model7 = binding.pictureSlot7.getModel();
                    model7.clear();
                    binding.pictureSlot7.setModel(model7);
                    break;
                case 8:
                    InputValueModel model6 = binding.pictureSlot6.getModel();
                    model6.clear();
                    binding.pictureSlot6.setModel(model6);
                    break;
                case 9:
                    InputValueModel model8 = binding.pictureSlot8.getModel();
                    model8.clear();
                    binding.pictureSlot8.setModel(model8);
                    break;
                case 10:
                    InputValueModel model9 = binding.pictureSlot9.getModel();
                    model9.clear();
                    binding.pictureSlot9.setModel(model9);
                    break;
                case 11:
                    // additional pictures held by the adapter
                    binding.getAdapter().removeItem(selectedIndex);
                    break;
            }
        } else {
            Intent intent = new Intent();
            if (DeviceUtils.isKitKatOrLater()) {
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                );
            } else {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            }
            intent.setType("image/*");
            this.startActivityForResult(intent, 103);
        }
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = AddPicsBinding.inflate(inflater, container, false);
        // The user name is passed through maskFirstChar before it is formatted into the tip text.
        String tip = ResourceUtils.getFormattedString(R.string.posloan_idcard_add_tip, StringUtil.maskFirstChar(UserPreferences.getUserName()));
        binding.userNameLabel.setText(tip);
        // The image-error banner is set only when a non-blank errorType argument was passed in.
        if (!StringUtil.isBlank(getErrorType())) {
            binding.setImageError(new LoanImageError(getErrorType()));
        }
        // Phase 4 marks this page as the last of the four header titles, the upload step.
        binding.headerView.setModel(new UserTitleItemListModel(createPhaseTitles(4)));
        binding.setAdapter(new AddPicsAdapter(this));
        // The adapter starts with one empty model, so there is always a slot for the first extra
        // picture. onActivityResult adds more as they fill.
        binding.getAdapter().addItem(new InputValueModel());

        // The presenter receives the binding, which already holds the adapter, and is then bound
        // as the view model the layout calls.
        presenter = new AddPicsPresenter(this, binding);

        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    public List<InputValueModel> getPictureModels() {
        // Slots 5, 4, 2 and 1 are always included in that order, even when empty. Slots 6, 8, 3, 7
        // and 9 are added only when locked. The adapter's selected items come last. For example,
        // with slots 6 and 9 locked and two selected extras, the list has 4 + 2 + 2 = 8 entries.
        List<InputValueModel> result = new ArrayList<>();
        result.add(binding.pictureSlot5.getModel());
        result.add(binding.pictureSlot4.getModel());
        result.add(binding.pictureSlot2.getModel());
        result.add(binding.pictureSlot1.getModel());
        if (binding.pictureSlot6.getModel().locked) {
            result.add(binding.pictureSlot6.getModel());
        }
        if (binding.pictureSlot8.getModel().locked) {
            result.add(binding.pictureSlot8.getModel());
        }
        if (binding.pictureSlot3.getModel().locked) {
            result.add(binding.pictureSlot3.getModel());
        }
        if (binding.pictureSlot7.getModel().locked) {
            result.add(binding.pictureSlot7.getModel());
        }
        if (binding.pictureSlot9.getModel().locked) {
            result.add(binding.pictureSlot9.getModel());
        }

        result.addAll(binding.getAdapter().getSelectedItems());
        return result;
    }

    public String getErrorType() {
        // Returns null when the fragment has no arguments or no "errorType" entry.
        return getArguments() != null ? getArguments().getString("errorType") : null;
    }

    @Override
    public void onSuccess(Object data) {
        // Several request types report to this fragment, so the response class decides how it is
        // handled.
        if (data instanceof GetAttachInfoRequest.GetAttachInfoResponse) {
            GetAttachInfoRequest.GetAttachInfoResponse response = (GetAttachInfoRequest.GetAttachInfoResponse) data;
            // Attachments are restored only when the response carries both data and a libMap.
            if (response != null && response.data != null && response.data.libMap != null) {
                presenter.restoreAttachments(response.data.libMap);
            }
        } else if (data instanceof ImageUploadRequest.ImageUploadResponse) {
            ImageUploadRequest.ImageUploadResponse response = (ImageUploadRequest.ImageUploadResponse) data;
            if (response != null) {
                // An upload result is applied to the adapter item at selectedIndex. The item is
                // marked locked and not edited, and its tag stores the response data. Fixed slots
                // start their uploads through the slot view's own uploadImage instead.
                InputValueModel value = binding.getAdapter().getItems().get(selectedIndex);
                value.edited = false;
                value.locked = true;
                value.tag = response.data;
                binding.getAdapter().updateItem(value);
                ToastUtil.showMessage("上传成功");
            }
        } else if (data instanceof SaveAttachInfoRequest.SaveAttachInfoResponse) {
            SaveAttachInfoRequest.SaveAttachInfoResponse response = (SaveAttachInfoRequest.SaveAttachInfoResponse) data;
            if (response != null) {
                // After the attachments are saved, an existing application runs onPrepare again. A
                // new application opens the success page with type "loan" and scrolling disabled.
                if (!isNewApply()) {
                    onPrepare();
                } else {
                    Bundle args = new Bundle();
                    args.putBoolean("disscrollable", true);
                    args.putString("type", "loan");
                    launchPage(SuccessFragment.class, args, 0);
                    ToastUtil.showMessage("保存合同成功");
                }
            }
        }
    }

    @Override
    public void onFinish() {
        // Unlocks the adapter item at selectedIndex and clears its edited flag.
        InputValueModel value = binding.getAdapter().getItems().get(selectedIndex);
        value.edited = false;
        value.locked = false;
        binding.getAdapter().updateItem(value);
    }

    public void prepareOtherPicture(int index) {
        // Aims the next dialog result at the extra picture at index. hasPicture comes from that
        // item, so cancel removes a filled item and opens the gallery for an empty one.
        presenter.pictureType = 11;
        presenter.captureType = ResourceUtils.getString(R.string.capture_other);
        InputValueModel model = binding.getAdapter().getItems().get(index);
        presenter.hasPicture = model.hasValue();
        this.selectedIndex = index;
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath = null;
        // The camera returns the path in the "imagePath" extra, while the gallery returns a Uri
        // that getPathFromUri turns into a path. Other request codes or missing data leave
        // imagePath null, and then nothing changes.
        if (requestCode == 102) {
            if (data != null && data.getExtras() != null) {
                imagePath = data.getExtras().getString("imagePath");
            }
        } else if (requestCode == 103) {
            if (data != null) {
                Uri uri = data.getData();
                imagePath = getPathFromUri(uri);
            }
        }
        if (!StringUtil.isBlank(imagePath)) {
            switch (presenter.pictureType) {
                case 1:
                    InputValueModel model3 = binding.pictureSlot3.getModel();
                    model3.setValue(imagePath);
                    binding.pictureSlot3.setModel(model3);
                    binding.pictureSlot3.uploadImage(imagePath);
                    break;
                case 2:
                    InputValueModel model1 = binding.pictureSlot1.getModel();
                    model1.setValue(imagePath);
                    binding.pictureSlot1.setModel(model1);
                    binding.pictureSlot1.uploadImage(imagePath);
                    break;
                case 3:
                    InputValueModel model2 = binding.pictureSlot2.getModel();
                    model2.setValue(imagePath);
                    binding.pictureSlot2.setModel(model2);
                    binding.pictureSlot2.uploadImage(imagePath);
                    break;
                case 4:
                    InputValueModel model4 = binding.pictureSlot4.getModel();
                    model4.setValue(imagePath);
                    binding.pictureSlot4.setModel(model4);
                    binding.pictureSlot4.uploadImage(imagePath);
                    break;
                case 5:
                    InputValueModel model5 = binding.pictureSlot5.getModel();
                    model5.setValue(imagePath);
                    binding.pictureSlot5.setModel(model5);
                    binding.pictureSlot5.uploadImage(imagePath);
                    break;
                case 7:
                    InputValueModel model7 = binding.pictureSlot7.getModel();
                    model7.setValue(imagePath);
                    binding.pictureSlot7.setModel(model7);
                    binding.pictureSlot7.uploadImage(imagePath);
                    break;
                case 8:
                    InputValueModel model6 = binding.pictureSlot6.getModel();
                    model6.setValue(imagePath);
                    binding.pictureSlot6.setModel(model6);
                    binding.pictureSlot6.uploadImage(imagePath);
                    break;
                case 9:
                    InputValueModel model8 = binding.pictureSlot8.getModel();
                    model8.setValue(imagePath);
                    binding.pictureSlot8.setModel(model8);
                    binding.pictureSlot8.uploadImage(imagePath);
                    break;
                case 10:
                    InputValueModel model9 = binding.pictureSlot9.getModel();
                    model9.setValue(imagePath);
                    binding.pictureSlot9.setModel(model9);
                    binding.pictureSlot9.uploadImage(imagePath);
                    break;
                case 11:
                    InputValueModel value = binding.getAdapter().getItems().get(selectedIndex);
                    value.setValue(imagePath);
                    binding.getAdapter().updateItem(value);
                    // The chosen item is updated before the count check. If it was the last item,
                    // a new empty one is appended. For example, count 2 with item 1 filled inserts
                    // at 2, giving 3 items. At count 4 nothing more is added.
                    int count = binding.getAdapter().getCount();
                    // append an empty slot while fewer than 4 and the last one is filled
                    if (count < 4 && binding.getAdapter().getItems().get(count - 1).hasValue()) {
                        binding.getAdapter().insert(count, new InputValueModel());
                    }
                    // Extra pictures upload through the presenter, and the result comes back to
                    // onSuccess, which uses selectedIndex.
                    presenter.uploadImage(imagePath);
                    break;
            }
        }
    }
}
