/*
 * Lets a FragmentActivity run one Runnable when a permission is held and another when it is
 * refused. requestPermission stores both under the caller's request id, then either runs one at
 * once or asks the system. onRequestPermissionsResult later looks the id up to pick which one to
 * run.
 */
package cn.braretro.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import cn.braretro.CoreApp;

import java.util.HashMap;
import java.util.Map;

public class ApiPermitActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private Map<Integer, Runnable> allowableRunnables = new HashMap<Integer, Runnable>();
    private Map<Integer, Runnable> deniedRunnables = new HashMap<Integer, Runnable>();

    public void requestPermission(int permitId, String permission, Runnable allowableRunnable, Runnable deniedRunnable) {
        if (allowableRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }

        // A second request with the same id replaces the earlier callbacks, and entries stay in
        // the maps after they run.
        allowableRunnables.put(permitId, allowableRunnable);
        if (deniedRunnable != null) {
            deniedRunnables.put(permitId, deniedRunnable);
        }

        // From API 23 permissions are granted at run time, so an ungranted one brings up the
        // system prompt rather than the denied callback.
        if (Build.VERSION.SDK_INT >= 23) {
            int apiPermission = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
            if (apiPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, permitId);
            } else {
                allowableRunnable.run();
            }
        } else {
            // Below API 23, PermissionChecker can also report an app-op denial, and only that
            // third result falls through to a system request.
            int permitResult = PermissionChecker.checkSelfPermission(CoreApp.getContext(), permission);
            if (permitResult == PermissionChecker.PERMISSION_DENIED) {
                if (deniedRunnable != null) {
                    deniedRunnable.run();
                }
                return;
            } else if (permitResult == PermissionChecker.PERMISSION_GRANTED) {
                allowableRunnable.run();
                return;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, permitId);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read, since each request asks for one permission. An empty
        // array, as when the prompt is cancelled, takes the denied path.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Runnable allowableRunnable = allowableRunnables.get(requestCode);
            if (allowableRunnable != null) {
                allowableRunnable.run();
            }
        } else {
            Runnable deniedRunnable = deniedRunnables.get(requestCode);
            if (deniedRunnable != null) {
                deniedRunnable.run();
            }
        }
    }

}
