package com.obrovan.test;

import io.rong.imkit.plugin.ImagePlugin;

/** The input bar's plugin that the settings switch on for rooms and private chats: send a picture. */
public class ChatPluginModule extends ImagePlugin {
}
