/*
 * Builds and queues a Volley request for an API path, maps transport errors to coded failures, and
 * hands parsed responses to deliverResponse on the main thread. execute checks connectivity, then
 * on the HTTP executor joins getWechatApiUrl with getApiPath and picks a body or query-string
 * request from usesPostBody. sendRequest builds a plain JacksonRequest, or a
 * MultipartJacksonRequest with those parts when getHeaders returns a list. Subclasses shape the
 * request by overriding usesPostBody, getHeaders, getParams, createRetryPolicy and
 * getWechatApiUrl.
 */
package com.dorsavel.api.request;

import android.content.Context;

import cn.braretro.CoreApp;
import cn.braretro.rest.api.ApiCallback;
import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;
import cn.braretro.rest.api.base.AbstractApiRequest;
import cn.braretro.rest.api.base.error.NoNetworkError;
import cn.braretro.thread.ThreadManager;
import cn.braretro.util.NetworkUtil;
import cn.braretro.util.StringUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import cn.braretro.volley.FormPart;
import cn.braretro.volley.toolbox.JacksonRequest;
import cn.braretro.volley.toolbox.MultipartJacksonRequest;
import cn.braretro.volley.RequestQueueManager;

import com.dorsavel.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ApiRequest实现一次完整的网络请求，并且把返回结果发送到callback中 基类中没有和UI相关的代码，所有的UI相关代码都在callback中实现
 */
public abstract class ApiRequest extends AbstractApiRequest {

	public final String baseUrl = "http://203.0.113.10:8100/";

	/**
	 * 用于重写获取wechat api的地址
	 */
	public String getWechatApiUrl() {
		return getStringRes(R.string.wechat_api_url);
	}

	/**
	 * 获取应用Context
	 */
	protected final Context getContext() {
		return CoreApp.getContext();
	}

	/**
	 * Resolves strings through the application Context from CoreApp, so it works without an
	 * Activity.
	 */
	protected final String getStringRes(int resId) {
		return getContext().getResources().getString(resId);
	}

	/**
	 * 在HTTP线程池中异步执行
	 */
	@Override
	protected final void runAsync(Runnable task) {
		ThreadManager.HTTP_EXECUTOR.execute(task);
	}

	/**
	 * 在主线程执行
	 */
	@Override
	protected final void postToMain(Runnable task) {
		CoreApp.runOnMainThread(task);
	}

	/**
	 * 覆盖此方法用于使用 post请求
	 */
	protected boolean usesPostBody() {
		return false;
	}

	/***
	 * 请求的重试策略
	 */
	protected RetryPolicy createRetryPolicy() {
		// Applied only in the non-multipart branch of sendRequest.
		return new DefaultRetryPolicy();
	}

	/**
	 * 覆盖此方法返回multipart请求的各部分，不为空时使用multipart请求
	 */
	protected List<FormPart> getHeaders() {
		return null;
	}

	/**
	 * 发送请求
	 * 
	 * @param callback
	 */
	public void sendRequest(String url, HashMap<String, String> headers, Class<?> clazz, final ApiCallback callback) {

		JacksonRequest request = null;
		if (getHeaders() == null) {
			request = new JacksonRequest<JsonAwareObject>(url, usesPostBody(), headers, getParams(), (Class<JsonAwareObject>) clazz,
					new Response.Listener<JsonAwareObject>() {
						@Override
						public void onResponse(final JsonAwareObject response) {
							// The parsed response is posted to the main thread before
							// deliverResponse runs.
							CoreApp.runOnMainThread(new Runnable() {
								@Override
								public void run() {
									ApiRequest.this.deliverResponse(callback, response);
								}
							});
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Both branches map errors the same way: a TimeoutError gives 6000,
							// and a ServerError gives 6002 with error_server for status 500 or
							// error_server_cant_connect for any other status. Every other
							// VolleyError gives 6003; for example, a 404 ServerError yields 6002
							// with error_server_cant_connect.
							if (error instanceof TimeoutError) {
								callback.onFailure("6000", getStringRes(R.string.error_msg_socket_time_out));
							} else if (error instanceof ServerError) {
								int statusCode = ((ServerError) error).networkResponse.statusCode;
								if (statusCode == 500) {
									callback.onFailure("6002", getStringRes(R.string.error_server));
								} else {
									callback.onFailure("6002", getStringRes(R.string.error_server_cant_connect));
								}
							} else {
								callback.onFailure("6003", getStringRes(R.string.unknown_error));
							}

							error.printStackTrace();
						}
					});

			request.setRetryPolicy(createRetryPolicy());
		} else {
			MultipartJacksonRequest mpRequest = new MultipartJacksonRequest<JsonAwareObject>(url, usesPostBody(),
					headers, getParams(), (Class<JsonAwareObject>) clazz, new Response.Listener<JsonAwareObject>() {
						@Override
						public void onResponse(final JsonAwareObject response) {
							CoreApp.runOnMainThread(new Runnable() {
								@Override
								public void run() {
									ApiRequest.this.deliverResponse(callback, response);
								}
							});
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (error instanceof TimeoutError) {
								callback.onFailure("6000", getStringRes(R.string.error_msg_socket_time_out));
							} else if (error instanceof ServerError) {
								int statusCode = ((ServerError) error).networkResponse.statusCode;
								if (statusCode == 500) {
									callback.onFailure("6002", getStringRes(R.string.error_server));
								} else {
									callback.onFailure("6002", getStringRes(R.string.error_server_cant_connect));
								}
							} else {
								callback.onFailure("6003", getStringRes(R.string.unknown_error));
							}

							error.printStackTrace();
						}
					});

			mpRequest.setParts(getHeaders());
			request = mpRequest;
		}

		// Both branches end here; the queue is the app-wide one from RequestQueueManager.
		RequestQueueManager.getInstance(CoreApp.getContext()).add(request);
	}

	/**
	 * 获取param参数, 覆盖此方法用于 返回用于处理第三方param参数
	 */
	protected HashMap<String, String> getParams() {
		return null;
	}

	@Override
	public void execute(final ApiCallback callback) {
		// With no network, the callback gets a NoNetworkError through deliverError and nothing is
		// queued or run on the executor.
		if (!NetworkUtil.isNetworkAvailable(CoreApp.getContext())) {
			deliverError(callback, new NoNetworkError());
			return;
		}

		runAsync(new Runnable() {
			@Override
			public void run() {
				String url = getWechatApiUrl() + getApiPath();
				// A body request passes the map from getRequestParams as the headers argument; a
				// query request passes null there and carries the same map in the URL.
				if (usesPostBody()) {
					sendRequest(url, getRequestParams(), getResponseClass(), callback);
				} else {
					HashMap<String, String> params = getRequestParams();
					// The ? is always appended, so a null or empty map yields a URL ending in ?;
					// for {a=1, b=""} the URL ends in ?a=1&b=, with pair order following HashMap
					// iteration.
					url = url + "?" + buildQueryString(params);
					sendRequest(url, null, getResponseClass(), callback);
				}
			}
		});
	}

	/**
	 * 根据参数构建查询字符串
	 */
	private String buildQueryString(Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		// The size check guarantees at least one & was written before deleteCharAt removes the
		// trailing one.
		if (params != null && params.size() >= 1) {
			try {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
					// 如果有网络请求值为空，如果encode会抛出NullPointerException
					if (!StringUtil.isBlank(entry.getValue())) {
						builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					}
					builder.append('&');
				}
				builder.deleteCharAt(builder.length() - 1);
			} catch (UnsupportedEncodingException ex) {
				// Every Java platform must support UTF-8, so this wrapped checked exception does
				// not fire in practice.
				throw new RuntimeException("Encoding not supported: UTF-8", ex);
			}
		}
		return builder.toString();
	}

	/**
	 * 请求参数构建器
	 */
	public static class ParamBuilder extends RequestParams.Builder {
		/**
		 * Returns this so calls can be chained.
		 */
		public ParamBuilder add(String name, String value) {
			put(name, value);
			return this;
		}
	}
}
