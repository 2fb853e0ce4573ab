/*
 * Looks up strings, formatted strings and colours through the application context's resources, so
 * callers need no Activity or Fragment.
 */
package com.dorsavel.util;

import cn.braretro.CoreApp;

public class ResourceUtils {

	public static String getString(int resId){
		return CoreApp.getContext().getResources().getString(resId);
	}
	
	public static String getFormattedString(int resId,Object... formatArgs){
		return CoreApp.getContext().getResources().getString(resId, formatArgs);
	}
	
	public static int getColor(int resId){
		return CoreApp.getContext().getResources().getColor(resId);
	}
}
