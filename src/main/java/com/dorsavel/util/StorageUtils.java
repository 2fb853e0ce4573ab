/*
 * Reports true only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount
 * gives false.
 */
package com.dorsavel.util;

import android.os.Environment;

public class StorageUtils {

	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
