/*
 * Picks a barcode writer for the requested format and hands the encoding to it, creating a new
 * writer on every call. ZXing's writers are adapted to BarcodeWriter through method references.
 * UPC-A, QR code, PDF417 and Data Matrix use this package's own writer classes, assigned directly.
 */
package com.obrovan.test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCEWriter;

import java.util.Map;

public final class MultiFormatWriter implements BarcodeWriter {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType,?> hints) throws WriterException {

    BarcodeWriter writer;
    // Formats with no case, such as MAXICODE or RSS_14, reach default and throw
    // IllegalArgumentException.
    switch (format) {
      case EAN_8:
        // The method reference picks ZXing's five-argument encode overload, because
        // BarcodeWriter's method takes contents, format, width, height and hints.
        writer = new EAN8Writer()::encode;
        break;
      case UPC_E:
        writer = new UPCEWriter()::encode;
        break;
      case EAN_13:
        writer = new EAN13Writer()::encode;
        break;
      case UPC_A:
        // Assigned without a method reference, so this class implements BarcodeWriter itself.
        writer = new UpcAWriter();
        break;
      case QR_CODE:
        writer = new QRCodeWriter();
        break;
      case CODE_39:
        writer = new Code39Writer()::encode;
        break;
      case CODE_93:
        writer = new com.google.zxing.oned.Code93Writer()::encode;
        break;
      case CODE_128:
        writer = new Code128Writer()::encode;
        break;
      case ITF:
          writer = new ITFWriter()::encode;
        break;
      case PDF_417:
        writer = new Pdf417BarcodeWriter();
        break;
      case CODABAR:
        writer = new CodaBarWriter()::encode;
        break;
      case DATA_MATRIX:
        writer = new DataMatrixWriter();
        break;
      case AZTEC:
          writer = new AztecWriter()::encode;
        break;
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    // format is passed on unchanged; the ZXing writers check it again and throw
    // IllegalArgumentException if it is not their own format.
    return writer.encode(contents, format, width, height, hints);
  }

}
