/*
 * Declares no members of its own; it only extends ElfSource.
 */
package com.obrovan.test;

public interface ElfReadable extends ElfSource {
}
