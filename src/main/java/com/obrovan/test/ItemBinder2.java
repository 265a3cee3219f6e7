package com.obrovan.test;

import android.view.View;

/**
 * Receives the view, its item and that item's position in order to fill the view.
 */
public interface ItemBinder2<V extends View, E> {

    /**
     * 把数据绑定到条目视图
     *
     * @param container 条目视图
     * @param item      条目对应的数据
     * @param position  条目在数据集合中的位置
     */
    void bind(V container, E item, int position);
}
