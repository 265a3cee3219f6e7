/*
 * Encodes a string as a PDF417 barcode into a ZXing BitMatrix. encode checks the format, applies
 * optional hints to a PDF417 encoder and settles margin and error level. encodeToMatrix then
 * builds the symbol, rotates it when its orientation differs from the requested box and scales it
 * by the largest whole factor that fits. buildMatrix finally places it inside the margin.
 */
package com.obrovan.test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * 类型为PDF417的条码写器
 */
public final class Pdf417BarcodeWriter implements BarcodeWriter
{
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException
    {
        if (format != BarcodeFormat.PDF_417)
        {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();

        // Defaults when no hint overrides them: a 30-module margin on each side and error
        // correction level 2.
        int margin = 30;
        int errorLevel = 2;
        if (hints != null)
        {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT))
            {
                // Hint values are read through toString and parsed, so both typed values and their
                // text forms are accepted.
                encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION))
            {
                // The hint's text must match a Compaction constant name exactly, or valueOf
                // throws IllegalArgumentException.
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS))
            {
                // This hint must hold a Dimensions instance; any other type throws
                // ClassCastException here.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN))
            {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION))
            {
                errorLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET))
            {
                Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
                encoder.setEncoding(encoding);
            }
        }

        return encodeToMatrix(encoder, contents, errorLevel, width, height, margin);
    }

    /**
     * 将特定的矩阵构建为BitMatrix
     *
     * @param matrix byte数组
     * @param margin 边界大小
     * @return BitMatrix对象
     */
    private static BitMatrix buildMatrix(byte[][] matrix, int margin)
    {
        // Doubled so the margin surrounds both sides. For example, a 3-row, 5-column matrix with
        // margin 30 becomes a 65 by 63 BitMatrix, and its rows are written from y = 63 - 30 - 1 =
        // 32 down to 30, starting 30 columns in.
        margin = margin << 1;
        BitMatrix outputMatrix = new BitMatrix(matrix[0].length + margin, matrix.length + margin);
        outputMatrix.clear();

        // PDF417矩阵数组中PDF417的原点(0,0)是左上角。
        // BitMatrix起点(0,0)是左下角，因此我们需要从列表末尾添加输入行
        for (int i = 0, y = outputMatrix.getHeight() - (margin >> 1) - 1; i < matrix.length; i++, y--)
        {
            byte[] row = matrix[i];
            for (int j = 0; j < matrix[0].length; j++)
            {
                // 1 表示黑色模块
                if (row[j] == 1)
                {
                    outputMatrix.set(j + (margin >> 1), y);
                }
            }
        }
        return outputMatrix;
    }

    /**
     * 将Pdf417编码器构建为BitMatrix
     *
     * @param encoder    PDF417编码器
     * @param contents   内容
     * @param errorLevel 错误级别
     * @param width      宽度
     * @param height     高度
     * @param margin     边距大小
     * @return BitMatrix
     * @throws WriterException 异常
     */
    private static BitMatrix encodeToMatrix(PDF417 encoder, String contents, int errorLevel, int width, int height, int margin) throws WriterException
    {
        encoder.generateBarcodeLogic(contents, errorLevel);
        // Scale 1 horizontally and 4 vertically gives the base shape used to decide rotation and
        // the fitting factor.
        byte[][] matrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);

        // 宽高方向与矩阵方向不一致时旋转矩阵
        boolean autoRotate = height > width != matrix[0].length < matrix.length;
        // For example, a 400 by 100 box is landscape, and a 20-row, 100-column matrix is landscape
        // too, so no rotation happens.
        if (autoRotate)
        {
            matrix = rotateMatrix(matrix);
        }

        // This is integer division: with the example above, scaleX = 400 / 100 = 4 and scaleY =
        // 100 / 20 = 5. If the box is smaller than the matrix a factor is 0, and the unscaled
        // matrix is returned larger than requested.
        int scaleX = width / matrix[0].length;
        int scaleY = height / matrix.length;

        // 检查是否可以实现额外的扩展
        int minScale = Math.min(scaleX, scaleY);

        if (minScale > 1)
        {
            // The matrix is regenerated rather than the small one enlarged, keeping the 1:4 ratio.
            // With factor 4 that gives 400 columns and 80 rows, which fits 400 by 100.
            byte[][] largeMatrix = encoder.getBarcodeMatrix().getScaledMatrix(minScale, minScale * 4);

            if (autoRotate)
            {
                largeMatrix = rotateMatrix(largeMatrix);
            }

            return buildMatrix(largeMatrix, margin);
        }

        return buildMatrix(matrix, margin);
    }

    /**
     * 顺时针旋转矩阵（不修改原始输入数组）
     *
     * @param matrix 输入数组
     * @return 旋转后的矩阵
     */
    private static byte[][] rotateMatrix(byte[][] matrix)
    {
        // Element (row, col) moves to (col, rows - 1 - row), so a 2 by 3 input becomes 3 by 2 and
        // its top-left cell ends up top-right.
        byte[][] rotatedMatrix = new byte[matrix[0].length][matrix.length];
        for (int row = 0; row < matrix.length; row++)
        {
            for (int col = 0, newRow = matrix.length - row - 1; col < matrix[0].length; col++)
            {
                rotatedMatrix[col][newRow] = matrix[row][col];
            }
        }
        return rotatedMatrix;
    }
}
