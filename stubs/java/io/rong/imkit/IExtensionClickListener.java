package io.rong.imkit;

import android.net.Uri;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.rong.imkit.plugin.IPluginModule;

import java.util.LinkedHashMap;

/** Small stand-in for the IM SDK (not the SDK): what the input bar (RongExtension) reports. */
public interface IExtensionClickListener extends TextWatcher {
    void onSendToggleClick(View v, String text);

    void onImageResult(LinkedHashMap<String, Integer> selectedMedias, boolean origin);

    void onLocationResult(double lat, double lng, String poi, Uri thumb);

    void onSwitchToggleClick(View v, ViewGroup inputBoard);

    void onVoiceInputToggleTouch(View v, MotionEvent event);

    void onEmoticonToggleClick(View v, ViewGroup emoticonBoard);

    void onPluginToggleClick(View v, ViewGroup pluginBoard);

    void onMenuClick(int root, int sub);

    void onEditTextClick(EditText editText);

    boolean onKey(View v, int keyCode, KeyEvent event);

    void onExtensionCollapsed();

    void onExtensionExpanded(int h);

    void onPluginClicked(IPluginModule pluginModule, int position);

    void onPhrasesClicked(String phrases, int position);
}
