/*
 * Builds one DeviceInfo from the device id read by DeviceIdReader, the Android id, the hardware
 * serial and the current time, stamps it with an Adler32 checksum, and caches it for the process.
 * A null context or an empty device id leaves nothing cached, so the next getInstance call tries
 * again.
 */
package com.velraria.cache;

import android.content.Context;

import com.velraria.id.common.util.DeviceIdentifiers;
import com.velraria.id.common.util.StringUtils;

import java.util.zip.Adler32;

public class DeviceInfoCache {
	
	static final Object lock = new Object();
	
	static String signatureSalt = "d6fc3a4a06adbde89223bvefedc24fecde188aaa9161";
	
	private static DeviceInfo instance = null;
	
	static long computeChecksum(DeviceInfo info) {
		if(info == null) return 0L;
		// Fields are joined in the order source id, device id, timestamp, Android id, serial; %s
		// writes a null field as the text null.
		String id = String.format("%s%s%s%s%s", info.getSourceId(), info.getDeviceId(), info.getTimestamp(), info.getAndroidId(), info.getHardwareSerial());
		if(StringUtils.isEmpty(id)) {
			return 0L;
		}

		Adler32 ck = new Adler32();
		ck.reset();
		ck.update(id.getBytes());
		return ck.getValue();
	}
	
	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance != null) {
			return instance;
		}

		if (context != null) {
			instance = createDeviceInfo(context);
			return instance;
		}

		return null;
	}
	
	private static DeviceInfo createDeviceInfo(Context context) {
		if (context == null) {
			return null;
		}
		new DeviceInfo();
		synchronized (lock) {
			String deviceId = DeviceIdReader.getInstance(context).readDeviceId();
			if (StringUtils.isEmpty(deviceId)) {
				return null;
			}
			if(deviceId.endsWith("\n")) {
				// 去掉末尾的换行符
				deviceId = deviceId.substring(0, deviceId.length() - 1);
			}
			DeviceInfo instance = new DeviceInfo();
			long timeStamp = System.currentTimeMillis();
			String androidId = DeviceIdentifiers.getAndroidId(context);
			String hwserial = DeviceIdentifiers.getHardwareSerial(context);
			instance.setAndroidId(androidId);
			// The source id is set to the same Android id value.
			instance.setSourceId(androidId);
			instance.setTimestamp(timeStamp);
			instance.setHardwareSerial(hwserial);
			instance.setDeviceId(deviceId);
			long checkSum = computeChecksum(instance);
			instance.setChecksum(checkSum);

			return instance;
		}
	}
}
