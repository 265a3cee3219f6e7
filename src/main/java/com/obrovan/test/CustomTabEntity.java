package com.obrovan.test;

/** The tab entry the tab pages create (a TabEntity). */
public class CustomTabEntity extends TabEntity {

    public CustomTabEntity(String title, int selectedIcon, int unselectedIcon) {
        super(title, selectedIcon, unselectedIcon);
    }
}
