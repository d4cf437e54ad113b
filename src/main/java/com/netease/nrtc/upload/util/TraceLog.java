/*
 * Forwards log calls to Trace, prefixing every tag with "Nrtc_"; logWarn goes to Trace.error, and
 * logNosUi uses the fixed tag "Nrtc_nos-ui".
 */
package com.netease.nrtc.upload.util;

import com.netease.nrtc.base.Trace;

public class TraceLog {

    public static void logDebug(String tag, String msg) {
        Trace.debug("Nrtc_" + tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Trace.info("Nrtc_" + tag, msg);
    }

    public static void logError(String tag, String msg, Exception e) {
        // e must be non-null; its stack trace is printed and its toString is appended to the
        // message.
        e.printStackTrace();
        Trace.error("Nrtc_" + tag, msg + "\n" + e);
    }

    public static void logWarn(String tag, String msg) {
        Trace.error("Nrtc_" + tag, msg);
    }

    public static void logNosUi(String msg) {
        Trace.info("Nrtc_" + "nos-ui", msg);
    }

    public static void logVerbose(String tag, String msg) {
        Trace.verbose("Nrtc_" + tag, msg);
    }
}
