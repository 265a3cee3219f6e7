/*
 * Base for items that can be loaded page by page; passes a detail URL up to BaseBox and keeps a
 * page index that starts at 1.
 */
package com.obrovan.test;

/**
 * 可以分页加载的列表
 */

public abstract class AbstractPagedItem extends BaseBox implements HttpResponse, Marker {

    protected int pageIndex = 1;

    protected AbstractPagedItem(String detailUrl) {
        super(detailUrl);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

}
