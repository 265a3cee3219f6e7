/*
 * Plugs into the RongIM extension system only to register CustomizeMessage as a message type when
 * onInit runs; the connection, message, attach and detach callbacks have empty bodies.
 */
package com.obrovan.test;

import com.alpha.expansion.iMlib.CustomizeMessage;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class ExtensionModule implements IExtensionModule {

    @Override
    public void onInit(String appKey) {
        RongIM.registerMessageType(CustomizeMessage.class);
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
    public void onAttachedToExtension(RongExtension rongExtension) {

    }

    @Override
    public void onDetachedFromExtension() {

    }

    /**
     * Both list getters return null for every conversation type, so this module hands no plugin
     * modules or emoticon tabs to the extension.
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return null;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return null;
    }
}
