/*
 * Read-only wrapper around a list of PlatformType; getTypes returns null while the list is unset.
 */
package com.obrovan.test;

import java.util.List;

public class ExpandPlatformTypes {
    private List<PlatformType> types;

    public List<PlatformType> getTypes() {
        return types;
    }
}
