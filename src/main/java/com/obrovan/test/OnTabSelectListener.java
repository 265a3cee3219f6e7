package com.obrovan.test;

/** The tab bar's selection listener (onTabSelect, onTabReselect). */
public interface OnTabSelectListener extends com.flyco.tablayout.listener.OnTabSelectListener {
}
