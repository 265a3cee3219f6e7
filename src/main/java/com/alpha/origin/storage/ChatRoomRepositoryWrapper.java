package com.alpha.origin.storage;

import com.obrovan.test.RequestPayload;
import io.reactivex.Completable;

/**
 * Implements ChatRoomGateway by forwarding each request unchanged to the wrapped ChatRoomApi.
 */
public class ChatRoomRepositoryWrapper implements ChatRoomGateway {
    private final ChatRoomApi delegate;

    public ChatRoomRepositoryWrapper(ChatRoomApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public Completable sendRequest(RequestPayload request) {
        // The result, including any error it signals, comes straight from the delegate.
        return delegate.sendRequest(request);
    }
}
