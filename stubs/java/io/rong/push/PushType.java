package io.rong.push;

/** Small stand-in for the IM SDK (not the SDK): where a push came from (only its own channel here). */
public enum PushType {
    RONG
}
