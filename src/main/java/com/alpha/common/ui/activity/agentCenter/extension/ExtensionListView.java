package com.alpha.common.ui.activity.agentCenter.extension;

import com.obrovan.test.ExtensionItem;

import java.util.List;

/**
 * 推广记录列表展示
 **/
public interface ExtensionListView {
    //删除成功后重新加载当前页数据
    void reloadList();

    //加载回调
    void onListLoaded(int total, List<ExtensionItem> expandList, boolean loadMore);

}
