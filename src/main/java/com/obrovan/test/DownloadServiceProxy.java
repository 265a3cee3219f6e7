/*
 * Holds one process-wide LotteryPlayerController and forwards every interface call to it with the
 * same arguments and result. The wrapped implementation is chosen once, when the singleton is
 * first built: DirectDownloadService if DownloadSettings reports direct mode,
 * ProxiedDownloadService otherwise. getDownloaderImpl lets callers reach the wrapped object as the
 * library's type, but only in direct mode.
 */
package com.obrovan.test;

import android.content.Context;

public class DownloadServiceProxy implements LotteryPlayerController {

    private final LotteryPlayerController delegate;

    /**
     * Returns null whenever the delegate is not a DirectDownloadService, so callers must check the
     * result for null before using it.
     */
    public static com.liulishuo.filedownloader.services.e.a getDownloaderImpl() {
        if (DownloadServiceProxy.getInstance().delegate instanceof DirectDownloadService) {
            return (com.liulishuo.filedownloader.services.e.a) DownloadServiceProxy.getInstance().delegate;
        }
        return null;
    }

    public static DownloadServiceProxy getInstance() {
        return DownloadServiceProxy.SingletonHolder.instance;
    }

    /**
     * directMode is read only here, so changing it after the first getInstance call does not
     * switch the delegate.
     */
    private DownloadServiceProxy() {
        delegate = DownloadSettings.getInstance().directMode ? new DirectDownloadService() : new ProxiedDownloadService();
    }

    @Override
    public byte getStatus(int id) {
        return delegate.getStatus(id);
    }

    @Override
    public boolean start(String url, String path, boolean pathAsDirectory, int autoRetryTimes,
                     int callbackProgressTimes,
                     int callbackProgressMinIntervalMillis, boolean forceReDownload, DownloadCallback listener,
                     boolean isSerial) {
        return delegate.start(url, path, pathAsDirectory, autoRetryTimes,
                                 callbackProgressTimes, callbackProgressMinIntervalMillis,
                                 forceReDownload, listener, isSerial);
    }

    @Override
    public boolean pause(int id) {
        return delegate.pause(id);
    }

    @Override
    public void shutdown(boolean pause) {
        delegate.shutdown(pause);
    }

    @Override
    public void pauseAll() {
        delegate.pauseAll();
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public void bind(Context context) {
        delegate.bind(context);
    }

    @Override
    public void unbind(Context context) {
        delegate.unbind(context);
    }

    @Override
    public boolean isIdle() {
        return delegate.isIdle();
    }

    /**
     * The holder class is initialized on the first getInstance call, so the proxy is built, and
     * directMode read, lazily and exactly once.
     */
    private static final class SingletonHolder {
        private static final DownloadServiceProxy instance = new DownloadServiceProxy();
    }
}
