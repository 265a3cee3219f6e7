package com.obrovan.test;

/**
 * Sample table box.
 */
public class SampleTableBox extends BaseBox {
    /**
     * Box with type "stbl".
     */
    public SampleTableBox() {
        super("stbl");
    }
}
