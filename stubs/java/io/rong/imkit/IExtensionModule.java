package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/** Small stand-in for the IM SDK (not the SDK): a module that adds message types, plugins and emoticon tabs. */
public interface IExtensionModule {
    void onInit(String appKey);

    void onConnect(String token);

    void onDisconnect();

    void onReceivedMessage(Message message);

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    List<IEmoticonTab> getEmoticonTabs();

    void onAttachedToExtension(RongExtension extension);

    void onDetachedFromExtension();
}
