package com.obrovan.test;

import java.util.Map;

public interface BarcodeWriter {

    /**
     * Declares WriterException, so callers must handle content that cannot be encoded.
     */
    BitMatrix encode(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException;

}
