/*
 * Request body pairing user identity fields with a nested location record. Its fields use
 * snake_case names directly rather than @JsonProperty annotations.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class UserLocation extends JsonAwareObject {
	public String mobile;
	public String name;
	public String cert_no;
	/**
	 * Starts as "kx_app" unless a caller overwrites it.
	 */
	public String channel = "kx_app";
	public String device_id;

	public LixinLocation geo_history;

	/**
	 * Static nested location detail: address parts and codes as strings, plus longitude and
	 * latitude as doubles.
	 */
	public static class LixinLocation extends JsonAwareObject {
		public String province;
		public String city;
		public String district;
		public String street;
		public String street_num;
		public String city_code;
		public String ad_code;
		public String address;
		public String country;
		public String location_type;
		public String location_time;
		public double longitude;
		public double latitude;
	}
}
