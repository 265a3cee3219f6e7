/*
 * Renders text as a QR code bit matrix using the ZXing encoder. encode checks its arguments and
 * reads the error-correction level and margin from the hints, defaulting to L and 4. It then
 * passes the encoded symbol to renderResult, which scales it up by a whole factor and centres it
 * in an output at least as large as requested.
 */
package com.obrovan.test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public final class QRCodeWriter implements BarcodeWriter {
    // Scales each module by the largest whole factor that fits and centres the result
    private static BitMatrix renderResult(QRCode code, int width, int height, int quietZone) {
        ByteMatrix input = code.getMatrix();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The quiet zone is counted on both sides to choose the scale, but it is never drawn; it
        // only ends up as part of the padding.
        int qrWidth = (inputWidth + (quietZone << 1)) + 0;
        int qrHeight = (inputHeight + (quietZone << 1)) + 0;
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);
        // For a 21-module symbol with a quiet zone of 4, qrWidth is 29; at width 100 the scale is
        // 3 and leftPadding is (100 - 63) / 2 = 18.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int inputY = 0;
        int outputY = topPadding;
        while (inputY < inputHeight) {
            int inputX = 0;
            // topPadding is reused from here on as the output x cursor, since its first value has
            // already been copied into outputY.
            topPadding = leftPadding;
            while (inputX < inputWidth) {
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(topPadding, outputY, multiple, multiple);
                }
                inputX++;
                topPadding += multiple;
            }
            inputY++;
            outputY += multiple;
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        } else if (width < 0 || height < 0) {
            // Zero is accepted; the output then takes the symbol's own size at scale 1.
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        } else {
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
            int quietZone = 4;
            if (hints != null) {
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    // Hint values are read through toString, so an unknown level name or a
                    // non-numeric margin throws instead of falling back to the default.
                    errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
                }
            }
            return renderResult(Encoder.encode(contents, errorCorrectionLevel, hints), width, height, quietZone);
        }
    }
}
