/*
 * Declares one operation that turns content into a BitMatrix of the given format, size and ZXing
 * encode hints, throwing WriterException when encoding fails.
 */
package com.obrovan.test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public interface BarcodeWriter {

    BitMatrix encode(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException;

}
