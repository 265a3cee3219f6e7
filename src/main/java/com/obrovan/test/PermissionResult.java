/*
 * Value object for one permission outcome; its equality, hash and text form all cover the three
 * final fields.
 */
package com.obrovan.test;

/**
 * Immutable data object holding the result for a particular permission.
 */
public class PermissionResult {
    /** 权限名称 */
    public final String name;
    /** 授权状态 */
    public final boolean granted;
    /** 是否应该显示说明 */
    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so an instance of a subclass never equals a
        // PermissionResult.
        if (o == null || PermissionResult.class != o.getClass()) return false;

        PermissionResult that = (PermissionResult) o;

        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) return false;
        // name is dereferenced here and in hashCode, so it must be non-null for both methods to
        // work.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier mix in which each boolean counts as 1 or 0, which keeps the hash
        // consistent with equals.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text prefix reads Permission, not PermissionResult.
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
