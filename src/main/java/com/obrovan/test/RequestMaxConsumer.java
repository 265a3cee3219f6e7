package com.obrovan.test;

public enum RequestMaxConsumer implements vb2<zw2> {
    INSTANCE;

    @Override
    public void accept(zw2 t) throws Exception {
        // Passes Long.MAX_VALUE to every zw2 it receives, through the single shared instance.
        t.h(Long.MAX_VALUE);
    }
}
