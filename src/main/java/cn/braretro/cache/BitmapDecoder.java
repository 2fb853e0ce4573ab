package cn.braretro.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * Decodes bitmaps from files, sized and turned as DecodeOptions ask.
 */
public class BitmapDecoder {

  /**
   * Largest width or height of a bitmap given to decodeBitmap.
   */
  private static final int MAX_SIDE = 640;

  /**
   * Null when the file can't be decoded. Without valid options the file is decoded as it is.
   * sampleSize gives the sample size directly; width and height let the decoder sample down while
   * the result stays at least that big, and exactSize then scales it to exactly that size.
   * rotation turns the result clockwise by that many degrees.
   */
  public static Bitmap decodeFile(String path, DecodeOptions options) {
    if (options == null || !options.isValid()) {
      return BitmapFactory.decodeFile(path);
    }
    BitmapFactory.Options opts = new BitmapFactory.Options();
    if (options.sampleSize > 0) {
      opts.inSampleSize = options.sampleSize;
    } else if (options.width > 0 && options.height > 0) {
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, opts);
      int sample = 1;
      while (opts.outWidth / (sample * 2) >= options.width && opts.outHeight / (sample * 2) >= options.height) {
        sample *= 2;
      }
      opts = new BitmapFactory.Options();
      opts.inSampleSize = sample;
    }
    Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
    if (bitmap == null) return null;
    if (options.exactSize && options.width > 0 && options.height > 0) {
      bitmap = Bitmap.createScaledBitmap(bitmap, options.width, options.height, true);
    }
    if (options.rotation > 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(options.rotation);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    return bitmap;
  }

  /**
   * Scales a bitmap down so that neither side is longer than 640 pixels; a smaller one is returned
   * as it is.
   */
  public static Bitmap decodeBitmap(Bitmap bitmap) {
    int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
    if (longest <= MAX_SIDE) return bitmap;
    float scale = (float) MAX_SIDE / longest;
    return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
        Math.round(bitmap.getHeight() * scale), true);
  }
}
