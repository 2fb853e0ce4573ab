package cn.braretro.log;

import android.util.Log;

/**
 * 开发人员日志记录器，目前只输出错误日志。
 */
public class Logger {

	/**
	 * Logger的调试日志，当前不输出。
	 * 
	 * @param tag
	 *            模块名，模块名长度最好不要超过8个英文字符。
	 * @param msg
	 *            调试信息。
	 */
	public static void debug(String tag, String msg) {
	}

	/**
	 * Logger的信息日志，当前不输出。
	 * 
	 * @param tag
	 *            模块名，模块名长度最好不要超过8个英文字符。
	 * @param msg
	 *            日志信息。
	 */
	public static void info(String tag, String msg) {
	}

	/**
	 * Logger的错误日志。
	 *
	 * @param tag
	 *            模块名，模块名长度最好不要超过8个英文字符。
	 * @param o
	 *            日志信息。
	 */
	public static void error(String tag, String o) {
			// Only error reaches logcat. Debug and info have empty bodies, so their arguments are
			// still built but nothing is printed.
			Log.e(tag, o);
	}

}
