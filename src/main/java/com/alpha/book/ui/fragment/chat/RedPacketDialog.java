/*
 * Dialog that lists red packets for a room and lets the user grab them through RedPacketPresenter,
 * tracking each packet by a status string on its item. The arguments from newInstance supply the
 * list, the description, the room id and a type string that decides what a tap does. The presenter
 * reports back through onItemProcessing, onItemSuccess and onItemFailed, which set status "2", "1"
 * or "-1" on one item, and through onAllItemsFailed, which marks the whole adapter with type "-1".
 * Some types lead to DialogListener calls and dismissal instead of a grab.
 */
package com.alpha.book.ui.fragment.chat;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseDialogFragment;
import com.obrovan.test.RedPacketAdapter;
import com.obrovan.test.RedPacketContract;
import com.obrovan.test.RedPacketItem;
import com.obrovan.test.RedPacketListBinding;
import com.obrovan.test.RedPacketView;
import com.obrovan.test.RedpacketReceiveResult;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.Locale;

public class RedPacketDialog extends BaseDialogFragment<RedPacketListBinding> implements RedPacketView, ActivityCallback, View.OnClickListener {

    private String roomId;
    /**
     * Holds the "type" argument, which picks the tap behaviour in onItemClick; an empty value
     * means any packet with status "0" can be grabbed.
     */
    private String lotteryType;
    /**
     * Created in initView; onDestroyView calls it without a null check, so initView must have run
     * first.
     */
    private RedPacketContract presenter;
    private String description;
    private RedPacketAdapter adapter;
    private DialogListener listener;

    private void setupRecyclerView() {
        binding.recyclerRedPacket.setHasFixedSize(true);
        binding.recyclerRedPacket.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerRedPacket.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new RedPacketAdapter();
        adapter.setOnRedPacketClickListener(this);
        binding.recyclerRedPacket.setAdapter(adapter);
    }

    @Override
    public void onItemSuccess(int position) {
        // Reports for a position outside the current list are ignored.
        if (adapter != null && adapter.getItemCount() > position && position > -1) {
            adapter.getItem(position).setStatus("1");
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemFailed(int position) {
        if (adapter != null && adapter.getItemCount() > position && position > -1) {
            adapter.getItem(position).setStatus("-1");
            adapter.notifyItemChanged(position);
        }
    }

    public static RedPacketDialog newInstance(String type, ArrayList<RedPacketItem> data, String description, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("des", description);
        bundle.putParcelableArrayList("data", data);
        bundle.putString("id", id);

        RedPacketDialog dialog = new RedPacketDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected RedPacketListBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return RedPacketListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onItemProcessing(int position, RedpacketReceiveResult response) {
        if (adapter != null && adapter.getItemCount() > position && position > -1) {
            adapter.getItem(position).setStatus("2");
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onAllItemsFailed() {
        // Applies only when the list is non-empty; type "-1" is set on the whole adapter rather
        // than on single items.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.setRedPacketType("-1");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        binding.closeImage.setOnClickListener(this);

        // The presenter is created before the arguments are read, so it exists even when there are
        // no arguments.
        presenter = new RedPacketPresenter(requireActivity(), this);
        setupRecyclerView();

        if (getArguments() != null) {
            lotteryType = getArguments().getString("type");
            description = getArguments().getString("des");
            roomId = getArguments().getString("id");

            // The list may be null, and the count label then shows 0.
            ArrayList<RedPacketItem> data = getArguments().getParcelableArrayList("data");
            if (adapter != null) {
                adapter.setRedPacketType(lotteryType);
                adapter.setData(data);
            }
            if (data != null && data.size() > 0) {
                // Formats the packet count with a fixed locale, so the output does not depend on
                // the device's default locale.
                binding.redNumText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", data.size()));
            } else {
                binding.redNumText.setText("0");
            }
        }

        // Without arguments, description stays null.
        binding.conditionDesc.setText(description);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A ColorDrawable with color 0 is fully transparent, so only the dialog's own layout
            // shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_red_packet_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    /**
     * The checks run in order (a valid position, a user token, then the free-trial flag), and any
     * failure stops with a toast before the type decides the outcome. With type "1", a status-"0"
     * packet is grabbed, and a status-"1" packet gets a denial toast and is marked "-1". Types "0"
     * and "4" show a limit toast and mark the whole list "-1". Type "2" calls onConfirm, while "3"
     * and "5" call onResult with false and true, and each of these three then dismisses the
     * dialog. Any other non-empty type does nothing.
     */
    @Override
    public void onItemClick(int position) {
        if (adapter != null && adapter.getItemCount() > position && position > -1) {
            if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                ToastUtils.show(R.string.please_login, requireContext());
                return;
            }

            if (AppConfig.FREE_TRIAL.load(requireContext())) {
                ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                return;
            }

            if (!TextUtils.isEmpty(lotteryType)) {
                switch (lotteryType) {
                    case "0":
                        ToastUtils.show(R.string.red_packet_ip_limit_tip, requireContext());
                        adapter.setRedPacketType("-1");
                        adapter.notifyDataSetChanged();
                        break;
                    case "1":
                        if ("0".equals(adapter.getItem(position).getStatus())) {
                            presenter.grabRedPacket(position, adapter.getItem(position).getRedpacketChatId(), roomId);
                        } else if ("1".equals(adapter.getItem(position).getStatus())) {
                            ToastUtils.show(R.string.red_packet_ip_deny_tip, requireContext());
                            adapter.getItem(position).setStatus("-1");
                            adapter.notifyItemChanged(position);
                        }
                        break;
                    case "2":
                        if (listener != null) {
                            listener.onConfirm();
                        }
                        dismissAllowingStateLoss();
                        break;
                    case "3":
                        if (listener != null) {
                            listener.onResult(false);
                        }
                        dismissAllowingStateLoss();
                        break;
                    case "4":
                        ToastUtils.show(R.string.red_packet_level_deny_tip, requireContext());
                        adapter.setRedPacketType("-1");
                        adapter.notifyDataSetChanged();
                        break;
                    case "5":
                        if (listener != null) {
                            listener.onResult(true);
                        }

                        dismissAllowingStateLoss();
                        break;
                }
            } else {
                // With no type, only packets still at status "0" start a grab; taps on any other
                // status do nothing.
                if ("0".equals(adapter.getItem(position).getStatus())) {
                    presenter.grabRedPacket(position, adapter.getItem(position).getRedpacketChatId(), roomId);
                }
            }
        }
    }

    /**
     * Without a listener, types "2", "3" and "5" still close the dialog but report nothing.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for taps that close the dialog: onConfirm for type "2", onResult(false) for "3"
     * and onResult(true) for "5".
     */
    public interface DialogListener {

        void onConfirm();

        void onResult(boolean isAuto);
    }
}
