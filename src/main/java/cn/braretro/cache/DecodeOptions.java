/*
 * Decode parameters; isValid is true when any size, sample, exact-size or rotation setting is
 * requested, and flagged does not count.
 */
package cn.braretro.cache;

public class DecodeOptions {
  public int width = 0;
  public int height = 0;
  public int sampleSize = 0;
  public boolean flagged = false;
  public boolean exactSize = false;
  public int rotation = 0;
  public boolean isValid() {
    return (sampleSize > 0) || (width > 0 && height > 0) || exactSize || rotation > 0;
  }
}
