package com.obrovan.test;

public interface RecordListener {
    /**
     * index and total give the item's position in a run of total items; isNewItem tells a new item
     * from a repeated one.
     */
    default void onItemRecorded(String path,String userId,String nodeId,String title,String type,int index,int total,boolean isNewItem) {}

    /** A game-type page at position loaded its games (GameTypeFragment to GameMoreDetailActivity). */
    void onRecordLoaded(int position, GameRecord data);
}
