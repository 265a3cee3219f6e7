/*
 * Supplies only each tile's label, the LotteryInfo lottery name, to the NameTileAdapter base.
 */
package com.obrovan.test;

/** The lotteries of a banker zone, one tile each with its name; a tap reports the position. */
public class BankerAdapter extends NameTileAdapter<LotteryInfo> {

    @Override
    protected CharSequence name(LotteryInfo item) {
        return item.getLotteryName();
    }
}
