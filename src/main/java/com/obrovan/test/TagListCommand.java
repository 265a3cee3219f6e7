/*
 * Command that carries a list of tag strings, with type code 8 passed to BaseCommand. The list is
 * saved to and restored from a StateBundle under the key "tags_list", after the base class handles
 * its own state.
 */
package com.obrovan.test;

import java.util.ArrayList;

public final class TagListCommand extends BaseCommand {
    public ArrayList<String> tagList;

    public TagListCommand() {
        super(8);
    }

    @Override
    protected final void saveState(StateBundle stateBundle) {
        super.saveState(stateBundle);
        stateBundle.putStringList("tags_list", this.tagList);
    }

    @Override
    protected final void restoreState(StateBundle stateBundle) {
        super.restoreState(stateBundle);
        // The same key used in saveState must be read here, or the list comes back null.
        this.tagList = stateBundle.getStringList("tags_list");
    }

    @Override
    public final String toString() {
        return "OnListTagCommand";
    }
}
