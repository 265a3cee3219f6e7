/*
 * Callback for a data load: one call when loading begins, another with the loaded ChatRankItem
 * list.
 */
package com.obrovan.test;

import java.util.List;

// 加载数据的回调接口
 public interface DataCallback2 {
    void onDataLoaded(List<ChatRankItem> list);

    void onLoadStarted();
}
