/*
 * Manages the profile page and replaces the avatar image through a chain of activity results.
 * Confirming the page's dialog asks for camera permission and, when external storage is mounted,
 * captures a photo into a fixed file (request 100); cancelling the dialog opens an image picker
 * (request 200). Either result goes to cropImage, whose square crop returns a bitmap (request
 * 300). That bitmap is decoded, written to CapturedImagePath.IMAGE_PATH, uploaded through
 * UserInfoHandler and shown in the avatar view. The upload response in onSuccess builds the image
 * URL, passes it to loadUserDetail and stores it in UserPreferences; the later detail response
 * shows a success toast.
 */
package com.dorsavel.mvvm.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.braretro.cache.BitmapDecoder;
import cn.braretro.util.DeviceUtils;
import cn.braretro.util.FileUtil;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.loan.ImageUploadRequest;
import com.dorsavel.api.user.UserDetailRequest;
import com.dorsavel.config.UploadPaths;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.ToastUtil;
import com.dorsavel.databinding.ViewPageUserInfoBinding;
import com.dorsavel.mvvm.model.form.CapturedImagePath;
import com.dorsavel.mvvm.model.form.ProfileInfoModel;
import com.dorsavel.mvvm.user.handlers.SettingsClickHandler;
import com.dorsavel.mvvm.user.handlers.UserInfoHandler;
import com.dorsavel.util.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 包含界面的逻辑：
 * <br/>
 * 个人信息管理。
 */
public class UserInfoFragment extends KuaixinFragment {
	ViewPageUserInfoBinding binding;
	UserInfoHandler presenter;

	@Override public View createTopView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.base_resource);
	}

	@Override public void onSuccess(Object result) {
		if (result instanceof ImageUploadRequest.ImageUploadResponse) {
			ImageUploadRequest.ImageUploadResponse resp = (ImageUploadRequest.ImageUploadResponse) result;
			if (!StringUtil.isBlank(resp.data)) {
				// The URL is the upload base path plus the returned data plus a .jpg suffix, so
				// data "abc" gives UploadPaths.uploadPath + "abc.jpg". A blank data string skips
				// both the detail load and the stored image.
				String imgUrl = UploadPaths.uploadPath + resp.data + ".jpg";
				presenter.loadUserDetail(imgUrl);
				UserPreferences.setUserImage(imgUrl);
			}
		} else if (result instanceof UserDetailRequest.UserDetailResponse) {
			ToastUtil.showMessageRes(R.string.head_image_modify_success);
		}
	}

	@Override public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
		return createBackButton(inflater, container);
	}

	@Override protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
		binding = ViewPageUserInfoBinding.inflate(inflater, parent, false);
		ProfileInfoModel model = new ProfileInfoModel();
		binding.setUserInfoModel(model);
		SettingsClickHandler clickHandler = new SettingsClickHandler(this);
		binding.setClickHandler(clickHandler);
		presenter = new UserInfoHandler(this, binding);
		binding.setViewModel(presenter);
		return binding.getRoot();
	}

	@Override public View createBottomView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	/**
	 * Overwrites the file at CapturedImagePath.IMAGE_PATH with the bitmap as a JPEG at quality
	 * 100. If the file cannot be opened, the exception is printed and the method returns without
	 * writing.
	 */
	private void saveBitmap(Bitmap mBitmap) {
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(CapturedImagePath.IMAGE_PATH);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The stream is flushed and closed in finally, so it is released whether or not
			// compression succeeded.
			if (fOut != null) {
				try {
					fOut.flush();
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void cropImage(Uri uri) {
		//com.android.camera.action.CROP截图方式
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");//设置资源uri和类型
		intent.putExtra("crop", "true");//发送裁剪信号
		intent.putExtra("aspectX", 1);//X方向上的比例
		intent.putExtra("aspectY", 1);//Y方向上的比例
		intent.putExtra("outputX", 320);//裁剪区的宽
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);//是否返回数据
		// Request code 300 routes the crop result to the third case of onActivityResult, which
		// reads the bitmap from the data extra.
		startActivityForResult(intent, 300);
	}

	@Override public void onDialogConfirm() {
		requestCameraPermission(new Runnable() {
			@Override public void run() {
				if (StorageUtils.isSdCardMounted()) {
					// Any earlier capture at that path is deleted before the camera is asked to
					// write a new one there.
					FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory(), "sampleapp_thumb.jpg"));
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "sampleapp_thumb.jpg")));
					startActivityForResult(cameraIntent, 100);
				} else {
					showPromptRes(R.string.no_sd_card);
				}
			}
		});
	}

	@Override public void onDialogCancel() {
		Intent intent = new Intent();
		// On KitKat or later the picker is ACTION_PICK over external images; older versions use
		// ACTION_GET_CONTENT.
		if (DeviceUtils.isKitKatOrLater()) {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		} else {
			intent.setAction(Intent.ACTION_GET_CONTENT);
		}
		intent.setType("image/*");
		startActivityForResult(intent, 200);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 100:
				// The camera writes to the file given in EXTRA_OUTPUT, so this case ignores data
				// and crops that file.
				if (resultCode == Activity.RESULT_OK) {
					File temp = new File(Environment.getExternalStorageDirectory(), "sampleapp_thumb.jpg");
					cropImage(Uri.fromFile(temp));
				}
				break;
			case 200:
				if (resultCode == Activity.RESULT_OK && data != null) {
					cropImage(data.getData());
				}
				break;
			case 300:
				if (resultCode == Activity.RESULT_OK && data != null) {
					// The bitmap handling is passed to runWhenResumed instead of running directly
					// in this callback.
					runWhenResumed(new Runnable() {
						@Override public void run() {
							Bundle extras = data.getExtras();
							Bitmap bmp = extras != null ? (Bitmap) extras.getParcelable("data") : null;
							if (bmp != null) {
								bmp = BitmapDecoder.decodeBitmap(bmp);
								saveBitmap(bmp);
								presenter.uploadImage();
								binding.avatar.setImageBitmap(bmp);
								// The temporary camera file is deleted only after a non-null crop
								// bitmap has been saved and shown.
								FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory(), "sampleapp_thumb.jpg"));
							}
						}
					});
				}
				break;
		}
		// super is called for every request code, including those not matched above.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
