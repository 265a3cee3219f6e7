/*
 * Abstract base type carrying descriptor metadata with tags set to 0; it declares no members of
 * its own.
 */
package com.obrovan.test;

@DescriptorMeta(tags = 0)
public abstract class BaseBettingFragment extends BaseDescriptor{
}
