/*
 * Renders and handles taps on Rong IM messages carrying EnvelopeNiuniuMessage content. newView
 * inflates the item layout and caches its child views in a ViewHolder stored as the view tag;
 * bindView takes that holder back, parses the message's extra JSON into a RedPacket with the
 * shared Gson, lays the card out by message direction, sender flag and hbGameType, and finishes
 * with updateStatusViews. onItemClick passes login, free-trial, connection and one-second debounce
 * checks, then either opens the detail activity or calls openEnvelope, whose server reply picks
 * between the detail activity and a dialog and may post a MessageStatus on EventBus.
 */
package com.obrovan.test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.book.ui.activity.redEnvelope.EnvelopeWarDetailActivity;
import com.alpha.extra.iMlib.message.EnvelopeNiuniuMessage;
import com.alpha.tg050201.R;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.Locale;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@ProviderTag(messageContent = EnvelopeNiuniuMessage.class)
public class NiuniuEnvelopeMessageProvider extends IContainerItemProvider.MessageProvider<EnvelopeNiuniuMessage> {
    /**
     * Reader shared by bindView and onItemClick for parsing the extra JSON.
     */
    private final Gson gson = new GsonBuilder().create();
    /**
     * Time in milliseconds of the last accepted click, 0 until the first; one value for every
     * message this instance handles, so a tap on one card also blocks taps on other cards for a
     * second.
     */
    private long lastClickTime;

    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup parent) {
        // Inflated with no parent, so the root's XML layout params are not applied here; the lint
        // warning for that is suppressed above.
        View view = LayoutInflater.from(context).inflate(R.layout.niuniu_message_item, null);
        ViewHolder holder = new ViewHolder();
        holder.cardShadow = view.findViewById(R.id.card_niuniu_message_shadow);
        ConstraintLayout container = view.findViewById(R.id.layout_niuniu_message_container);
        holder.topImage = view.findViewById(R.id.image_niuniu_message_top);
        holder.leftPacket = view.findViewById(R.id.image_niuniu_message_packet_left);
        holder.rightPacket = view.findViewById(R.id.image_niuniu_message_packet_right);
        holder.thunderCountText = view.findViewById(R.id.text_niuniu_message_thunder_count);
        holder.amountText = view.findViewById(R.id.text_niuniu_message_amount);
        holder.numberText = view.findViewById(R.id.text_niuniu_message_number);
        holder.userAmountText = view.findViewById(R.id.text_niuniu_user_amount);
        holder.userNumberText = view.findViewById(R.id.text_niuniu_user_number);
        holder.bottomView = view.findViewById(R.id.view_niuniu_message_bottom);
        holder.getButtonText = view.findViewById(R.id.text_niuniu_message_get);
        // bindView casts this tag back to ViewHolder, so it must only receive views created by
        // this method.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, EnvelopeNiuniuMessage redPocketMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // An empty extra, or one that parses to null, leaves every view exactly as an earlier bind
        // set it.
        if (!TextUtils.isEmpty(redPocketMessage.getExtra())) {
            try {
                RedPacket packet = gson.fromJson(redPocketMessage.getExtra(), RedPacket.class);
                if (packet != null) {
                    // Sent messages sit on the right: the card and bottom strip get right margins
                    // of 26 and 31 raw pixels, and only the right packet image is shown.
                    if (Message.MessageDirection.SEND == uiMessage.getMessageDirection()) {
                        ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) holder.cardShadow.getLayoutParams();
                        cardLayoutParams.setMargins(0, 0, 26, 0);
                        ConstraintLayout.LayoutParams bottomLayoutParams = (ConstraintLayout.LayoutParams) holder.bottomView.getLayoutParams();
                        bottomLayoutParams.setMargins(0, 0, 31, 0);
                        holder.topImage.setImageResource(R.drawable.bg_niuniu_user_right);
                        ViewUtils.setVisible(holder.leftPacket, false);
                        ViewUtils.setVisible(holder.rightPacket, true);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.rightPacket.getLayoutParams();
                        // Unlike the fixed margins above, this one is converted from 12 dp to
                        // pixels for the screen density.
                        layoutParams.setMargins(0, 0, ViewUtils.dpToPx(12.0f, view.getContext()), 0);
                        // Holders are reused across messages, so every text this layout does not
                        // use is cleared; otherwise a previous message's amount or count would
                        // show through.
                        holder.amountText.setText("");
                        holder.numberText.setText("");
                        // The format strings come from resources and are filled with a fixed
                        // Chinese locale, so number formatting does not follow the device locale.
                        holder.userAmountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, view.getContext().getString(R.string.niuniu_message_amount_format), NumberFormatUtils.format(packet.getMoney())));
                        holder.userNumberText.setText(String.format(Locale.SIMPLIFIED_CHINESE, view.getContext().getString(R.string.niuniu_message_count_format), packet.getQuantity()));
                        holder.thunderCountText.setText("");
                    } else {
                        // Received messages mirror the card and bottom margins to the left side.
                        ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) holder.cardShadow.getLayoutParams();
                        cardLayoutParams.setMargins(26, 0, 0, 0);
                        ConstraintLayout.LayoutParams bottomLayoutParams = (ConstraintLayout.LayoutParams) holder.bottomView.getLayoutParams();
                        bottomLayoutParams.setMargins(31, 0, 0, 0);
                        // When the packet is flagged as sent by the user, the received card still
                        // uses the right-packet layout, with a 2 dp margin and the left-hand user
                        // background.
                        if (packet.isUserSendRedPacket()) {
                            holder.topImage.setImageResource(R.drawable.bg_niuniu_user_left);
                            ViewUtils.setVisible(holder.leftPacket, false);
                            ViewUtils.setVisible(holder.rightPacket, true);
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.rightPacket.getLayoutParams();
                            layoutParams.setMargins(0, 0, ViewUtils.dpToPx(2.0f, view.getContext()), 0);
                            holder.amountText.setText("");
                            holder.numberText.setText("");
                            holder.userAmountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, view.getContext().getString(R.string.niuniu_message_amount_format), NumberFormatUtils.format(packet.getMoney())));
                            holder.userNumberText.setText(String.format(Locale.SIMPLIFIED_CHINESE, view.getContext().getString(R.string.niuniu_message_count_format), packet.getQuantity()));
                            holder.thunderCountText.setText("");
                        } else {
                            // Otherwise the left packet and the upper amount and count texts are
                            // used, and the user texts are cleared.
                            ViewUtils.setVisible(holder.leftPacket, true);
                            ViewUtils.setVisible(holder.rightPacket, false);
                            holder.amountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, view.getContext().getString(R.string.niuniu_message_amount_format), NumberFormatUtils.format(packet.getMoney())));
                            holder.numberText.setText(String.format(Locale.SIMPLIFIED_CHINESE, view.getContext().getString(R.string.niuniu_message_count_format), packet.getQuantity()));
                            holder.userAmountText.setText("");
                            holder.userNumberText.setText("");
                            // The top background and thunder count depend on hbGameType; for any
                            // value other than "01" or "02" neither is set, so both keep what an
                            // earlier bind left.
                            if ("01".equals(packet.getHbGameType())) {
                                holder.topImage.setImageResource(R.drawable.bg_niuniu_message_left);
                                holder.thunderCountText.setText("");
                            } else if ("02".equals(packet.getHbGameType())) {
                                holder.topImage.setImageResource(R.drawable.bg_thunder_message_left);
                                holder.thunderCountText.setText(packet.getThunderNumber());
                            }
                        }
                    }
                    // Runs for every parsed packet after the layout branches, so the status
                    // styling always has the last word on the packet images and button text.
                    updateStatusViews(holder.topImage, holder.leftPacket, holder.rightPacket, holder.getButtonText, packet.getStatus());
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged; the view is left as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the status code to packet icon, button text and tint. "02", "03" and "00" all show the
     * open icon at alpha 0.35 with their own text and set changed; any other code, null included,
     * shows the closed icon at full alpha with red_packet_get.
     */
    private void updateStatusViews(ImageView topImage, ImageView leftPacket, ImageView rightPacket, TextView buttonText, String statusCode) {
        float alpha;
        boolean changed = false;
        if ("02".equals(statusCode)) {
            leftPacket.setImageResource(R.drawable.ic_niuniu_message_open);
            rightPacket.setImageResource(R.drawable.ic_niuniu_message_open);
            alpha = 0.35f;
            buttonText.setText(R.string.envelope_war_has_grab);
            changed = true;
        } else if ("03".equals(statusCode)) {
            leftPacket.setImageResource(R.drawable.ic_niuniu_message_open);
            rightPacket.setImageResource(R.drawable.ic_niuniu_message_open);
            alpha = 0.35f;
            buttonText.setText(R.string.envelope_war_receive_over);
            changed = true;
        } else if (!"00".equals(statusCode)) {
            leftPacket.setImageResource(R.drawable.ic_niuniu_message_close);
            rightPacket.setImageResource(R.drawable.ic_niuniu_message_close);
            alpha = 1;
            buttonText.setText(R.string.red_packet_get);
        } else {
            leftPacket.setImageResource(R.drawable.ic_niuniu_message_open);
            rightPacket.setImageResource(R.drawable.ic_niuniu_message_open);
            alpha = 0.35f;
            buttonText.setText(R.string.envelope_war_has_expired);
            changed = true;
        }
        // Row-major 4x5 matrix that leaves red, green and blue as they are and scales alpha; with
        // 0.35 a fully opaque pixel (alpha 255) drops to about 89.
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, alpha, 0
        });
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        topImage.setColorFilter(filter);
        // For the three changed states the packets get a second matrix instead: green and blue are
        // raised by 80 and alpha is scaled by 0.5, so a pixel (200, 100, 50, 255) becomes (200,
        // 180, 130, about 128). The top image keeps the first filter.
        if (changed) {
            ColorMatrix matrix2 = new ColorMatrix(new float[]{
                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, 80,
                    0, 0, 1, 0, 80,
                    0, 0, 0, alpha + 0.15f, 0
            });
            filter = new ColorMatrixColorFilter(matrix2);
        }
        // In the default state both packets share the top image's filter, which at alpha 1 is the
        // identity.
        leftPacket.setColorFilter(filter);
        rightPacket.setColorFilter(filter);
    }

    @Override
    public Spannable getContentSummary(EnvelopeNiuniuMessage redPocketMessage) {
        // Conversation list summaries for this message type are always empty.
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int i, EnvelopeNiuniuMessage redPocketMessage, UIMessage uiMessage) {
        // With no stored user token the user is asked to log in and nothing else runs.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(view.getContext()))) {
            ToastUtils.show(R.string.please_login, view.getContext());
            return;
        }
        // A set free-trial flag blocks opening with a toast.
        if (AppConfig.FREE_TRIAL.load(view.getContext())) {
            ToastUtils.show(R.string.please_free_trial_limit, view.getContext());
            return;
        }

        // Requires the IM connection to be CONNECTED; any other status shows the network error
        // toast.
        if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            ToastUtils.show(R.string.network_error, view.getContext());
            return;
        }
        // A click is accepted only when none was accepted before or more than 1000 ms have passed,
        // e.g. after an accepted click at 5000 ms a click at 5800 is ignored and one at 6001 goes
        // through. The time is recorded before parsing, so a click whose JSON fails still starts
        // the window; a click on an empty extra does not.
        if ((lastClickTime == 0 || System.currentTimeMillis() - lastClickTime > 1000) && !TextUtils.isEmpty(redPocketMessage.getExtra())) {
            lastClickTime = System.currentTimeMillis();
            try {
                RedPacket packet = gson.fromJson(redPocketMessage.getExtra(), RedPacket.class);
                // A packet already at status "02" skips the server and opens the detail activity
                // with its mainId under "id" and hbGameType under "type".
                if ("02".equals(packet.getStatus())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", packet.getMainId());
                    bundle.putString("type", packet.getHbGameType());
                    Intent intent = new Intent(view.getContext(), EnvelopeWarDetailActivity.class);
                    intent.putExtras(bundle);
                    view.getContext().startActivity(intent);
                } else {
                    // Other statuses ask the server first; the UI message's uId travels along so
                    // any status update posted later names this message.
                    openEnvelope(view.getContext(), view, packet, uiMessage.getUId());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a status query for the packet's mainId with guest headers on the io scheduler and
     * handles the reply on the Android main thread, where starting activities and committing
     * fragments take place.
     */
    private void openEnvelope(Context context, View view, RedPacket packet, String uId) {
        HbRedpacketRequest bean = new HbRedpacketRequest();
        bean.setMainId(packet.getMainId());
        ApiClient.getInstance().getService().queryHbStatus("lottery-api-tg0502", RequestHeaders.getGuestHeaders(context), bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<HbStatus>(context) {
                    @Override
                    public void onSuccess(HbStatus result) {
                        if (result != null) {
                            // A get status of "1" opens the detail activity and, if the local
                            // status was not yet "02", posts MessageStatus(uId, "02") on the
                            // default EventBus for subscribers to update the message.
                            if ("1".equals(result.getGetStatus())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", packet.getMainId());
                                bundle.putString("type", packet.getHbGameType());
                                Intent intent = new Intent(view.getContext(), EnvelopeWarDetailActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                if (!"02".equals(packet.getStatus())) {
                                    EventBus.getDefault().post(new MessageStatus(uId, "02"));
                                }
                            } else {
                                // Otherwise a dialog matching hbGameType "01" or "02" is added
                                // under one shared tag; context must be an AppCompatActivity for
                                // the cast, and commitAllowingStateLoss lets the commit go ahead
                                // even after the activity has saved its state.
                                if ("01".equals(packet.getHbGameType())) {
                                    NiuniuEnvelopeDialog openEnvelopeDialog = NiuniuEnvelopeDialog.newInstance(packet, result.getStatus(), result.getGetStatus(), uId);
                                    FragmentTransaction transaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
                                    transaction.add(openEnvelopeDialog, "tg_open_niu_envelope");
                                    transaction.commitAllowingStateLoss();
                                } else if ("02".equals(packet.getHbGameType())) {
                                    ThunderEnvelopeDialog openEnvelopeDialog = ThunderEnvelopeDialog.newInstance(packet, result.getStatus(), result.getGetStatus(), uId);
                                    FragmentTransaction transaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
                                    transaction.add(openEnvelopeDialog, "tg_open_niu_envelope");
                                    transaction.commitAllowingStateLoss();
                                }
                                // Independently of the dialog, a server status of "0" posts "00"
                                // for this message unless the local status already was "00".
                                if ("0".equals(result.getStatus()) && !"00".equals(packet.getStatus())) {
                                    EventBus.getDefault().post(new MessageStatus(uId, "00"));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Falls back to the generic network error text when the failure carries no
                        // message.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable d) {

                    }
                });
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int i, EnvelopeNiuniuMessage redPocketMessage, UIMessage uiMessage) {

    }

    /**
     * Caches the child views found in newView so bindView can skip repeated lookups.
     */
    static class ViewHolder {
        View cardShadow;
        ImageView topImage;
        ImageView leftPacket;
        ImageView rightPacket;
        TextView thunderCountText;
        TextView amountText;
        TextView numberText;
        TextView userAmountText;
        TextView userNumberText;
        View bottomView;
        TextView getButtonText;
    }
}
