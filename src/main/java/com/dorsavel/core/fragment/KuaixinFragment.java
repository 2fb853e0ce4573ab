/*
 * Base page for forms. It reads typed arguments from its bundle, opens other pages and shows
 * dialogs that call back into the page. It also enables a submit button once bound inputs are
 * filled, requests captchas, and asks the host activity for camera, contacts and phone
 * permissions. The show*Dialog helpers set this fragment as the dialog's target, and the nested
 * dialog classes cast that target back to reach onDialogConfirm, onDialogCancel or
 * onAddressSelected, which subclasses override. bindSubmitButton and inputWatcher share
 * filledCount, requiredCount and submitButton. The JSON argument getters decode byte arrays with
 * Jackson and return null when the bytes are absent or cannot be read.
 */
package com.dorsavel.core.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braretro.CoreApp;
import cn.braretro.activity.ApiPermitActivity;
import cn.braretro.app.fragment.dialog.LoadingDialogFragment;
import cn.braretro.ui.view.InputFeedbackHelper;
import cn.braretro.util.StringUtil;
import cn.braretro.volley.RequestQueueManager;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dorsavel.R;
import com.dorsavel.api.ApiBase;
import com.dorsavel.api.user.UserCaptchaRequest;
import com.dorsavel.config.ResultCallback;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.dialog.KuaixinAddressWheelViewDialog;
import com.dorsavel.core.fragment.dialog.KuaixinAlertDialog;
import com.dorsavel.core.fragment.dialog.KuaixinSelectorDialog;
import com.dorsavel.core.fragment.dialog.KuaixinTextDialog;
import com.dorsavel.core.fragment.web.BaseWebViewFragment;
import com.dorsavel.core.view.ToastUtil;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.core.view.composite.adapter.PopupModelAdapter;
import com.dorsavel.mvvm.cashloan.ApplyDetailFragment;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.model.ApplyCheckResult;
import com.dorsavel.mvvm.model.ApplyInfo;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.mvvm.user.IDCardVerifyFragment;
import com.dorsavel.util.CaptchaCountDownTimer;
import com.dorsavel.util.Validator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class KuaixinFragment extends KuaixinNaviBarAwareFragment implements ResultCallback {

    /**
     * Count of bound inputs that inputWatcher treats as filled; the button is enabled when it
     * equals requiredCount.
     */
    public int filledCount = 0;

    /**
     * Grows by one per input each time the runnable from bindSubmitButton runs.
     */
    public int requiredCount = 0;

    /**
     * One watcher shared by every input bound through bindSubmitButton. Example with two empty
     * inputs bound, so requiredCount is 2: typing the first character in one raises filledCount to
     * 1, and typing in the other raises it to 2 and enables the button. Clearing either one drops
     * the count to 1 and disables the button again.
     */
    public TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Checks the text before the edit, so a blank value means this edit is filling an
            // empty field.
            if (StringUtil.isBlank(s.toString())) {
                filledCount++;
                if (filledCount == requiredCount) {
                    submitButton.setBackgroundResource(R.drawable.selector_solid_btn);
                    submitButton.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the text after the edit, so a blank value means the field was just emptied;
            // the button is then disabled whatever the other fields hold.
            if (StringUtil.isBlank(s.toString())) {
                filledCount--;
                submitButton.setBackgroundResource(R.drawable.btn_bg_d);
                submitButton.setTextColor(getColorRes(R.color.white));
                submitButton.setEnabled(false);
            }
        }
    };
    /**
     * Assigned by bindSubmitButton and used by inputWatcher, so watched inputs must be bound
     * through that method.
     */
    public Button submitButton;

    @Override
    protected void doRefresh() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Object response) {

    }

    /**
     * Deserializes the JSON bytes under "contact" into a Contact. Returns null when the bundle or
     * the bytes are missing, or when Jackson cannot parse or map them; the error is only printed.
     */
    public Contact parseContact(Bundle bundle) {
        if (bundle != null) {
            byte[] bytes = bundle.getByteArray("contact");
            if (bytes != null) {
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    return objectMapper.readValue(bytes, Contact.class);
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
     * Reads the contact from this fragment's own arguments.
     */
    public Contact getContact() {
        Bundle bundle = this.getArguments();
        return parseContact(bundle);
    }


    /**
     * Decodes the "applyResult" argument the same way parseContact decodes a contact, with null
     * for every failure.
     */
    public ApplyCheckResult getApplyCheckResult() {
        if (this.getArguments() != null) {
            byte[] bytes = this.getArguments().getByteArray("applyResult");
            if (bytes != null) {
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    ApplyCheckResult applyCheckResult = objectMapper.readValue(bytes, ApplyCheckResult.class);
                    return applyCheckResult;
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
     * Decodes the "applyInfo" argument the same way, with null for every failure.
     */
    public ApplyInfo getApplyInfo() {
        if (this.getArguments() != null) {
            byte[] bytes = this.getArguments().getByteArray("applyInfo");
            if (bytes != null) {
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    return objectMapper.readValue(bytes, ApplyInfo.class);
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
     * Returns "" only when there are no arguments; with arguments but no "loanNo" key,
     * Bundle.getString returns null.
     */
    public String getLoanNo() {
        String loanNo = "";
        if (this.getArguments() != null) {
            loanNo = this.getArguments().getString("loanNo");
        }
        return loanNo;
    }

    /**
     * Falls back to the string "false" when there are no arguments or no "zcflag" key.
     */
    public String getZcFlag() {
        String zcFlag = "false";
        if (this.getArguments() != null && this.getArguments().containsKey("zcflag")) {
            zcFlag = this.getArguments().getString("zcflag");
        }
        return zcFlag;
    }

    /**
     * An absent "new" flag counts as a new application.
     */
    public boolean isNewApply() {
        if (this.getArguments() != null && this.getArguments().containsKey("new")) {
            return this.getArguments().getBoolean("new");
        }
        return true;
    }

    @Override
    public boolean isPullEnabled() {
        return false;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * A null bundle is replaced with a fresh one; a bundle passed in by the caller is changed in
     * place by the added flag.
     */
    public final void openApplyDetail(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("disscrollable", true);
        launchPage(ApplyDetailFragment.class, bundle, 0);
    }

    public final void openIdCardVerifyAfterRegister() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("disscrollable", true);
        bundle.putBoolean("afterRegister", true);
        launchPage(IDCardVerifyFragment.class, bundle, 0);
    }

    public final void openIdCardVerify() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("disscrollable", true);
        bundle.putBoolean("afterRegister", false);
        launchPage(IDCardVerifyFragment.class, bundle, 0);
    }

    /**
     * Clears pending requests and the stored user, then opens the home page with targetId 48, the
     * same id that KuaixinRedirectActivity.handleRedirect acts on. The toast is shown after the
     * page launch.
     */
    public final void navigateHomeWithMessage(String message) {
        RequestQueueManager.getInstance(CoreApp.getContext()).clear();
        UserPreferences.clearUser();

        Bundle b = new Bundle();
        b.putInt("targetId", 48);
        launchPage(HomeTabFragment.class, b, 1);
        ToastUtil.showMessage(message);
    }

    public final void openWebPage(String title, String url) {
        Bundle arguments = BaseWebViewFragment.newArguments(title, url, true);
        launchPage(BaseWebViewFragment.class, arguments, 0);
    }

    /**
     * agreeRunnable is handed to the host's requestPermission with code 2. When no camera app
     * resolves, or the host is not an ApiPermitActivity, the camera prompt is shown at once; the
     * second runnable shows the same prompt.
     */
    public final void requestCameraPermission(final Runnable agreeRunnable) {
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null &&
                getActivity() instanceof ApiPermitActivity) {
            ((ApiPermitActivity) getActivity()).requestPermission(2, Manifest.permission.CAMERA, agreeRunnable, new Runnable
                    () {
                @Override
                public void run() {
                    showPromptRes(R.string.need_camera_permission);
                }
            });
        } else {
            showPromptRes(R.string.need_camera_permission);
        }
    }

    /**
     * The picker starts only from the first runnable given to requestPermission (code 3), and its
     * result comes back with request code 1000. Without a picker app or an ApiPermitActivity host,
     * the contact prompt is shown instead.
     */
    public final void pickContact() {
        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null && getActivity() instanceof ApiPermitActivity) {
            ((ApiPermitActivity) getActivity()).requestPermission(3, Manifest.permission.READ_CONTACTS, new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, 1000);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    showPromptRes(R.string.msg_on_unable_to_select_contact);
                }
            });
        } else {
            showPromptRes(R.string.msg_on_unable_to_select_contact);
        }
    }

    /**
     * Returns true only when Validator.checkMobilePhone accepts the text. Otherwise it shows the
     * validation message, highlights the input and moves focus to its edit text.
     */
    public boolean validateInput(ImageEditTextClear input) {
        boolean validated = false;
        String inputStr = input.binding.getViewModel().getText();
        try {
            Validator.checkMobilePhone(inputStr);
            validated = true;
        } catch (Validator.ValidationException e) {
            showPrompt(e.getMessage());
            InputFeedbackHelper.highlight(input);
            input.binding.editText.requestFocus();
        }
        return validated;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An id is set only when the frame layout has none, so an id assigned elsewhere is kept.
        if (getFrameLayout().getId() == View.NO_ID) {
            getFrameLayout().setId(R.id.com_kuaixin360_fragment_content_container);
        }
    }

    /**
     * Called by PageAddressDialog when an address is picked; empty here so that subclasses can
     * override it.
     */
    public void onAddressSelected(String province, String city, String area) {

    }

    /**
     * With a null phoneInput, mobile stays "" and the captcha is requested with no phone check.
     * With an invalid number, no request is sent.
     */
    public void verifyAndRequestCaptcha(Button button, ImageEditTextClear phoneInput, String action) {
        String mobile = "";
        if (phoneInput != null) {
            mobile = phoneInput.binding.getViewModel().getText();
            try {
                Validator.checkMobilePhone(mobile);
            } catch (Validator.ValidationException e) {
                showPrompt(e.getMessage());
                InputFeedbackHelper.highlight(phoneInput);
                phoneInput.binding.editText.requestFocus();
                return;
            }
        }
        requestCaptcha(button, mobile, action);
    }

    /**
     * Shows a loading dialog and sends a captcha request for the given mobile and action type. The
     * dialog is dismissed on success, failure or error.
     */
    public void requestCaptcha(final Button button, String mobile, String action) {
        final LoadingDialogFragment loadingDialogFragment = LoadingDialogFragment.newInstance(getStringRes(R.string.please_waiting));
        loadingDialogFragment.show(getChildFragmentManager(), "dialogFragment");

        UserCaptchaRequest request = new UserCaptchaRequest();
        request.mobile = mobile;
        request.type = action;

        request.execute(new ApiBase() {
            @Override
            public void onSuccess(Object response) {
                loadingDialogFragment.dismissAllowingStateLoss();
                // The countdown starts only on success, and it runs on the button passed in.
                new CaptchaCountDownTimer(KuaixinFragment.this, button).start();

                UserCaptchaRequest.UserCaptchaResponse myResponse = (UserCaptchaRequest.UserCaptchaResponse) response;
                // A non-blank captcha in the response is toasted directly; otherwise the generic
                // captcha-sent message is shown.
                if (myResponse.data != null && !StringUtil.isBlank(myResponse.data.captcha)) {
                    ToastUtil.showMessage(myResponse.data.captcha);
                } else
                    ToastUtil.showMessage(getStringRes(R.string.captcha_send));
            }

            @Override
            public boolean isActive() {
                // The callback counts as active until this fragment is detached.
                return !isDetached();
            }

            @Override
            public void onFailure(Object result) {
                showPromptValue(result);
                loadingDialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onError(String code, String error) {
                showPrompt(error);
                loadingDialogFragment.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The button is stored at once, but the listeners are attached and requiredCount is raised
     * inside the runnable handed to runWhenResumed. Each call adds its inputs to the same counters
     * without resetting them.
     */
    public void bindSubmitButton(Button button, final ImageEditTextClear... inputs) {
        submitButton = button;
        runWhenResumed(new Runnable() {
            @Override
            public void run() {
                for (ImageEditTextClear input : inputs) {
                    input.binding.editText.addTextChangedListener(inputWatcher);
                    requiredCount++;
                }

            }
        });
    }

    /**
     * The dialog targets this fragment so that PageAddressDialog can forward the picked address to
     * onAddressSelected.
     */
    public void showAddressPicker(String province, String city, String area) {
        KuaixinAddressWheelViewDialog kuaixinAddressWheelViewDialog = new PageAddressDialog(getContext(), province,
            city, area);
        kuaixinAddressWheelViewDialog.setTargetFragment(this, 0);
        kuaixinAddressWheelViewDialog.show(getFragmentManager(), "addressWheelViewDialog");
    }

    /**
     * Like the other show*Dialog helpers, it uses a public static subclass from below, sets this
     * fragment as target and passes the arguments built by createArgs. The alert and text dialogs
     * share the tag "alertDialog".
     */
    public void showAlertDialog(String title, String message, String confirmText, String cancelText) {
        Bundle bundle = KuaixinAlertDialog.createArgs(title, message, confirmText, cancelText);
        KuaixinAlertDialog kuaixinAlertDialog = new PageAlertDialog();
        kuaixinAlertDialog.setTargetFragment(this, 0);
        kuaixinAlertDialog.setArguments(bundle);
        kuaixinAlertDialog.show(getFragmentManager(), "alertDialog");
    }

    public void showTextDialog(String title, String message) {
        Bundle bundle = KuaixinTextDialog.createArgs(title, message);
        KuaixinTextDialog kuaixinAlertDialog = new PageTextDialog();
        kuaixinAlertDialog.setTargetFragment(this, 0);
        kuaixinAlertDialog.setArguments(bundle);
        kuaixinAlertDialog.show(getFragmentManager(), "alertDialog");
    }

    public void showSelectorDialog(String title, String message, boolean isMale) {
        Bundle bundle = KuaixinSelectorDialog.createArgs(title, message, isMale);
        KuaixinSelectorDialog kuaixinAlertDialog = new PageSelectorDialog();
        kuaixinAlertDialog.setTargetFragment(this, 0);
        kuaixinAlertDialog.setArguments(bundle);
        kuaixinAlertDialog.show(getFragmentManager(), "selectorDialog");
    }

    /**
     * The dialogs of the show*Dialog helpers. The fragment manager takes only public static fragment
     * classes, so their buttons reach the page through its target fragment.
     */
    public static class PageAlertDialog extends KuaixinAlertDialog {
        @Override
        public void onPositiveClick() {
            ((KuaixinFragment) getTargetFragment()).onDialogConfirm();
        }

        @Override
        public void onNegativeClick() {
            ((KuaixinFragment) getTargetFragment()).onDialogCancel();
        }
    }

    /**
     * Text dialog whose buttons forward to the target's onDialogConfirm and onDialogCancel, as
     * PageAlertDialog does.
     */
    public static class PageTextDialog extends KuaixinTextDialog {
        @Override
        public void onPositiveClick() {
            ((KuaixinFragment) getTargetFragment()).onDialogConfirm();
        }

        @Override
        public void onNegativeClick() {
            ((KuaixinFragment) getTargetFragment()).onDialogCancel();
        }
    }

    /**
     * Selector dialog that forwards its buttons to onDialogConfirm and onDialogCancel in the same
     * way.
     */
    public static class PageSelectorDialog extends KuaixinSelectorDialog {
        @Override
        public void onPositiveClick() {
            ((KuaixinFragment) getTargetFragment()).onDialogConfirm();
        }

        @Override
        public void onNegativeClick() {
            ((KuaixinFragment) getTargetFragment()).onDialogCancel();
        }
    }

    /**
     * A picked address goes to the target's onAddressSelected and the negative button goes to
     * onDialogCancel; the positive button does nothing here.
     */
    public static class PageAddressDialog extends KuaixinAddressWheelViewDialog {
        public PageAddressDialog(Context context, String province, String city, String area) {
            super(context, province, city, area);
        }

        @Override
        public void onAddressPicked(String province, String city, String area) {
            ((KuaixinFragment) getTargetFragment()).onAddressSelected(province, city, area);
        }

        @Override
        public void onPositiveClick() {

        }

        @Override
        public void onNegativeClick() {
            ((KuaixinFragment) getTargetFragment()).onDialogCancel();
        }
    }

    /**
     * Pairs ids[i] with titles[i]. titles must be at least as long as ids or indexing throws, and
     * any extra titles are ignored. For ids {"1","2"} and titles {"A","B"}, the adapter gets two
     * models, 1/A and 2/B.
     */
    public void setupPopupOptions(String[] ids, String[] titles, TextArrowComposite textArrowComposite) {
        List<PopupModel> list = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            PopupModel popupModel = new PopupModel();
            popupModel.id = ids[i];
            popupModel.title = titles[i];
            list.add(popupModel);
        }
        PopupModelAdapter popupModelAdapter = new PopupModelAdapter();
        popupModelAdapter.setItems(list);
        textArrowComposite.setAdapter(popupModelAdapter);
    }

    /**
     * Positive-button hook for the dialogs above; empty here.
     */
    public void onDialogConfirm() {

    }

    public void onDialogCancel() {

    }


    /**
     * Builds an ACTION_DIAL intent for "tel:" plus the number and starts it only from the first
     * runnable given to requestPermission (code 1, CALL_PHONE). Without a dialer app or an
     * ApiPermitActivity host, and from the second runnable, the dial prompt is shown instead.
     */
    public final void dialPhone(final String number) {
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null && getActivity() instanceof ApiPermitActivity) {
            ((ApiPermitActivity) getActivity()).requestPermission(1, Manifest.permission.CALL_PHONE, new Runnable() {
                @Override
                public void run() {
                    startActivity(intent);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    showPromptRes(R.string.msg_on_unable_to_dial);
                }
            });
        } else {
            showPromptRes(R.string.msg_on_unable_to_dial);
        }
    }


    /**
     * Fills the empty-state layout with the given image, centered, and the given string, then
     * passes it to attachEmptyView so that its visibility follows the adapter.
     */
    public final void showEmptyView(final BaseAdapter adapter, int imageId, int textId) {
        View view = View.inflate(getAppContext(), R.layout.view_empty, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.itemEmptyImage);
        imageView.setImageResource(imageId);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        TextView textView = (TextView) view.findViewById(R.id.itemEmptyText);
        textView.setText(getString(textId));
        attachEmptyView(adapter, view);
    }

    /**
     * The view is laid over the frame layout at full size. Its visibility changes only when the
     * adapter reports a data change: visible when the adapter is empty, gone otherwise.
     */
    public final void attachEmptyView(final BaseAdapter adapter, final View view) {
        getFrameLayout().addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adapter.registerDataSetObserver(
                new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        if (adapter.isEmpty())
                            view.setVisibility(View.VISIBLE);
                        else
                            view.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Returns the DATA column of the first row for the uri. It returns "" when the query, the
     * column lookup or the read throws, which includes a null cursor.
     */
    public String getPathFromUri(Uri uri) {
        String path = "";
        try {
            String[] p = {MediaStore.Images.Media.DATA};
            Cursor cursor = CoreApp.getContext().getContentResolver().query(uri, p, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
            cursor.close();
        } catch (Exception e) {
            path = "";
        }
        return path;
    }

    /**
     * For each row of the picked contact uri, reads its _id, queries the phone rows with that
     * CONTACT_ID and passes each phone cursor to onPhoneCursor. Nothing happens when data is null.
     */
    public void handleContactPick(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            // get each picked contact's _id
            ContentResolver resolver = CoreApp.getContext().getContentResolver();
            // ContentResolver.query may return null; the loop condition and the close check both
            // allow for it.
            Cursor cursor = resolver.query(uri, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                Cursor phones_cursor = CoreApp.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                // The phone cursor is passed on open and is not closed here, and it may be null if
                // the provider returns none.
                onPhoneCursor(phones_cursor);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Receives each phone cursor from handleContactPick; empty here so that subclasses can
     * override it.
     */
    public void onPhoneCursor(Cursor cursor) {

    }
}
