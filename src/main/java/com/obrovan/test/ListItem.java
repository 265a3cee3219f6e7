package com.obrovan.test;

/** A clicked list entry passed to ItemClickListener; its users call no member of it. */
public interface ListItem {
}
