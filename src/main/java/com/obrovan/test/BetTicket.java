/*
 * Adds two aliases over the download record's getters. They return exactly getSoFar and getTotal,
 * so both values are byte counts.
 */
package com.obrovan.test;

import com.liulishuo.filedownloader.model.FileDownloadModel;

/**
 * A download task's record (FileDownloader's FileDownloadModel) as the downloader copy names it:
 * the bytes fetched so far and the total.
 */
public class BetTicket extends FileDownloadModel {

    public long getCurrentValue() {
        return getSoFar();
    }

    public long getTotalValue() {
        return getTotal();
    }
}
