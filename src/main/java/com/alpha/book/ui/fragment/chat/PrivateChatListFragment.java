/*
 * Thin wrapper over the IM kit's conversation list. It adds a factory that stores the inTab flag
 * in the arguments, and a way to run onResume again. The flag is not read anywhere in this class.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;

import io.rong.imkit.fragment.ConversationListFragment;

/** The private conversations (IM conversation list); "inTab" tells whether it sits in the chat tab. */
public class PrivateChatListFragment extends ConversationListFragment {

    public static PrivateChatListFragment newInstance(boolean inTab) {
        Bundle args = new Bundle();
        args.putBoolean("inTab", inTab);
        PrivateChatListFragment fragment = new PrivateChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Reloads the conversations when the tab shows again. */
    public void onRestoreUI() {
        // Runs only while resumed. A fragment that is not resumed gets its normal onResume when it
        // comes back.
        if (isResumed()) onResume();
    }
}
