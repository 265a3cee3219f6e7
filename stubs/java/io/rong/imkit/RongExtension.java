package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.CustomServiceMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Small stand-in for the IM SDK (not the SDK): the input bar: an edit text with emoticon, plugin
 * and send toggles (layout rc_ext_extension_bar), and a board below it (rc_plugin_layout) that
 * shows the emoticon tabs or the plugins of the registered extension modules.
 */
public class RongExtension extends LinearLayout {
    private final MentionEditText editText;
    private final LinearLayout board;
    private IExtensionClickListener listener;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private IPluginModule resultPlugin;
    private int boardMode;

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.rc_ext_extension_bar, this);
        editText = findViewById(R.id.rc_edit_text);
        board = findViewById(R.id.rc_plugin_layout);
        // Only the send, emoticon and plugin toggles, edit-text clicks, keys and text changes are
        // reported; this bar has no voice/text switch, so onSwitchToggleClick and
        // onVoiceInputToggleTouch are never called, unlike the SDK's bar.
        findViewById(R.id.rc_send_toggle).setOnClickListener(v -> {
            if (listener != null) listener.onSendToggleClick(v, editText.getText().toString());
        });
        findViewById(R.id.rc_emoticon_toggle).setOnClickListener(v -> {
            showBoard(1);
            if (listener != null) listener.onEmoticonToggleClick(v, board);
        });
        findViewById(R.id.rc_plugin_toggle).setOnClickListener(v -> {
            showBoard(2);
            if (listener != null) listener.onPluginToggleClick(v, board);
        });
        editText.setOnClickListener(v -> {
            if (listener != null) listener.onEditTextClick(editText);
        });
        editText.setOnKeyListener((v, keyCode, event) -> listener != null && listener.onKey(v, keyCode, event));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.afterTextChanged(s);
            }
        });
    }

    /** Called by ConversationFragment: the conversation this bar sends to; attaches the extension modules. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onAttachedToExtension(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onDetachedFromExtension();
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    /** Only the plain input bar (CUSTOM_SERVICE_MODE_NO_SERVICE) exists in this stand-in. */
    public void setExtensionBarMode(CustomServiceMode mode) {
    }

    /** This stand-in has no public-service menu to show or hide. */
    public void setMenuVisibility(int visibility) {
    }

    public boolean isExtensionExpanded() {
        return board.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        board.setVisibility(GONE);
        boardMode = 0;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (listener != null) listener.onExtensionCollapsed();
    }

    /** For a plugin: starts the activity from the conversation fragment; its result goes back to the plugin. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        resultPlugin = plugin;
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (resultPlugin != null) resultPlugin.onActivityResult(requestCode, resultCode, data);
    }

    /** mode 1: the emoticon tabs, 2: the plugins; the same toggle again closes the board. */
    private void showBoard(int mode) {
        if (isExtensionExpanded() && boardMode == mode) {
            collapseExtension();
            return;
        }
        boardMode = mode;
        board.removeAllViews();
        // Each board is one row of tab icons or plugin items, not the SDK's paged grid.
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        board.addView(row);
        if (mode == 1) {
            List<IEmoticonTab> tabs = new ArrayList<>();
            for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) {
                List<IEmoticonTab> t = m.getEmoticonTabs();
                if (t != null) tabs.addAll(t);
            }
            LinearLayout page = new LinearLayout(getContext());
            for (int i = 0; i < tabs.size(); i++) {
                IEmoticonTab tab = tabs.get(i);
                int index = i;
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(tab.obtainTabDrawable(getContext()));
                icon.setOnClickListener(v -> selectTab(page, tab, index));
                row.addView(icon, new LayoutParams(dp(48), dp(40)));
            }
            board.addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
            if (!tabs.isEmpty()) selectTab(page, tabs.get(0), 0);
        } else {
            List<IPluginModule> plugins = new ArrayList<>();
            for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) {
                List<IPluginModule> p = m.getPluginModules(conversationType);
                if (p != null) plugins.addAll(p);
            }
            for (int i = 0; i < plugins.size(); i++) {
                IPluginModule plugin = plugins.get(i);
                int index = i;
                TextView item = new TextView(getContext());
                item.setGravity(Gravity.CENTER);
                item.setText(plugin.obtainTitle(getContext()));
                item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
                item.setOnClickListener(v -> {
                    plugin.onClick(fragment, this);
                    if (listener != null) listener.onPluginClicked(plugin, index);
                });
                row.addView(item, new LayoutParams(dp(72), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        board.setVisibility(VISIBLE);
        if (listener != null) listener.onExtensionExpanded(board.getHeight());
    }

    private void selectTab(LinearLayout page, IEmoticonTab tab, int index) {
        page.removeAllViews();
        page.addView(tab.obtainTabPager(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tab.onTableSelected(index);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
