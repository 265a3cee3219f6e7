/*
 * Draws a UPC-A barcode by turning it into an EAN-13 code and delegating to ZXing's EAN13Writer.
 */
package com.obrovan.test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

/**
 * This object renders a UPC-A code as a {@link BitMatrix}.
 */
public final class UpcAWriter implements BarcodeWriter {

  private final EAN13Writer ean13Writer = new EAN13Writer();

  @Override
  public BitMatrix encode(String contents,
                                                    BarcodeFormat format,
                                                    int width,
                                                    int height,
                                                    Map<EncodeHintType,?> hints)  {
    // Any format other than UPC_A is rejected before encoding.
    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    // Prefixing '0' turns the UPC-A digits into the EAN-13 form, for example "12345678901" becomes
    // "012345678901". EAN13Writer then validates the digits and draws the bars.
    return ean13Writer.encode('0' + contents, BarcodeFormat.EAN_13, width, height, hints);
  }

}
