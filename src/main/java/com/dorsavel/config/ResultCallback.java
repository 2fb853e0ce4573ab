package com.dorsavel.config;

/**
 * onFinish is not called on success. Success only calls onSuccess2.
 */
public interface ResultCallback {

	public void onSuccess2(Object model);
	
	public void onFinish();
}
