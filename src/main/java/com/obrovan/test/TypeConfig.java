/*
 * Holds a list of TypeEntry items behind a plain getter and setter, which store and return the
 * list as given.
 */
package com.obrovan.test;

import java.util.List;

public class TypeConfig {
    private List<TypeEntry> types;

    public List<TypeEntry> getTypes() {
        return types;
    }

    public void setTypes(List<TypeEntry> types) {
        this.types = types;
    }
}
