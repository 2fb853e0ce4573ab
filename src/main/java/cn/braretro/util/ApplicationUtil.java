/*
 * Static helpers that read the application-wide context from CoreApp. They report the app's
 * version name, hide the soft keyboard for a view's window, and read a channel value from the
 * manifest meta-data.
 */
package cn.braretro.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.braretro.CoreApp;

/**
 * Describe the current application
 */
public class ApplicationUtil {

  /**
   * The version name of the application
   *
   * @return
   *      The version name of the application, "0.0.0" if it can't be read
   */
  public static String getVersionName() {
    String packageName = CoreApp.getContext().getPackageName();
    String errorDefaultVersionName ="0.0.0";

    try {
      // Passing 0 as the flags requests only the basic package info, which is enough for
      // versionName.
      return CoreApp
          .getContext()
          .getPackageManager()
          .getPackageInfo(packageName, 0)
          .versionName
          ;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    Log.e("ApplicationUtil", "getApplicationVersionName: failed");

    // This is reached only when the package lookup threw NameNotFoundException.
    return errorDefaultVersionName;
  }

  /**
   * Hide soft input keyboard via window token
   */
  public static void hideSoftInput(View view) {
    InputMethodManager imm = (InputMethodManager) CoreApp
        .getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);

    // new Handler() binds to the calling thread's Looper, so this must be called from a thread
    // that has one, such as the main thread. The result callback is delivered there.
    ResultReceiver callback = new ResultReceiver(new Handler()) {
      @Override
      protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Both RESULT_HIDDEN and RESULT_UNCHANGED_HIDDEN mean the keyboard ends up hidden. Any
        // other code is logged.
        if(resultCode != InputMethodManager.RESULT_HIDDEN && resultCode != InputMethodManager.RESULT_UNCHANGED_HIDDEN) {
          Log.e("ApplicationUtil", "onReceiveResult: failed to hide soft input");
        }
      }
    };
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0, callback);
  }

  public static String getUmengChannel() {
    Context context = CoreApp.getContext();
    ApplicationInfo appInfo;

    try {
      // GET_META_DATA is needed for ApplicationInfo.metaData to be filled in at all.
      appInfo = CoreApp.getContext().getPackageManager().
              getApplicationInfo(context.getPackageName(),
                      PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return null;
    }

    // toString turns the stored meta-data value into a String whatever its type, for example a
    // number.
    return appInfo.metaData.get("UMENG_CHANNEL").toString();
  }
}
