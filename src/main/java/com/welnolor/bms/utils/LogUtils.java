/*
 * Thin wrappers over android.util.Log. Each public method drops null content, turns the rest into
 * a string and sends it at its priority through logChunked. logDefault logs at error priority
 * under the package-name tag, and logInfoValue behaves like logInfo.
 */
package com.welnolor.bms.utils;

import android.util.Log;

public class LogUtils {

    public static void logDebug(String tag, Object content) {
        if (content == null) return;
        logChunked(Log.DEBUG, tag, content.toString());
    }

    private static void printLog(int priority, String tag, String chunk) {
        Log.println(priority, tag, chunk);
    }

    public static void logDefault(Object content) {
        logError("com.welnolor.bms", content);
    }

    public static void logError(String tag, Object content) {
        if (content == null) return;
        logChunked(Log.ERROR, tag, content.toString());
    }

    public static void logInfo(String tag, Object content) {
        if (content == null) return;
        logChunked(Log.INFO, tag, content.toString());
    }

    /**
     * 分段打印
     *
     * @param priority 日志类型
     * @param tag      TAG
     * @param msg      主要内容
     *                 logcat 输出日志长度有限制的,因此如果一条日志太长会被截断
     */
    private static void logChunked(int priority, String tag, String msg) {
        // Messages longer than 2400 characters print in 2400-character pieces: 5000 characters
        // print as 2400, 2400 and 200, while exactly 2400 prints once, unsplit.
        int maxLogSize = 2400;
        if (msg.length() > maxLogSize) {
            while (msg.length() != 0) {
                printLog(priority, tag, msg.substring(0, Math.min(msg.length(), maxLogSize)));
                // Stops after the last piece, since substring(2400) on a shorter string would
                // throw.
                if (msg.length() <= maxLogSize) break;
                msg = msg.substring(maxLogSize);
            }
            return;
        }
        printLog(priority, tag, msg);
    }

    public static void logVerbose(String tag, Object content) {
        if (content == null) return;
        logChunked(Log.VERBOSE, tag, content.toString());
    }

    public static void logInfoValue(String tag, Object content) {
        if (content == null) return;
        logChunked(Log.INFO, tag, content.toString());
    }
}
