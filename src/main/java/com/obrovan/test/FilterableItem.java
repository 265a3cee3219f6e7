package com.obrovan.test;

/** An item an ItemFilter accepts or rejects; its users call no member of it. */
public interface FilterableItem {
}
