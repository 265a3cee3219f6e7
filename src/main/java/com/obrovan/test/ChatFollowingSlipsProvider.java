/*
 * Draws a chat message that carries a bet slip and opens a follow-bet dialog when the message is
 * tapped. The message's extra JSON is parsed with Gson into FollowSlipsExtra both when binding and
 * when clicking. newView builds a ViewHolder and stores it as the view's tag, and bindView reads
 * it back. Clicks pass through three checks in order: login, free trial, then a one-second
 * throttle.
 */
package com.obrovan.test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.ui.fragment.chat.FollowBetDialogFragment;
import com.alpha.extra.iMlib.message.ChatFollowingSlipsMessage;
import com.alpha.tg050201.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.Locale;

/***
 * 跟单注单消息
 *
 */
@ProviderTag(messageContent = ChatFollowingSlipsMessage.class)
public class ChatFollowingSlipsProvider extends IContainerItemProvider.MessageProvider<ChatFollowingSlipsMessage> {
    /**
     * One Gson instance is reused for parsing in both bindView and onItemClick.
     */
    private final Gson gson = new GsonBuilder().create();
    /**
     * This holds the time of the last accepted click in milliseconds and is 0 until the first one.
     */
    private long lastClickTime;

    /**
     * The holder caches the views found once in newView, so bindView avoids repeated lookups.
     */
    static class ViewHolder {
        ConstraintLayout layoutMain;
        ImageView icon;
        TextView lotteryName,
                lotteryPeriod,
                gamePlayName,
                bettingNumber,
                winningNumber,
                bettingNumbers,
                unit;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_follow_slips_item, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.layoutMain = view.findViewById(R.id.layout_main);
        viewHolder.icon = view.findViewById(R.id.iv_game_icon);
        viewHolder.lotteryName = view.findViewById(R.id.tv_lottery_name);
        viewHolder.lotteryPeriod = view.findViewById(R.id.tv_lottery_period);
        viewHolder.gamePlayName = view.findViewById(R.id.tv_game_play_name);
        viewHolder.bettingNumber = view.findViewById(R.id.tv_betting_number);
        viewHolder.winningNumber = view.findViewById(R.id.tv_game_winning_number);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_betting_numbers);
        viewHolder.bettingNumbers = view.findViewById(R.id.tv_betting_numbers);
        viewHolder.unit = view.findViewById(R.id.tv_unit);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int position, ChatFollowingSlipsMessage message, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The cast requires layoutMain's parent in the layout to be a FrameLayout; otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.layoutMain.getLayoutParams();
        // Sent messages get a 43dp left and 4dp right margin, which pushes the card right.
        // Received messages get the mirror image.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            layoutParams.setMargins(
                    ViewUtils.dpToPx(43, view.getContext()),
                    ViewUtils.dpToPx(2, view.getContext()),
                    ViewUtils.dpToPx(4, view.getContext()),
                    ViewUtils.dpToPx(4, view.getContext()));
        } else {
            layoutParams.setMargins(
                    ViewUtils.dpToPx(4, view.getContext()),
                    ViewUtils.dpToPx(2, view.getContext()),
                    ViewUtils.dpToPx(43, view.getContext()),
                    ViewUtils.dpToPx(4, view.getContext()));
        }
        // The unit is set before parsing, so it appears even when the extra is missing or
        // malformed.
        viewHolder.unit.setText(AppConfig.CURRENCY_UNIT.get(view.getContext()));
        try {
            FollowSlipsExtra data = gson.fromJson(message.getExtra(), FollowSlipsExtra.class);
            // Without data, the method returns here and leaves the remaining fields as they were.
            if (data == null || data.getData() == null) {
                return;
            }
            // An empty icon URL hides the icon; otherwise the icon is shown and loaded without a
            // placeholder.
            if (!TextUtils.isEmpty(data.getData().getLotteryIcon())) {
                ViewUtils.setVisible(viewHolder.icon, true);
                ImageLoader.loadImageWithoutPlaceholder(viewHolder.icon, data.getData().getLotteryIcon(), view.getContext());
            } else {
                ViewUtils.setVisible(viewHolder.icon, false);
            }
            viewHolder.lotteryName.setText(data.getData().getLotteryName());
            viewHolder.gamePlayName.setText(data.getData().getPlayName());
            if (!TextUtils.isEmpty(data.getData().getPeriodNo())) {
                // For a period number longer than 8 characters, only the part from index 8 is
                // shown, followed by the period unit string. For example, "123456789012" becomes
                // "9012" plus the unit. An empty period number leaves the text untouched.
                if (data.getData().getPeriodNo().length() > 8) {
                    viewHolder.lotteryPeriod.setText(String.format(
                            Locale.SIMPLIFIED_CHINESE,
                            "%s%s",
                            data.getData().getPeriodNo().substring(8),
                            view.getContext().getString(R.string.unit_period)));
                } else {
                    viewHolder.lotteryPeriod.setText(String.format(
                            Locale.SIMPLIFIED_CHINESE,
                            "%s%s",
                            data.getData().getPeriodNo(),
                            view.getContext().getString(R.string.unit_period)));
                }
            }
            // A zero or negative stake shows "0"; a positive stake is formatted by
            // NumberFormatUtils.
            if (data.getData().getBuyMoney() > 0) {
                viewHolder.bettingNumber.setText(NumberFormatUtils.format(data.getData().getBuyMoney()));
            } else {
                viewHolder.bettingNumber.setText("0");
            }
            // The prize is stored as text, so an empty or unparseable value shows "0" instead of
            // throwing.
            if (!TextUtils.isEmpty(data.getData().getPrizeMoney())) {
                try {
                    viewHolder.winningNumber.setText(NumberFormatUtils.format(Double.parseDouble(data.getData().getPrizeMoney())));
                } catch (NumberFormatException e) {
                    viewHolder.winningNumber.setText("0");
                }
            } else {
                viewHolder.winningNumber.setText("0");
            }
            viewHolder.bettingNumbers.setText(data.getData().getLotteryNumber());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Spannable getContentSummary(ChatFollowingSlipsMessage message) {
        // No summary text is supplied for this message type.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, ChatFollowingSlipsMessage message, UIMessage uiMessage) {
        // 未登录，返回
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(view.getContext()))) {
            ToastUtils.show(R.string.please_login, view.getContext());
            return;
        }
        // 免费试玩，不允许
        if (AppConfig.FREE_TRIAL.load(view.getContext())) {
            ToastUtils.show(R.string.please_free_trial_limit, view.getContext());
            return;
        }
        // 点击时间间隔小于一秒太快，返回
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime > 1000) {
            // An empty extra returns before lastClickTime is updated, so such taps do not start a
            // throttle window.
            if (TextUtils.isEmpty(message.getExtra())) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            try {
                FollowSlipsExtra data = gson.fromJson(message.getExtra(), FollowSlipsExtra.class);
                if (data != null && data.getData() != null) {
                    FollowBetDialogFragment chatFollowBetDialog
                            = FollowBetDialogFragment.newInstance(
                            data.getData(),
                            uiMessage != null && uiMessage.getMessage() != null ? uiMessage.getMessage().getTargetId() : "",
                            message.getRoomId());
                    // The view's context must be an AppCompatActivity for the fragment manager
                    // lookup to work.
                    FragmentTransaction ft = ((AppCompatActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                    ft.add(chatFollowBetDialog, "tg_chat_follow_bet");
                    // commitAllowingStateLoss avoids the exception a plain commit raises after the
                    // activity has saved its state.
                    ft.commitAllowingStateLoss();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position, ChatFollowingSlipsMessage message, UIMessage uiMessage) {
    }
}
