package cn.braretro.util;

/**
 * The same logging helpers as {@link Logger}, under the name some callers use.
 */
public class LogUtil extends Logger {
}
