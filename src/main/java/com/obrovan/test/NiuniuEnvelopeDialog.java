/*
 * Dialog for opening a niuniu envelope. newInstance packs the packet, its status, the user's grab
 * status and the message id into arguments. initView wires the buttons and creates the presenter;
 * bindData then fills the sender, the remark and the open or status area. The open button hands
 * the two status values to the presenter, whose callbacks report the outcome: a successful grab
 * posts a MessageStatus for the message, openMain moves to the war detail page, and rejections or
 * a low balance show a toast.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alpha.book.ui.activity.redEnvelope.EnvelopeWarDetailActivity;
import com.alpha.tg050201.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens a niuniu envelope of a chat message: shows the sender and the remark; the open button grabs it
 * (status "1", not yet grabbed "0") and then shows the war's detail page; a grab marks the message "02".
 */
public class NiuniuEnvelopeDialog extends BaseBindingDialogFragment<RedpacketDialogBinding> implements MainIdView, View.OnClickListener {
    /**
     * Read from the arguments in bindData; openMain later needs its game type.
     */
    private RedPacket packet;
    private String status;
    /**
     * This user's grab state for the envelope; "0" means not yet grabbed.
     */
    private String getStatus;
    /**
     * Id of the chat message; it is posted with "02" after a grab so the message's state can be
     * updated.
     */
    private String uId;
    /**
     * Created in initView and released in onDestroyView.
     */
    private MainIdPresenter presenter;

    public static NiuniuEnvelopeDialog newInstance(RedPacket packet, String status, String getStatus, String uId) {
        return withArgs(new NiuniuEnvelopeDialog(), packet, status, getStatus, uId);
    }

    /**
     * Generic so that subclasses can fill their own instances with the same argument keys that
     * bindData reads.
     */
    static <T extends NiuniuEnvelopeDialog> T withArgs(T dialog, RedPacket packet, String status, String getStatus, String uId) {
        Bundle args = new Bundle();
        args.putParcelable("packet", packet);
        args.putString("status", status);
        args.putString("getStatus", getStatus);
        args.putString("uId", uId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected RedpacketDialogBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return RedpacketDialogBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.btnClose.setOnClickListener(this);
        binding.btnOpen.setOnClickListener(this);
        // bindData calls presenter.setMainId, so it depends on initView having run first.
        presenter = new LotteryPresenter3(requireActivity(), this);
    }

    @Override
    protected void bindData(Bundle args) {
        // With no arguments the dialog keeps its default content and the fields stay null.
        if (args == null) return;
        packet = args.getParcelable("packet");
        status = args.getString("status");
        getStatus = args.getString("getStatus");
        uId = args.getString("uId");
        // The presenter needs the envelope's main id before any tap on the open button.
        presenter.setMainId(packet.getMainId());
        if (packet.getSenderUser() != null) {
            binding.tvUserName.setText(packet.getSenderUser().getNickName());
            if (!TextUtils.isEmpty(packet.getSenderUser().getImgUrl())) {
                ImageLoader.loadImageWithoutPlaceholder(binding.ivAvatar, packet.getSenderUser().getImgUrl(), requireActivity());
            }
        }
        binding.tvBlessing.setText(packet.getRemark());
        // The look-others button is always hidden in this dialog.
        ViewUtils.setVisible(binding.btnLookOthers, false);
        // Only an envelope still open ("1") that this user has not grabbed ("0") can be opened.
        boolean openable = "1".equals(status) && "0".equals(getStatus);
        // INVISIBLE rather than GONE keeps the layout's space, so the dialog does not change size
        // between the two states.
        binding.layoutOpenable.setVisibility(openable ? View.VISIBLE : View.INVISIBLE);
        binding.tvStatus.setVisibility(openable ? View.INVISIBLE : View.VISIBLE);
        // The status text is set even when hidden. status "0" shows rp_expire; any other value
        // shows no_rp, for example status "1" with getStatus "1" (already grabbed).
        binding.tvStatus.setText("0".equals(status) ? R.string.rp_expire : R.string.no_rp);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnClose) {
            dismissAllowingStateLoss();
        } else if (v == binding.btnOpen) {
            // The presenter decides from the two status values whether to grab or go straight on,
            // and answers through the callbacks below.
            presenter.handleFlags(status, getStatus);
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Tells other screens over EventBus that message uId is now in state "02".
        EventBus.getDefault().post(new MessageStatus(uId, "02"));
    }

    /**
     * Closes this dialog first, then opens the detail page with the main id and the packet's game
     * type.
     */
    @Override
    public void openMain(String mainId) {
        dismissAllowingStateLoss();
        Bundle bundle = new Bundle();
        bundle.putString("id", mainId);
        bundle.putString("type", packet.getHbGameType());
        openActivity(EnvelopeWarDetailActivity.class, bundle);
    }

    @Override
    public void onInsufficientBalance() {
        ToastUtils.show(R.string.balance_not_enough, requireContext());
    }

    @Override
    public void onDrawRejected() {
        ToastUtils.show(R.string.envelope_grab_rejected, requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released after the view is gone, so it can no longer call back into
        // this dialog.
        presenter.onDestroy();
    }
}
