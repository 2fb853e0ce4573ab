/*
 * Helpers that put images, backgrounds, text colors and wheel adapters on views, mostly skipping
 * the call when the input is empty. An image source starting with "http" is fetched by a
 * BitmapLoader built on the app's request queues, and the listener sets the bitmap on the view.
 * Any other non-blank source is treated as a local file path and decoded on the calling thread.
 * Blank sources and non-positive resource ids leave the view unchanged.
 */
package com.dorsavel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.braretro.CoreApp;
import cn.braretro.util.FileUtil;
import cn.braretro.util.StringUtil;
import cn.braretro.volley.RequestQueueManager;
import cn.braretro.volley.toolbox.BitmapLoader;

import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.core.view.wheelview.WheelView;
import com.dorsavel.core.view.wheelview.adapter.WheelAdapter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageLoader {

    // 身份证校验的数字
    public static String validIdChars = "1234567890xX";

    /**
     * 解析文件
     *
     * @param filePath 文件路径
     * @return Bitmap 图片
     */
    public static Bitmap decodeFile(String filePath) {
        // Returns null when the file cannot be opened or decoded. The stream is closed in finally
        // on both paths.
        Bitmap bitmap = null;
        FileInputStream in = null;
        try {
            // 调用流的解析工具解析文件图片生产位图类
            in = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static void setViewBackground(View view, int resId) {
        // Resource ids of 0 or below are skipped, so the current background stays. A null view is
        // also ignored.
        if (view != null && resId > 0) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * Unlike setViewBackground, the view is not checked here and must be non-null.
     */
    public static void setImageResource(ImageView view, int resId) {
        if (resId > 0) {
            view.setImageResource(resId);
        }
    }

    public static void setImageDrawable(ImageView view, Drawable resId) {
        if (null != resId) {
            view.setImageDrawable(resId);
        }
    }

    public static void loadImage(ImageView view, String pic) {
        if (!StringUtil.isBlank(pic)) {
            // Any string starting with "http", https included, goes over the network. A new
            // BitmapLoader is built on each call.
            if (pic.startsWith("http")) {
                BitmapLoader mBitmapLoader = new BitmapLoader(
                        RequestQueueManager.getInstance(CoreApp.getContext()).getQueue(),
                        CoreApp.getRequestQueue());
                mBitmapLoader.get(pic, BitmapLoader.getImageListener(view, 0, 0));
            } else {
                // A path that does not exist is ignored. A file that exists but fails to decode
                // passes null to setImageBitmap, which clears the view.
                if (FileUtil.fileExists(pic)) {
                    Bitmap bitmap = decodeFile(pic);
                    view.setImageBitmap(bitmap);
                }
            }
        }
    }

    public static void setTextColor(KuaixinTextView view, int resId) {
        view.setTextColor(resId);
    }

    /**
     * A null adapter leaves the wheel's current adapter in place.
     */
    public static void setWheelAdapter(WheelView view, WheelAdapter adapter) {
        if (adapter != null) {
            view.setViewAdapter(adapter);
        }
    }

    public static void loadImageWithFlag(ImageView view, String pic) {
        if (!StringUtil.isBlank(pic)) {
            if (pic.startsWith("http")) {
                BitmapLoader mBitmapLoader = new BitmapLoader(
                        RequestQueueManager.getInstance(CoreApp.getContext()).getQueue(),
                        CoreApp.getRequestQueue());
                BitmapLoader.ImageListener listener = BitmapLoader.getImageListener(view, 0, 0);
                // This is the only difference from loadImage: useCache is switched on before the
                // request is issued.
                mBitmapLoader.useCache = true;
                mBitmapLoader.get(pic, listener);
            } else {
                if (FileUtil.fileExists(pic)) {
                    Bitmap bitmap = decodeFile(pic);
                    view.setImageBitmap(bitmap);
                }
            }
        }
    }
}
