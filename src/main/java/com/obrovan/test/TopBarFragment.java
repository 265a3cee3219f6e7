/*
 * The top bar of a home fragment, built from four arguments set by newInstance. initView keeps the
 * inflated root, wires the click handlers and applies the starting visibility and gift count.
 * Later calls from the host (gift count, gift entry, envelope indicator, notices) change only that
 * stored root. Before initView has run, root is null and they do nothing. Recharge clicks go to
 * the host's Listener. The gift entry checks login and free-trial state, then starts GiftActivity
 * through the parent fragment.
 */
package com.obrovan.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alpha.book.ui.activity.game.GameMoreActivity;
import com.alpha.book.ui.activity.redEnvelope.EnvelopeEntranceActivity;
import com.alpha.common.ui.activity.personalCenter.gift.GiftActivity;
import com.alpha.tg050201.R;

import java.util.List;

/**
 * The bar at the top of the V2 home (HomeFragment2): recharge, the red envelope, game platform
 * (GameMoreActivity) and gift entrances with the gift count, and the notices running across.
 */
public class TopBarFragment extends BaseFragment {
    public interface Listener {
        void onChargeClick();
    }

    private Listener listener;
    private View root;

    /**
     * The argument keys here ("envelope", "platform", "number", "line") must match what initView
     * reads. "line" is stored but never read in this class.
     */
    public static TopBarFragment newInstance(boolean showRedEnvelope, boolean showPlatform, int giftCount, boolean showRequestLine) {
        Bundle args = new Bundle();
        args.putBoolean("envelope", showRedEnvelope);
        args.putBoolean("platform", showPlatform);
        args.putInt("number", giftCount);
        args.putBoolean("line", showRequestLine);
        TopBarFragment fragment = new TopBarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_top_bar, container, false);
    }

    @Override
    public void initView(View view) {
        // Root is kept so that the later update methods can find views. Until this point they
        // return early.
        root = view;
        Bundle args = requireArguments();
        view.findViewById(R.id.text_top_bar_charge).setOnClickListener(v -> {
            // A null listener is allowed; recharge clicks are then ignored.
            if (listener != null) listener.onChargeClick();
        });
        view.findViewById(R.id.text_top_bar_envelope).setOnClickListener(v -> openActivity(EnvelopeEntranceActivity.class));
        view.findViewById(R.id.text_top_bar_gift).setOnClickListener(v -> openGift());
        view.findViewById(R.id.text_top_bar_platform).setOnClickListener(v -> openActivity(GameMoreActivity.class));
        ViewUtils.setVisible(view.findViewById(R.id.text_top_bar_envelope), args.getBoolean("envelope"));
        ViewUtils.setVisible(view.findViewById(R.id.text_top_bar_platform), args.getBoolean("platform"));
        showGiftCount(args.getInt("number"));
    }

    private void openGift() {
        // An empty stored user id counts as logged out, and only a toast is shown. A free-trial
        // user also gets just a toast.
        if (TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
            ToastUtils.show(R.string.please_login, requireContext());
        } else if (AppConfig.FREE_TRIAL.load(requireContext())) {
            ToastUtils.show(R.string.please_free_trial_limit, requireContext());
        } else {
            // Started from the parent fragment with request code 4, so the result goes to the
            // parent's onActivityResult. This fragment must be nested, or requireParentFragment
            // throws.
            requireParentFragment().startActivityForResult(new Intent(requireContext(), GiftActivity.class), 4);
        }
    }

    private void showGiftCount(int count) {
        if (root == null) return;
        TextView badge = root.findViewById(R.id.text_top_bar_gift_count);
        // Counts above 99 are capped in the text, so 150 shows "99+" and 7 shows "7". The badge is
        // visible only for counts above 0, so 0 or less hides it.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        ViewUtils.setVisible(badge, count > 0);
    }

    public void setGiftEnabled(boolean enabled) {
        if (root != null) ViewUtils.setVisible(root.findViewById(R.id.text_top_bar_gift), enabled);
    }

    /** Shows the red envelope entrance while there is one (first) and the connection is up (second). */
    public void updateIndicators(boolean showEnvelope, boolean connected) {
        // Both flags must be true for the entrance to show, e.g. (true, false) hides it. This
        // overrides the "envelope" argument applied in initView.
        if (root != null) ViewUtils.setVisible(root.findViewById(R.id.text_top_bar_envelope), showEnvelope && connected);
    }

    public void setNoticeBadge(NoticeBadgeChangeEvent event) {
        // A null event resets the badge to 0, which hides it.
        showGiftCount(event != null ? event.getAvailableGiftCount() : 0);
    }

    public void updateAnnouncements(List<AdvisoryEssay> data) {
        if (root == null || data == null) return;
        // Titles are joined with four spaces between them and none at either end, e.g. ["A", "B"]
        // gives "A    B". An empty list gives empty text.
        StringBuilder text = new StringBuilder();
        for (AdvisoryEssay essay : data) {
            if (text.length() > 0) text.append("    ");
            text.append(essay.getTitle());
        }
        TextView notice = root.findViewById(R.id.text_top_bar_notice);
        notice.setText(text);
        // Selection is what lets a TextView set to marquee ellipsizing scroll; without it the text
        // would not move.
        notice.setSelected(true);
    }
}
