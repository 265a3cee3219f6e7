package com.obrovan.test;

/** Base class of Comparators; Comparators uses nothing of it. */
public abstract class ComparatorBase {
}
