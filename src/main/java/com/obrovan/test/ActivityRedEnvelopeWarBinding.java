/*
 * Binds activity_red_envelope_war to typed fields, grouping the chat container and quick-talk
 * button into a nested ChatArea holder. inflate builds the tree and hands its root to bind. bind
 * looks up thirteen IDs in the order the fields are declared and stops at the first absent one
 * with a NullPointerException naming it. On success it builds ChatArea first and then the outer
 * binding, so a binding never exists with a partial chat section.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binds R.layout.activity_red_envelope_war; chatArea is the chat part (its container and quick-talk button). */
public final class ActivityRedEnvelopeWarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView ruleButton;
    /**
     * Bound to R.id.text_envelope_war_service, not an ID named after refresh.
     */
    @NonNull
    public final TextView refreshButton;
    /**
     * A ViewStub: calling inflate() on it swaps the stub for its layout, and this field still
     * points at the detached stub, so keep the View that inflate() returns instead.
     */
    @NonNull
    public final ViewStub envelopeHeaderStub;
    @NonNull
    public final TextView joinMessageText;
    @NonNull
    public final ChatArea chatArea;
    @NonNull
    public final TextView chargeButton;
    @NonNull
    public final TextView checkFundButton;
    @NonNull
    public final TextView systemSendView;
    @NonNull
    public final TextView sendButton;

    /** The chat part of the room. */
    public static final class ChatArea {
        @NonNull
        public final LinearLayout chatContainer;
        @NonNull
        public final TextView quickTalkButton;

        /**
         * Package-private, so only code in this package creates a ChatArea; here bind builds it
         * from two views found under the same root.
         */
        ChatArea(@NonNull LinearLayout chatContainer, @NonNull TextView quickTalkButton) {
            this.chatContainer = chatContainer;
            this.quickTalkButton = quickTalkButton;
        }
    }

    private ActivityRedEnvelopeWarBinding(@NonNull LinearLayout rootView, View statusBarView, ImageView backButton,
            TextView titleText, TextView ruleButton, TextView refreshButton, ViewStub envelopeHeaderStub,
            TextView joinMessageText, ChatArea chatArea, TextView chargeButton, TextView checkFundButton,
            TextView systemSendView, TextView sendButton) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.ruleButton = ruleButton;
        this.refreshButton = refreshButton;
        this.envelopeHeaderStub = envelopeHeaderStub;
        this.joinMessageText = joinMessageText;
        this.chatArea = chatArea;
        this.chargeButton = chargeButton;
        this.checkFundButton = checkFundButton;
        this.systemSendView = systemSendView;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedEnvelopeWarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRedEnvelopeWarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself; had attach been true, the
        // call would return parent and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_red_envelope_war, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRedEnvelopeWarBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup is required, including the stub: bind must run before envelopeHeaderStub is
        // inflated, since inflation takes the stub out of the tree and the lookup would then fail.
        missingId: {
            id = R.id.view_envelope_war_status_bar;
            View statusBarView = rootView.findViewById(id);
            if (statusBarView == null) break missingId;
            id = R.id.back_envelope_war;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) break missingId;
            id = R.id.text_envelope_war_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;
            id = R.id.text_envelope_war_rule;
            TextView ruleButton = rootView.findViewById(id);
            if (ruleButton == null) break missingId;
            id = R.id.text_envelope_war_service;
            TextView refreshButton = rootView.findViewById(id);
            if (refreshButton == null) break missingId;
            id = R.id.stub_envelope_war_header;
            ViewStub envelopeHeaderStub = rootView.findViewById(id);
            if (envelopeHeaderStub == null) break missingId;
            id = R.id.text_envelope_war_join_message;
            TextView joinMessageText = rootView.findViewById(id);
            if (joinMessageText == null) break missingId;
            // chatContainer and quickTalkButton stay in locals until the final return, where they
            // are wrapped into ChatArea.
            id = R.id.layout_envelope_war_chat;
            LinearLayout chatContainer = rootView.findViewById(id);
            if (chatContainer == null) break missingId;
            id = R.id.text_envelope_war_quick_talk;
            TextView quickTalkButton = rootView.findViewById(id);
            if (quickTalkButton == null) break missingId;
            id = R.id.text_envelope_war_charge;
            TextView chargeButton = rootView.findViewById(id);
            if (chargeButton == null) break missingId;
            id = R.id.text_envelope_war_check_fund;
            TextView checkFundButton = rootView.findViewById(id);
            if (checkFundButton == null) break missingId;
            id = R.id.text_envelope_war_system_send;
            TextView systemSendView = rootView.findViewById(id);
            if (systemSendView == null) break missingId;
            id = R.id.text_envelope_war_send;
            TextView sendButton = rootView.findViewById(id);
            if (sendButton == null) break missingId;
            return new ActivityRedEnvelopeWarBinding((LinearLayout) rootView, statusBarView, backButton, titleText, ruleButton,
                    refreshButton, envelopeHeaderStub, joinMessageText, new ChatArea(chatContainer, quickTalkButton),
                    chargeButton, checkFundButton, systemSendView, sendButton);
        }
        // Example: if text_envelope_war_charge is absent, every earlier ID has already been found,
        // id holds R.id.text_envelope_war_charge, and the message names that entry;
        // checkFundButton and later views are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
