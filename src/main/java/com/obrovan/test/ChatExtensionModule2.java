/*
 * Plugs custom chat behaviour into the RongIM extension framework. On init it registers nine
 * custom message content types and nine display templates. When a conversation asks for plugins,
 * it decides by conversation type whether to offer a ChatPluginModule. That decision reads
 * switches from AppConfig using an application context that only onAttachedToExtension supplies,
 * so plugin lookups depend on the extension having been attached first. The connection,
 * disconnection, received-message and detach callbacks do nothing.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.extra.iMlib.message.ChatFollowingSlipsMessage;
import com.alpha.extra.iMlib.message.ChatPlanBotMessage;
import com.alpha.extra.iMlib.message.ChatRoomBettingMessage;
import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.alpha.extra.iMlib.message.ChatTodayWinningMessage;
import com.alpha.extra.iMlib.message.EnvelopeNiuResultMessage;
import com.alpha.extra.iMlib.message.EnvelopeNiuniuMessage;
import com.alpha.extra.iMlib.message.RedPacketMessage;
import com.alpha.extra.iMlib.message.RedPacketOpenedMessage;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatExtensionModule2 implements IExtensionModule {

    /**
     * Application context taken on attach. It stays null until onAttachedToExtension runs, and
     * getPluginModules passes it to every AppConfig lookup.
     */
    private Context context;

    public ChatExtensionModule2() {
    }

    @Override
    public void onInit(String s) {
        // Both lists are registered on each onInit call. A new message type needs its class added
        // here and its template added to the block below.
        RongIM.registerMessageType(RedPacketMessage.class);
        RongIM.registerMessageType(RedPacketOpenedMessage.class);
        RongIM.registerMessageType(ChatRoomJoinMessage.class);
        RongIM.registerMessageType(ChatRoomBettingMessage.class);
        RongIM.registerMessageType(ChatPlanBotMessage.class);
        RongIM.registerMessageType(ChatFollowingSlipsMessage.class);
        RongIM.registerMessageType(ChatTodayWinningMessage.class);
        RongIM.registerMessageType(EnvelopeNiuResultMessage.class);
        RongIM.registerMessageType(EnvelopeNiuniuMessage.class);

        RongIM.registerMessageTemplate(new MessageTemplate1());
        RongIM.registerMessageTemplate(new MessageTemplate2());
        RongIM.registerMessageTemplate(new MessageTemplate3());
        RongIM.registerMessageTemplate(new MessageTemplate4());
        RongIM.registerMessageTemplate(new ChatPlanBotProvider());
        RongIM.registerMessageTemplate(new ChatFollowingSlipsProvider());
        RongIM.registerMessageTemplate(new MessageTemplate7());
        RongIM.registerMessageTemplate(new MessageTemplate8());
        RongIM.registerMessageTemplate(new NiuniuEnvelopeMessageProvider());
    }

    @Override
    public void onConnect(String s) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onReceivedMessage(Message message) {

    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType type) {
        // A null type yields null rather than an empty list, so callers get two different results
        // that both mean no plugins.
        if (null == type) {
            return null;
        }

        List<IPluginModule> pluginModules = new ArrayList<>();
        if (type.equals(Conversation.ConversationType.CHATROOM)) {

            // Chat rooms get the plugin only when the configured value is non-empty and neither
            // the blocked flag nor the disabled flag is set. Failing any one check leaves the list
            // empty.
            if (!TextUtils.isEmpty(AppConfig.CHATROOM_PLUGIN_VALUE.get(context)) && !AppConfig.CHATROOM_PLUGIN_BLOCKED.load(context) && !AppConfig.CHATROOM_PLUGIN_DISABLED.load(context)) {
                pluginModules.add(new ChatPluginModule());
            }
        } else if (type.equals(Conversation.ConversationType.PRIVATE)) {
            // Private chats need the switch to equal exactly the string "1"; null or any other
            // value leaves the plugin out. Every other conversation type always gets an empty
            // list.
            if ("1".equals(AppConfig.PRIVATE_PLUGIN_SWITCH.get(context))) {
                pluginModules.add(new ChatPluginModule());
            }
        }
        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // No extra emoticon tabs are supplied.
        return null;
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        // Takes the application context from the extension's context; this is the only place the
        // field is set.
        context = extension.getContext().getApplicationContext();
    }

    @Override
    public void onDetachedFromExtension() {

    }
}
