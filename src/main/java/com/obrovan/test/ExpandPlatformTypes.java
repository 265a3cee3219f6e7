package com.obrovan.test;

import java.util.List;

public class ExpandPlatformTypes {
    private List<Object> types;

    public List<Object> getTypes() {
        return types;
    }
}
