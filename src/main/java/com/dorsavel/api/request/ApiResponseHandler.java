package com.dorsavel.api.request;

import cn.braretro.CoreApp;
import cn.braretro.rest.api.ApiCallback;
import cn.braretro.rest.api.base.BaseResponse;
import com.dorsavel.core.view.ToastUtil;
import cn.braretro.volley.RequestQueueManager;

import com.dorsavel.R;
import com.dorsavel.core.activity.home.KuaixinHomeActivity;

/**
 * ApiResponseHandler通用的返回结果判断，并把相关结果发送到callback中，比如按照返回的code调用callback.onFailure
 * 但是和UI相关的代码仍然应该放到具体的callback中实现
 * 
 */
public abstract class ApiResponseHandler extends ApiRequest {

	/**
	 * 进行返回结果验证,并决定是否执行success, if code = 1， return false
	 */
	@Override
	protected boolean interceptResponse(ApiCallback callback, Object response) {
		// 返回结果为空
		if (response == null) {
			// A null response fails with -1989 and stops further handling.
			deliverFailure(callback, "-1989", getStringRes(R.string.error_null_srv_response));
			return true;
		}
		
		if(response instanceof BaseResponse) {
			BaseResponse result = (BaseResponse) response;
			String code = result.getErrorCode();
			// "1" goes on to success.
			if ("1".equals(code)) {
				return false;
			}

			//重新登陆
			if("3001".equals(code)) {
				// For 3001 when this check is true, it redirects, toasts and delivers a failure,
				// then returns true, so success handling does not run. When the check is false, it
				// falls through to the next test.
				boolean isLogin = RequestQueueManager.getInstance(CoreApp.getContext()).isLoggedIn();
				if(isLogin) {
					String msg = result.getErrorMsg();
					KuaixinHomeActivity.launchRedirect(getContext(), KuaixinHomeActivity.class, 48, null);
					ToastUtil.showMessage(msg);
					deliverFailure(callback, code, msg);
					return true;
				}
			}
			
			// Every code except "0000" fails here. "0000" and responses that are not BaseResponse
			// go on to success.
			if (!"0000".equals(code)) {
				deliverFailure(callback, code, result.getErrorMsg());
				return true;
			}
		}

		return false;
	}
}
