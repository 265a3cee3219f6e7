/*
 * Fixed SymbolInfo configuration split into ten interleaved blocks.
 */
package com.obrovan.test;

final class GridLayoutSpec extends SymbolInfo {

    GridLayoutSpec() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int getInterleavedBlockCount() {
        return 10;
    }

    @Override
    public int getDataLengthForInterleavedBlock(int index) {
        // Indices 0 to 8 give 156; index 9 gives 155.
        return index <= 8 ? 156 : 155;
    }
}
