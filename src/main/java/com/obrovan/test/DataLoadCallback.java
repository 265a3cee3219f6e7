package com.obrovan.test;

import java.util.List;

/**
 * 数据加载回调接口
 */
public interface DataLoadCallback {
    /**
     * 数据加载完成回调
     * 
     * @param page     当前页码
     * @param records  加载到的记录列表
     * @param hasMore  是否还有更多数据
     */
    void onDataLoaded(int page, List<BettingRecord2> records, boolean hasMore);
}
