package com.obrovan.test;

import java.util.Map;

/**
 * Chooses a writer from the format and passes every argument to it unchanged. A new writer is made
 * on each call.
 */
public final class MultiFormatWriter implements MatrixWriter {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType,?> hints) throws WriterException {

    MatrixWriter writer;
    // A null format throws NullPointerException at the switch.
    switch (format) {
      case EAN_8:
        writer = new Ean8Writer();
        break;
      case UPC_E:
        writer = new UpcEWriter();
        break;
      case EAN_13:
        writer = new Ean13Writer();
        break;
      case UPC_A:
        writer = new UpcAWriter();
        break;
      case QR_CODE:
        writer = new QrCodeWriter();
        break;
      case CODE_39:
        writer = new Code39Writer();
        break;
      case CODE_93:
        writer = new Code93Writer();
        break;
      case CODE_128:
        writer = new Code128Writer();
        break;
      case ITF:
          writer = new ItfWriter();
        break;
      case PDF_417:
        writer = new Pdf417Writer();
        break;
      case CODABAR:
        writer = new CodabarWriter();
        break;
      case DATA_MATRIX:
        writer = new DataMatrixWriter();
        break;
      case AZTEC:
          writer = new AztecWriter();
        break;
      // Any other BarcodeFormat value is rejected with IllegalArgumentException rather than
      // encoded.
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    return writer.encode(contents, format, width, height, hints);
  }

}
