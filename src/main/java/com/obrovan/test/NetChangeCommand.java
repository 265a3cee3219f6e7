/*
 * Command carrying a public allowed flag whose execute and undo steps do nothing; it passes 0 to
 * BaseCommand and reports a fixed name from toString.
 */
package com.obrovan.test;

public final class NetChangeCommand extends BaseCommand {

    public boolean allowed;

    @Override
    protected final void onExecute(StateBundle state) { }

    @Override
    protected final void onUndo(StateBundle state) { }

    @Override
    public final String toString() {
        return "ChangeNetPromissCommand";
    }

    protected NetChangeCommand() {
        super(0);
    }
}
