/*
 * Only logError writes to Android's log. logDebug and logInfo discard their messages. LogBuilder
 * chains key-value pairs into one string.
 */
package cn.braretro.util;

import android.util.Log;

/**
 * Simple logging utilities
 */
public class Logger {

    public static class LogBuilder {
        private StringBuilder builder = null;

        public LogBuilder () {
            builder = new StringBuilder();
        }

        public LogBuilder addInt(String k, int v) {
            StringBuilder single = new StringBuilder();
            // Each pair is written as "key-value | ". For example, addInt("code",
            // 3).addString("msg", "ok").build() gives "code-3 | msg-ok | ".
            single.append(k).append("-").append(v).append(" | ");
            builder.append(single);
            return this;
        }

        public LogBuilder addString(String k, String v) {
            StringBuilder single = new StringBuilder();
            single.append(k).append("-").append(v).append(" | ");
            builder.append(single);
            return this;
        }

        public String build() {
            return builder.toString();
        }

        @Override
        public String toString() {
            return build();
        }
    }

    /**
     * Its body is empty, so debug and info messages are dropped.
     */
    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

}
