/*
 * Holds a fixed-size grid of bytes stored as rows indexed by y then x, with methods to fill, read,
 * write and print it.
 */
package com.obrovan.test;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class ByteMatrix {
    private final byte[][] bytes;
    private final int height;
    private final int width;

    public ByteMatrix(int width, int height) {
        // Array.newInstance with {height, width} builds height rows of width bytes, every cell
        // starting at 0.
        this.bytes = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{height, width});
        this.width = width;
        this.height = height;
    }

    public void clear(byte value) {
        for (byte[] row : this.bytes) {
            Arrays.fill(row, value);
        }
    }

    /**
     * Arguments are x then y but indexing is [y][x]; out-of-range coordinates throw
     * ArrayIndexOutOfBoundsException.
     */
    public byte get(int x, int y) {
        return this.bytes[y][x];
    }

    /**
     * Returns the live array, so writes through it change this matrix.
     */
    public byte[][] getArray() {
        return this.bytes;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * The int is narrowed to its low 8 bits, so 257 is stored as 1.
     */
    public void set(int x, int y, int value) {
        this.bytes[y][x] = (byte) value;
    }

    public void set(int x, int y, boolean value) {
        this.bytes[y][x] = (byte) (value ? 1 : 0);
    }

    /**
     * Each cell prints as two characters: " 0" for 0, " 1" for 1 and two spaces for anything else.
     * A 2x1 matrix holding 1 and 5 prints " 1  " and a newline.
     */
    public String toString() {
        StringBuilder result = new StringBuilder(((this.width * 2) * this.height) + 2);
        for (int y = 0; y < this.height; y++) {
            byte[] bytesY = this.bytes[y];
            for (int x = 0; x < this.width; x++) {
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
