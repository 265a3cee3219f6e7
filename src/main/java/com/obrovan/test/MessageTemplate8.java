/*
 * Renders and handles taps on EnvelopeNiuResultMessage items in a RongIM conversation list.
 * newView inflates the item layout and stores a ResultViewHolder in the view's tag, and bindView
 * reads that tag back, so it relies on the view having come from newView. Both binding and
 * clicking parse the message's extra JSON into a BettingRecordItem with one shared Gson instance.
 * bindView fills the period, banker and leisure texts from that record. onItemClick opens the
 * detail activity for the record's main id once the login, trial limit and connection checks pass.
 */
package com.obrovan.test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alpha.book.ui.activity.redEnvelope.EnvelopeWarDetailActivity;
import com.alpha.extra.iMlib.message.EnvelopeNiuResultMessage;
import com.alpha.tg050201.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;

import java.util.Locale;

@ProviderTag(messageContent = EnvelopeNiuResultMessage.class)
public class MessageTemplate8 extends IContainerItemProvider.MessageProvider<EnvelopeNiuResultMessage> {
    /**
     * Built once per provider and reused by bindView and onItemClick for every message.
     */
    private final Gson gson = new GsonBuilder().create();
    /**
     * Time in milliseconds of the last accepted click; it starts at 0 and is shared by every item
     * this provider handles.
     */
    private long lastClickTime;

    @Override
    public void bindView(View v, int position, EnvelopeNiuResultMessage content, UIMessage uiMessage) {
        ResultViewHolder viewHolder = (ResultViewHolder) v.getTag();
        // An empty extra clears all three texts; a malformed extra or a null parse result leaves
        // the texts as they were.
        if (!TextUtils.isEmpty(content.getExtra())) {
            try {
                BettingRecordItem entity = gson.fromJson(content.getExtra(), BettingRecordItem.class);
                if (entity != null) {
                    if (!TextUtils.isEmpty(entity.getPeriodNo())) {
                        // Only the last four characters of a period number longer than four are
                        // shown: "123456789" is formatted with "6789", while "1234" is used whole.
                        if (entity.getPeriodNo().length() > 4) {
                            viewHolder.periodView.setText(String.format(Locale.SIMPLIFIED_CHINESE
                                    , v.getContext().getString(R.string.order_item_buy_no)
                                    , entity.getPeriodNo().substring(entity.getPeriodNo().length() - 4)));
                        } else {
                            viewHolder.periodView.setText(String.format(Locale.SIMPLIFIED_CHINESE
                                    , v.getContext().getString(R.string.order_item_buy_no)
                                    , entity.getPeriodNo()));
                        }
                    } else {
                        viewHolder.periodView.setText("");
                    }
                    viewHolder.leftView.setText(String.format(Locale.SIMPLIFIED_CHINESE
                            , v.getContext().getString(R.string.niu_result_message_banker_format)
                            , entity.getBanker()));
                    viewHolder.rightView.setText(String.format(Locale.SIMPLIFIED_CHINESE
                            , v.getContext().getString(R.string.niu_result_message_leisure_format)
                            , entity.getLeisure()));
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        } else {
            viewHolder.periodView.setText("");
            viewHolder.leftView.setText("");
            viewHolder.rightView.setText("");
        }
    }

    @Override
    public Spannable getContentSummary(EnvelopeNiuResultMessage data) {
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View v, int position, EnvelopeNiuResultMessage content, UIMessage uiMessage) {
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(v.getContext()))) {
            ToastUtils.show(R.string.please_login, v.getContext());
            return;
        }

        if (AppConfig.TRIAL_LIMIT_REACHED.load(v.getContext())) {
            ToastUtils.show(R.string.please_free_trial_limit, v.getContext());
            return;
        }

        // Any connection status other than CONNECTED shows the network error toast instead of
        // handling the click.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {

            // Clicks within one second of the last accepted one are ignored: with lastClickTime at
            // 5000, a click at 5800 gives 800 and does nothing, while one at 6100 gives 1100 and
            // passes.
            if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime > 1000) {

                if (!TextUtils.isEmpty(content.getExtra())) {
                    // The timestamp is taken before parsing, so a click whose extra fails to parse
                    // still starts the one-second window; a click with an empty extra does not.
                    lastClickTime = System.currentTimeMillis();
                    try {
                        BettingRecordItem entity = gson.fromJson(content.getExtra(), BettingRecordItem.class);

                        if (entity != null) {
                            Bundle bundle = new Bundle();
                            // The detail activity receives the record's main id under "id" and the
                            // fixed value "01" under "type".
                            bundle.putString("id", entity.getMainId());
                            bundle.putString("type", "01");
                            Intent intent = new Intent(v.getContext(), EnvelopeWarDetailActivity.class);
                            intent.putExtras(bundle);

                            v.getContext().startActivity(intent);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

            }

        } else {
            ToastUtils.show(R.string.network_error, v.getContext());
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.niuniu_message_result_item, null);

        ResultViewHolder viewHolder = new ResultViewHolder();
        viewHolder.periodView = view.findViewById(R.id.text_niuniu_result_period);
        viewHolder.leftView = view.findViewById(R.id.text_niuniu_result_left);
        viewHolder.rightView = view.findViewById(R.id.text_niuniu_result_right);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int i, EnvelopeNiuResultMessage envelopeNiuResultMessage, UIMessage uiMessage) {
    }

    static class ResultViewHolder {
        TextView periodView;
        TextView leftView;
        TextView rightView;
    }
}
