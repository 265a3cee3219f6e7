package com.alpha.common.ui.activity;

/**
 * The full-screen game page that follows the device's rotation (set in the manifest).
 */
public class FullScreenRotatableWebViewActivity extends FullScreenWebViewActivity {
}
