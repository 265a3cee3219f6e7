/*
 * Only supplies each LotteryCategory's lottery name; layout and tap handling come from
 * NameTileAdapter.
 */
package com.obrovan.test;

/**
 * One cell per lottery of a lottery grid page: its name; a tap reports the cell's position.
 */
public class LotteryListAdapter extends NameTileAdapter<LotteryCategory> {

    @Override
    protected CharSequence name(LotteryCategory item) {
        return item.getLotteryName();
    }
}
