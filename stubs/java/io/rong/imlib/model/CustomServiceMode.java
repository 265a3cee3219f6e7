package io.rong.imlib.model;

/** Small stand-in for the IM SDK (not the SDK): input bar modes (only the plain one exists here). */
public enum CustomServiceMode {
    CUSTOM_SERVICE_MODE_NO_SERVICE
}
