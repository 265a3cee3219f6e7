/*
 * Shows a title made of a prefix string and a name taken from the arguments, and passes
 * cancel-button taps to an optional listener. newInstance stores the name under the key "name",
 * and initView reads it back from there.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;

public class ChatLotteryFragment extends BaseFragment implements View.OnClickListener {

    private ActionListener listener;

    private TextView titleText;

    /**
     * Callback raised only from onClick, when the cancel button is tapped.
     */
    public static interface ActionListener {
        public void onCancel();
    }


    public static ChatLotteryFragment newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        ChatLotteryFragment fragment = new ChatLotteryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps from other views are ignored, and with no listener set a cancel tap does nothing.
        if (v.getId() == IdRes.btnCancel) {
            if (listener != null)
                listener.onCancel();
        }
    }

    @Override
    public void initView(View rootView) {
        titleText = rootView.findViewById(IdRes.tvTitle);
        rootView.findViewById(IdRes.btnCancel).setOnClickListener(this);
        String defaultText = getString(StringRes.defaultName);
        String title = defaultText;
        // A null or empty name keeps the default name string; for example, the name "abc" gives
        // the text prefix + "(abc)".
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("name")))
            title = getArguments().getString("name");
        // The defaultText variable is reused here to hold the prefix, so the name set above stays
        // in the parentheses.
        defaultText = getString(StringRes.titlePrefix);
        titleText.setText(defaultText + "(" + title + ")");
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return (View) inflater.inflate(LayoutRes.fragmentChatLottery, container, false);
    }

}
