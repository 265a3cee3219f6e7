package io.rong.imkit;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

/** Small stand-in for the IM SDK (not the SDK): UI-kit settings and the provider tags. */
public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    /** The message list of this stand-in always scrolls to a new message; there is no icon to switch. */
    public void showNewMessageIcon(boolean show) {
    }

    public ProviderTag getMessageProviderTag(Class<? extends MessageContent> type) {
        IContainerItemProvider.MessageProvider<?> p = RongIM.getInstance().getMessageTemplate(type);
        return p == null ? null : p.getClass().getAnnotation(ProviderTag.class);
    }
}
