/*
 * A single image path inside the app's internal files directory, resolved once when the class
 * loads.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.CoreApp;

public class CapturedImagePath {

    public final static String IMAGE_PATH = CoreApp.getContext().getFilesDir().getAbsolutePath() + "/img.jpg";
}
