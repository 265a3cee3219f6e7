package com.obrovan.test;

public interface RecordListener extends BaseView{
    /**
     * index and total give the item's position in a run of total items; isNewItem tells a new item
     * from a repeated one.
     */
    void onItemRecorded(String path,String userId,String nodeId,String title,String type,int index,int total,boolean isNewItem);
}
