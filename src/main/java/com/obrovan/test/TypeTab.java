/*
 * An immutable pair of display name and platform id. TypeTabAdapter shows only the name; the id is
 * left to whoever handles the reported position.
 */
package com.obrovan.test;

/** One cell of the game-type tab grid: the type's name and its platform id ("-2" switches the main tab). */
public class TypeTab {
    private final String typeName;
    private final String platformId;

    public TypeTab(String typeName, String platformId) {
        this.typeName = typeName;
        this.platformId = platformId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPlatformId() {
        return platformId;
    }
}
