package com.obrovan.test;

/** A tapped item of a CenterDialog's list (the callback ItemClickListener3 declares). */
public interface ItemClickListener4 extends ItemClickListener3 {
}
