package com.obrovan.test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

/**
 * This object renders a Data Matrix code as a BitMatrix 2D array of greyscale values.
 */
public final class DataMatrixWriter implements BarcodeWriter {

  /**
   * Stateless writer; one instance can encode many symbols.
   */
  public DataMatrixWriter() {
  }


  @Override
  public  BitMatrix encode(String contents,
                                              BarcodeFormat format,
                                              int width, int height,
                                              Map<EncodeHintType,?> hints) {
    // A null contents throws NullPointerException here instead of IllegalArgumentException.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is allowed; renderMatrix then falls back to the symbol's natural size.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
    }

    // Try to get force shape & min / max size
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
     Dimension minSize = null;
     Dimension maxSize = null;
    if (hints != null) {
       SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
       Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      if (requestedMinSize != null) {
        minSize = requestedMinSize;
      }
       Dimension requestedMaxSize =
          (Dimension) hints.get(EncodeHintType.MAX_SIZE);
      if  (requestedMaxSize != null) {
        maxSize = requestedMaxSize;
      }
    }

    //1. step: Data encodation
     String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

    // Picks the smallest symbol that fits the encoded codewords within the shape and size hints;
    // the final true makes it fail instead of returning null.
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

    //2. step: ECC generation
     String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    //3. step: Module placement in Matrix
    DefaultPlacement placement = new DefaultPlacement(codewords,
                                                          symbolInfo.getSymbolDataWidth(),
                                                          symbolInfo.getSymbolDataHeight());
    // Placement must run before placeModules reads modules from it.
    placement.place();

    //4. step: low-level encoding
    return placeModules(placement, symbolInfo, width, height);
  }

  /**
   * Encode the given symbol info to a bit matrix.
   *
   * @param placement The DataMatrix placement.
   * @param symbolInfo The symbol info to encode.
   * @param width The desired width of the image.
   * @param height The desired height of the image.
   * @return The bit matrix that the symbol Info represents.
   */
  private static BitMatrix placeModules(DefaultPlacement placement,
                                                               SymbolInfo symbolInfo,
                                                               int width,
                                                               int height) {
    // The data region excludes finder and timing edges; each region of d by e modules gets its own
    // border.
    int symbolWidth = symbolInfo.getSymbolDataWidth(); //without edge
    int symbolHeight = symbolInfo.getSymbolDataHeight(); //without edge

    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    int matrixY = 0;

    for (int y = 0; y < symbolHeight; y++) {
      // Fill the top edge with alternate 0 / 1
      int matrixX;
      // Each data region starts with a row of alternating modules, giving the timing pattern on
      // top.
      if ((y % symbolInfo.matrixHeight) == 0) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      matrixX = 0;
      for (int x = 0; x < symbolWidth; x++) {
        // Fill the left edge with full 1
        if ((x % symbolInfo.matrixWidth) == 0) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        // Place the module
        matrix.set(matrixX, matrixY, placement.getBit(x, y));
        matrixX++;
        // Fill the right edge with alternate 0 / 1
        if ((x % symbolInfo.matrixWidth) == symbolInfo.matrixWidth - 1) {
          matrix.set(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      // Fill the bottom edge with full 1
      if ((y % symbolInfo.matrixHeight) == symbolInfo.matrixHeight - 1) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }

    return renderMatrix(matrix, width, height);
  }

  /**
   * Takes and renders a bit matrix of a specified minimum size.
   *
   * @param matrix ByteMatrix to be rendered.
   * @param width The minimal width.
   * @param height The minimal height.
   * @return The rendered matrix.
   */
  private static BitMatrix renderMatrix(ByteMatrix matrix,
                                                               int width,
                                                               int height) {
    int matrixWidth = matrix.getWidth();
    int matrixHeight = matrix.getHeight();
    int outputWidth = Math.max(width, matrixWidth);
    int outputHeight = Math.max(height, matrixHeight);

    // Only whole-number scaling: for example a 14x14 symbol at 100x100 gives scale 7, 98 pixels,
    // and padding of 1 on each side.
    int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);

    int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
    int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

    BitMatrix output;

    // remove padding if requested width and height are too small
    if (height < matrixHeight || width < matrixWidth) {
      leftPadding = 0;
      topPadding = 0;
      output = new BitMatrix(matrixWidth, matrixHeight);
    } else {
      output = new BitMatrix(width, height);
    }

    // Starts from an all-light image so only dark modules need to be painted.
    output.clear();
    for (int matrixY = 0, outputY = topPadding; matrixY < matrixHeight; matrixY++, outputY += scale) {
      for (int matrixX = 0, outputX = leftPadding; matrixX < matrixWidth; matrixX++, outputX += scale) {
        if (matrix.get(matrixX, matrixY) == 1) {
          output.setRegion(outputX, outputY, scale, scale);
        }
      }
    }
    return output;
  }

}
