package com.obrovan.test;

/** One entry of TypeConfig's list of types; its users read no member of it. */
public class TypeEntry {
}
