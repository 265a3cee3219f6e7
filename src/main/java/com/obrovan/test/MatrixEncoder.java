/*
 * Lays the bits of a codeword string into a width by height grid of modules. The walk is a
 * diagonal zig-zag that alternates up-right and down-left sweeps, with four special corner
 * patterns. Each character fills eight modules, most significant bit first, through placeDataBlock
 * or a corner method. Modules start at -1 for unplaced, and placement writes 0 or 1, so isEmpty
 * tests for negative values and isDark tests for 1. isDark therefore reads false for every module
 * until placeAllData has run.
 */
package com.obrovan.test;

import java.util.Arrays;

/**
 * The main class which implements data placement algorithms.
 */
public class MatrixEncoder {

    /**
     * One codeword per char; only the low eight bits of each char are tested.
     */
    private final CharSequence text;
    private final int width;
    private final int height;
    /**
     * Row-major grid indexed y * width + x, where -1 marks a module not yet placed.
     */
    private final byte[] modules;

    public MatrixEncoder(CharSequence text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.modules = new byte[width * height];
        // Filling with -1 is what lets isEmpty tell unplaced modules apart from placed zeros.
        Arrays.fill(modules, (byte) -1);
    }

    /**
     * Corner pattern used when the walk reaches row == height at column 0; like every placement,
     * it consumes one character.
     */
    private void placeCornerA(int chr) {
        placeBit(height - 1, 0, chr, 1);
        placeBit(height - 1, 1, chr, 2);
        placeBit(height - 1, 2, chr, 3);
        placeBit(0, width - 2, chr, 4);
        placeBit(0, width - 1, chr, 5);
        placeBit(1, width - 1, chr, 6);
        placeBit(2, width - 1, chr, 7);
        placeBit(3, width - 1, chr, 8);
    }

    /**
     * Used when width is not a multiple of 4 and the walk is at row height - 2, column 0.
     */
    private void placeCornerB(int chr) {
        placeBit(height - 3, 0, chr, 1);
        placeBit(height - 2, 0, chr, 2);
        placeBit(height - 1, 0, chr, 3);
        placeBit(0, width - 4, chr, 4);
        placeBit(0, width - 3, chr, 5);
        placeBit(0, width - 2, chr, 6);
        placeBit(0, width - 1, chr, 7);
        placeBit(1, width - 1, chr, 8);
    }

    /**
     * Used when width % 8 == 4; that implies width % 4 == 0, so this corner and placeCornerB never
     * both fire.
     */
    private void placeCornerC(int chr) {
        placeBit(height - 3, 0, chr, 1);
        placeBit(height - 2, 0, chr, 2);
        placeBit(height - 1, 0, chr, 3);
        placeBit(0, width - 2, chr, 4);
        placeBit(0, width - 1, chr, 5);
        placeBit(1, width - 1, chr, 6);
        placeBit(2, width - 1, chr, 7);
        placeBit(3, width - 1, chr, 8);
    }

    /**
     * Used when width is a multiple of 8 and the walk reaches row height + 4, column 2.
     */
    private void placeCornerD(int chr) {
        placeBit(height - 1, 0, chr, 1);
        placeBit(height - 1, width - 1, chr, 2);
        placeBit(0, width - 3, chr, 3);
        placeBit(0, width - 2, chr, 4);
        placeBit(0, width - 1, chr, 5);
        placeBit(1, width - 3, chr, 6);
        placeBit(1, width - 2, chr, 7);
        placeBit(1, width - 1, chr, 8);
    }

    /**
     * Wraps coordinates that fall off the top or left edge. A negative row moves to the bottom and
     * shifts the column by 4 - (height + 4) % 8. A negative column moves to the right and shifts
     * the row the same way. Example with height 10: row -1 becomes 9, and the column gains 4 - 14
     * % 8 = -2.
     */
    private void placeBit(int row, int column, int chr, int bitIndex) {
        if (row < 0) {
            row += height;
            column += 4 - (height + 4) % 8;
        }

        if (column < 0) {
            column += width;
            row += 4 - (width + 4) % 8;
        }

        // bitIndex 1 tests the top bit (1 << 7 = 128) and bitIndex 8 the lowest (1); setModule
        // takes column first, then row.
        setModule(column, row, (text.charAt(chr) & (1 << (8 - bitIndex))) != 0);
    }

    private boolean isEmpty(int x, int y) {
        return modules[y * width + x] < 0;
    }

    private void setModule(int x, int y, boolean bool) {
        modules[y * width + x] = (byte) (bool ? 1 : 0);
    }

    /**
     * Places one character as an L-shaped block of eight modules whose last bit lands at (row,
     * column).
     */
    private void placeDataBlock(int row, int column, int chr) {
        placeBit(row - 2, column - 2, chr, 1);
        placeBit(row - 2, column - 1, chr, 2);
        placeBit(row - 1, column - 2, chr, 3);
        placeBit(row - 1, column - 1, chr, 4);
        placeBit(row - 1, column, chr, 5);
        placeBit(row, column - 2, chr, 6);
        placeBit(row, column - 1, chr, 7);
        placeBit(row, column, chr, 8);
    }

    public final boolean isDark(int x, int y) {
        return modules[y * width + x] == 1;
    }

    public final void placeAllData() {
        int row, column, i;
        i = 0;
        row = 4;
        column = 0;

        do {
            if (row == height && column == 0) {
                placeCornerA(i++);
            }

            if (row == height - 2 && column == 0 && (width % 4) != 0) {
                placeCornerB(i++);
            }

            if (row == height - 2 && column == 0 && (width % 8) == 4) {
                placeCornerC(i++);
            }

            if (row == height + 4 && column == 2 && (width % 8) == 0) {
                placeCornerD(i++);
            }

            // Up-right sweep in steps of two; a block is placed only where its anchor lies inside
            // the grid and is still empty.
            do {
                if (row < height && column >= 0 && isEmpty(column, row)) {
                    placeDataBlock(row, column, i++);
                }
                row -= 2;
                column += 2;

            } while (row >= 0 && column < width);
            // Moves from the end of the up-right sweep to the start of the down-left one: one row
            // down, three columns right.
            row += 1;
            column += 3;

            // Down-left sweep, again skipping anchors that are outside the grid or already filled.
            do {
                if (row >= 0 && column < width && isEmpty(column, row)) {
                    placeDataBlock(row, column, i++);
                }
                row += 2;
                column -= 2;
            } while (row < height && column >= 0);
            row += 3;
            column += 1;

        } while (row < height || column < width);

        // When the bottom-right module was never reached, it and its diagonal neighbour are set
        // dark, giving a fixed pattern in the leftover corner.
        if (isEmpty(width - 1, height - 1)) {
            setModule(width - 1, height - 1, true);
            setModule(width - 2, height - 2, true);
        }
    }
}
