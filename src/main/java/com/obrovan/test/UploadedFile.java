/*
 * Upload response, read only for the URL of the stored file.
 */
package com.obrovan.test;

public class UploadedFile {
    private String url;

    public String getUrl() {
        return url;
    }
}
