/*
 * Static facade that forwards each logging, setup and stack-trace call to one shared
 * DefaultLogPrinter and returns that printer's int results unchanged. It also keeps a separate
 * on/off flag, which is read only through isEnabled and changed only through setEnabled; none of
 * the forwarding methods here check it.
 */
package com.obrovan.test;

import android.content.Context;

public final class AppLog {
    /**
     * One printer instance is shared by every static method, so changing the logging
     * implementation means changing this initializer.
     */
    public static final LogPrinter logger = new DefaultLogPrinter();
    /**
     * Evaluated once at class load: true only when the system property persist.sys.log.ctrl reads
     * exactly "yes", with "no" passed as the default. setEnabled can override it at runtime.
     */
    private static boolean enabled = SystemPropertyReader.get("persist.sys.log.ctrl", "no").equals("yes");

    public static int log(String tag, String msg) {
        return logger.log(tag, msg);
    }

    public static int error(String tag, String msg, Throwable throwable) {
        return logger.error(tag, msg, throwable);
    }

    public static int warn(String tag, String msg) {
        return logger.warn(tag, msg);
    }

    public static int trace(String tag, String msg) {
        return logger.trace(tag, msg);
    }

    public static int debug(String tag, String msg) {
        return logger.debug(tag, msg);
    }

    public static int verbose(String tag, String msg) {
        return logger.verbose(tag, msg);
    }


    public static int info(String tag, String msg, Throwable throwable) {
        return logger.info(tag, msg, throwable);
    }

    public static int warnThrowable(String tag, Throwable throwable) {
        return logger.warnThrowable(tag, throwable);
    }

    public static void init(Context context, String module) {
        logger.init(context, module);
    }

    public static void initFile(Context context, String module) {
        logger.initFile(context, module);
    }

    public static void startWriting(Context context, String module) {
        logger.startWriting(context, module);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AppLog.enabled = enabled;
    }

    public static String getStackTraceText(Throwable throwable) {
        return logger.getStackTraceText(throwable);
    }
}
