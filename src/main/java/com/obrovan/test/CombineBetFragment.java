/*
 * Shows one EditText, built in code instead of from a layout, that holds the bet content. Its
 * starting text is the last setBetText value if there is one, otherwise the "value" argument from
 * newInstance. When the user changes the text while the field has focus, the whole text is sent to
 * the listener's onTip.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alpha.tg050201.R;

/**
 * The room bet sheet's combined-bet box: the numbers of the bet as text (set by the host, e.g. a
 * random pick); text the user types is reported to the CombineBetListener.
 */
public class CombineBetFragment extends Fragment {

    public interface CombineBetListener {
        void onTip(String message);
    }

    private CombineBetListener listener;
    private EditText input;
    /**
     * Keeps the last setBetText value, so a call made before the view exists, or before it is
     * recreated, still shows in onCreateView.
     */
    private String pending;

    public static CombineBetFragment newInstance(boolean editable, String text) {
        Bundle args = new Bundle();
        args.putBoolean("type", editable);
        args.putString("value", text);
        CombineBetFragment fragment = new CombineBetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(CombineBetListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setHint(R.string.bet_content_hint);
        String text = pending != null ? pending : getArguments() != null ? getArguments().getString("value") : null;
        // The text is set before the watcher is added, so this starting text is never reported.
        if (text != null) input.setText(text);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus check keeps setText calls from setBetText from being reported while
                // the field is unfocused. If the field has focus at that moment, that text is
                // reported too.
                if (listener != null && input.hasFocus()) listener.onTip(s.toString());
            }
        });
        return input;
    }

    public void setBetText(String text) {
        pending = text;
        if (input != null) input.setText(text);
    }
}
