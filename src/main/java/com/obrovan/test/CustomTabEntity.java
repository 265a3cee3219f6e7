/*
 * Tab entry that only forwards its title and its two icon resource ids to TabEntity.
 */
package com.obrovan.test;

/** The tab entry the tab pages create (a TabEntity, icons in the same order: unselected, selected). */
public class CustomTabEntity extends TabEntity {

    public CustomTabEntity(String title, int unselectedIcon, int selectedIcon) {
        super(title, unselectedIcon, selectedIcon);
    }
}
