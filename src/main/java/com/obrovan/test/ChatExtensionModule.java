/*
 * Customizes the RongIM chat extension. It adds two emoticon tabs after the default ones and
 * offers only an image plugin, just for chatroom and private conversations. During init, before
 * the superclass init runs, it registers two message types and three display templates.
 * onAttachedToExtension stores the conversation's target id and type, which getEmoticonTabs later
 * hands to its tabs, so attaching must happen before tabs are requested.
 */
package com.obrovan.test;

import com.alpha.book.iMlib.CustomTextMessageProvider;
import com.alpha.book.iMlib.UnknownMessageProvider;
import com.alpha.expansion.iMlib.CustomizeMessage;
import com.alpha.extra.iMlib.message.StickerMessage;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatExtensionModule extends DefaultExtensionModule {


    /**
     * Set in onAttachedToExtension and passed to both added emoticon tabs; null until that call.
     */
    private String targetId;
    private Conversation.ConversationType conversationType;

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // The two added tabs come after whatever tabs the superclass returns.
        List<IEmoticonTab> list = super.getEmoticonTabs();

        list.add(new ConversationEmoticonTab(targetId, conversationType));

        list.add(new ExtraEmoticonTab(targetId, conversationType));

        return list;
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Starts from an empty list rather than the superclass's plugins, so ImagePlugin is the
        // only plugin offered; any other conversation type gets an empty list.
        List<IPluginModule> pluginModules = new ArrayList<>();


        if (Conversation.ConversationType.CHATROOM.equals(conversationType) || Conversation.ConversationType.PRIVATE.equals(conversationType)) {
            pluginModules.add(new ImagePlugin());
        }


        return pluginModules;
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {

        targetId = extension.getTargetId();
        conversationType = extension.getConversationType();
        super.onAttachedToExtension(extension);
    }

    @Override
    public void onConnect(String token) {
        super.onConnect(token);
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
    }

    @Override
    public void onInit(String appKey) {


        // 自定义消息
        // 注册消息类型
        RongIM.registerMessageType(CustomizeMessage.class);
        // 注册消息模板
        RongIM.registerMessageTemplate(new CustomTextMessageProvider());
        RongIM.registerMessageTemplate(new UnknownMessageProvider());

        //注册并显示sticker消息
        RongIM.registerMessageType(StickerMessage.class);
        RongIM.registerMessageTemplate(new CustomMessageTemplate());


        super.onInit(appKey);
    }

    @Override
    public void onReceivedMessage(Message message) {

        super.onReceivedMessage(message);
    }
}
