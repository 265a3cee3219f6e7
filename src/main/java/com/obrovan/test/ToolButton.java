package com.obrovan.test;

/**
 * A quick-pick button of a play's toolbar (methodName: all, big, small, odd, even, clear, ...).
 */
public class ToolButton {
    private String name;
    private String methodName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
}
