/*
 * Differs from ImageGameAdapter only in its icon width, which is 140.
 */
package com.obrovan.test;

/** Grid cells of GameListFragment for video games (two columns): a wide picture over the name. */
public class VideoGameAdapter extends ImageGameAdapter {
    @Override
    protected float iconWidth() {
        return 140f;
    }
}
