/*
 * Reads the device's maximum texture size through the GLES10 query and then the GLES20 query into
 * the same array, logging each, and returns the second result.
 */
package cn.braretro.ui.gl;

import android.opengl.GLES10;
import android.opengl.GLES20;
import android.util.Log;

public class GLUtil {
    private static int maxTextureSize = 0;

    public static int getMaxTextureSize() {
        if (maxTextureSize > 0) {
            return maxTextureSize;
        }

        final int[] max = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, max, 0);
        Log.i("GLUtil", "getMaxTextureSize: GLES10 " + max[0]);

        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, max, 0);
        Log.i("GLUtil", "getMaxTextureSize: GLES20 " + max[0]);

        return max[0];
    }
}
