package cn.braretro.cache;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

  /**
   * Closes the stream if there is one, ignoring any error in closing.
   */
  public static void close(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        // nothing to do
      }
    }
  }
}
