package com.obrovan.test;

/**
 * Holds an admin flag as a string, with a plain getter and setter.
 */
public class UserAdminInfo {
    private String isAdmin;

    public String getIsAdmin() {
        return this.isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
