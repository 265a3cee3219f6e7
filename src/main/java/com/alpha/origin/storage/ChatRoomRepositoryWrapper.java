package com.alpha.origin.storage;

import com.obrovan.test.PlayedRecord;
import io.reactivex.Completable;

/**
 * Implements ChatRoomGateway by forwarding each request unchanged to the wrapped ChatRoomGateway.
 */
public class ChatRoomRepositoryWrapper implements ChatRoomGateway {
    private final ChatRoomGateway delegate;

    public ChatRoomRepositoryWrapper(ChatRoomGateway delegate) {
        this.delegate = delegate;
    }

    @Override
    public Completable insert(PlayedRecord request) {
        // The result, including any error it signals, comes straight from the delegate.
        return delegate.insert(request);
    }
}
