package com.alpha.origin.storage;

import android.content.Context;

/**
 * 聊天室 Repository 工厂类
 * 用于创建 ChatRoomRepository 实例
 */
public class ChatRoomRepositoryFactory {

    /**
     * 创建 ChatRoomRepository 实例
     * @param context Context
     * @return ChatRoomRepository 实例
     */
    public static ChatRoomRepository createRepository(Context context) {
        // Builds a repository over the shared database instance from getInstance, not a new
        // database per call.
        ChatRoomDatabase database = ChatRoomDatabase.getInstance(context);
        // Each call returns a new repository, but every one uses the same DAO-backed storage.
        return new ChatRoomRepositoryImpl(database.chatRoomDao());
    }
}
