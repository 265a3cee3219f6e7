/*
 * Only passes true to the GameItemAdapter constructor; all behavior comes from that base.
 */
package com.obrovan.test;

/** Grid cells of GameListFragment (VideoGameAdapter: a wide icon): a game's icon over its name; a tap reports the position. */
public class ImageGameAdapter extends GameItemAdapter {
    public ImageGameAdapter() {
        super(true);
    }
}
