package com.obrovan.test;

/** The name some lists use for LoadMoreScrollListener. */
public abstract class EndlessScrollListener extends LoadMoreScrollListener {
}
