package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import java.util.List;

/**
 * The user's phone-book contacts for upload. Field names are written in snake_case to match the
 * JSON keys directly, as in UserLocation.
 */
public class UserContact extends JsonAwareObject {
	public String mobile;
	public String name;
	public String cert_no;
	public String device_id;

	public List<KuaiXinContact> contact;

	public static class KuaiXinContact extends JsonAwareObject {
		public String name;
		public String mobile;
	}
}
