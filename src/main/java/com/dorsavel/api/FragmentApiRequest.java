/*
 * Runs a request from ApiResponseHandler and sends its outcome either to a plain ResultCallback or
 * to a KuaixinFragment. The fragment path ties one request to one loading dialog and to the
 * fragment's pull-refresh prompt. It runs optional error and failure hooks before telling the
 * fragment it finished.
 */
package com.dorsavel.api;

import cn.braretro.app.fragment.dialog.LoadingDialogFragment;
import cn.braretro.rest.api.ApiCallback;

import com.dorsavel.R;
import com.dorsavel.api.request.ApiResponseHandler;
import com.dorsavel.config.ResultCallback;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.util.ResourceUtils;

public abstract class FragmentApiRequest extends ApiResponseHandler {
	
	/**
	 * Both onError and onFailure map to onFinish, onSuccess is forwarded only when callback is
	 * non-null, and success never calls onFinish.
	 */
	public void requestWithCallback(final ResultCallback callback) {
		this.execute(new ApiCallback() {
			@Override
			public void onError(Object resultObject) {
				callback.onFinish();
			}
			
			@Override
			public void onFailure(String errorCode, String errorDesc) {
				callback.onFinish();
			}
			
			@Override
			public void onSuccess(Object responseObject) {
				if(callback != null) {
					callback.onSuccess(responseObject);
				}
			}
		});
	}
	
	/**
	 * Exactly one progress style is used: with pull enabled no dialog is shown and the pull prompt
	 * is updated, otherwise the please_waiting dialog is shown.
	 */
	public void requestWithDialog(final KuaixinFragment fragment) {
		this.requestWithLoading(fragment, !fragment.isPullEnabled(), 
				ResourceUtils.getString(R.string.please_waiting), fragment.isPullEnabled(), null, null);
	}
	
	public void requestWithLoading(final KuaixinFragment fragment, final boolean showLoading, String message, 
			final boolean pullEnabled, final Runnable errorRunnable, final Runnable failureRunnable) {
		if(fragment != null && pullEnabled) {
			fragment.onDataUpdated(true);
		}
		// Built even when it is not shown, so every callback can refer to it;
		// dismissAllowingStateLoss avoids the exception Android throws if the fragment state was
		// already saved.
		final LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance(message);
		if (showLoading) {
			loadingDialog.show(fragment.getChildFragmentManager(), "dialogFragment");
		}

		this.execute(new ApiCallback() {
			@Override
			public void onError(Object resultObject) {
				fragment.showPromptValue(resultObject);
				// 如果显示进度则隐藏
				if (showLoading && fragment != null) {
					loadingDialog.dismissAllowingStateLoss();
				}
				if(pullEnabled && fragment != null) {
					fragment.hidePrompt(false);
				}
				if (errorRunnable != null) {
					errorRunnable.run();
				}
				fragment.onFinish();
			}
			
			@Override
			public void onFailure(String errorCode, String errorDesc) {
				// 如果显示进度则隐藏
				if (showLoading) {
					loadingDialog.dismissAllowingStateLoss();
				}
				fragment.showPrompt(errorDesc);
				if(pullEnabled && fragment != null) {
					fragment.hidePrompt(false);
				}
				if (failureRunnable != null) {
					failureRunnable.run();
				}
				fragment.onFinish();
			}

			@Override
			public void onSuccess(final Object responseObject) {
				// 如果显示进度则隐藏
				if (showLoading) {
					loadingDialog.dismissAllowingStateLoss();
				}

				if (fragment != null) {
					// Success is handed to the fragment through runWhenResumed rather than called
					// directly, and unlike the error paths, fragment.onFinish is not called here.
					fragment.runWhenResumed(new Runnable() {
						@Override
						public void run() {
							fragment.onSuccess(responseObject);
						}
					});
				}
				if(pullEnabled && fragment != null) {
					// The pull prompt is hidden with true here, but with false on the error and
					// failure paths.
					fragment.hidePrompt(true);
				}
			}
		});
	}
}
