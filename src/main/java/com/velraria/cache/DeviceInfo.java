/*
 * Holds one device's identifiers and a timestamp, together with a checksum field. Callers fill
 * every field through setters. This class computes nothing itself, so the checksum is whatever
 * value is passed to setChecksum.
 */
package com.velraria.cache;

/**
 * Identifiers of this device, with the checksum DeviceInfoCache computes over them.
 */
public class DeviceInfo {

	private String sourceId;
	private String deviceId;
	private long timestamp;
	private String androidId;
	private String hardwareSerial;
	/**
	 * There is only a setter for this field, and nothing in this class reads the stored value
	 * back.
	 */
	private long checksum;

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public String getHardwareSerial() {
		return hardwareSerial;
	}

	public void setHardwareSerial(String hardwareSerial) {
		this.hardwareSerial = hardwareSerial;
	}

	public void setChecksum(long checksum) {
		this.checksum = checksum;
	}
}
