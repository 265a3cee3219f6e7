/*
 * Passes the fixed string "minf" to its base constructor and adds nothing else.
 */
package com.obrovan.test;

public class MineInfoPage extends BaseBox {

    public MineInfoPage() {
        super("minf");
    }
}
