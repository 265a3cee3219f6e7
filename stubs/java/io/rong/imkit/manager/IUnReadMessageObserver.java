package io.rong.imkit.manager;

/** Small stand-in for the IM SDK (not the SDK): told the unread count of the conversation types it watches. */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
