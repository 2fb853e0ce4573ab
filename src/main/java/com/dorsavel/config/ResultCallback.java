package com.dorsavel.config;

/**
 * onFinish is not called on success. Success only calls onSuccess.
 */
public interface ResultCallback {

	public void onSuccess(Object model);
	
	public void onFinish();
}
