package com.obrovan.test;

/**
 * One entry of a {@link PageResult2} page. Nothing reads an entry's fields, so it holds none; Gson
 * skips the keys it does not know.
 */
public class PageItem {
}
