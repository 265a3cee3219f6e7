package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Small stand-in for the IM SDK (not the SDK): the users seen so far (the current one and message senders). */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo(String userId) {
        // An unknown user gives null here, unlike the SDK, which also asks the app's
        // UserInfoProvider for that user.
        return userId == null ? null : users.get(userId);
    }

    public void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) users.put(info.getUserId(), info);
    }
}
