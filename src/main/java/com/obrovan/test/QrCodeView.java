/*
 * Receives one page of links, along with the total count and the refresh flag.
 */
package com.obrovan.test;

import java.util.List;

/** The promotion QR screen: receives the user's promotion links. */
public interface QrCodeView {
    void onDataLoaded(int total, List<ExpandInfo> list, boolean refresh);
}
