package com.velraria.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Reads the app's own device id from the file "device_id" in the app's files folder. The first read
 * writes a new random id there, one line long, so the id stays the same for this installation.
 */
public class DeviceIdReader {

	private static DeviceIdReader instance = null;

	private final File file;

	private DeviceIdReader(Context context) {
		file = new File(context.getFilesDir(), "device_id");
	}

	public static synchronized DeviceIdReader getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceIdReader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The id as stored, with its line end; null when the file can't be read or written.
	 */
	public synchronized String readDeviceId() {
		try {
			if (!file.exists()) {
				OutputStream out = new FileOutputStream(file);
				try {
					out.write((UUID.randomUUID().toString() + "\n").getBytes("UTF-8"));
				} finally {
					out.close();
				}
			}
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[(int) file.length()];
				int n = in.read(buf);
				return new String(buf, 0, Math.max(n, 0), "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
