/*
 * Push command with type code 20 that saves and restores a message id and undo type in a
 * CommandBundle under versioned keys.
 */
package com.obrovan.test;

public final class OnUndoMsgCommand extends PushCommand {
    public long msgId = -1;
    private int undoType;

    public OnUndoMsgCommand() {
        super(20);
    }

    @Override
    protected final void save(CommandBundle bundle) {
        super.save(bundle);
        bundle.putLong("undo_msg_v1", msgId);
        bundle.putInt("undo_msg_type_v1", undoType);
    }

    @Override
    protected final void load(CommandBundle bundle) {
        super.load(bundle);
        // If the key is absent, msgId keeps its current value, which is -1 on a fresh instance.
        msgId = bundle.getLong("undo_msg_v1", msgId);
        undoType = bundle.getInt("undo_msg_type_v1", 0);
    }

    @Override
    public final String toString() {
        return "OnUndoMsgCommand";
    }
}
