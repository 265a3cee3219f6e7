/*
 * Dialog that shows a share summary for a list of chat rooms and submits it through a presenter.
 * newInstance packs the count, rooms, begin and end amounts, type flag and id into arguments.
 * onCreateView finds the views, creates the presenter and calls initView, which fills the texts,
 * builds a six-column room grid and joins the room ids into a comma list. A throttled click on the
 * count text calls submit, which picks a presenter method by the type flag. onShare dismisses the
 * dialog and restarts the host activity's timer when the host is the multi-share screen.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.lotteryOrder.LotteryOrderMultiShareActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class BettingShareDialog extends DialogFragment implements BettingShareView, View.OnClickListener {
    private BetView presenter;
    /**
     * Comma-separated room ids built in initView and sent on submit; it stays empty when no rooms
     * are passed.
     */
    private String roomIds = "";

    protected TextView countText;
    protected RecyclerView recycler;
    protected TextView beginText;
    protected TextView endText;
    private String id;
    private boolean isBetType;

    @SuppressLint("CheckResult")
    private void initView() {
        if (getArguments() != null) {
            id = getArguments().getString("id");
            String begin = getArguments().getString("begin");
            String end = getArguments().getString("end");
            isBetType = getArguments().getBoolean("type");

            ArrayList<ChatRoomInfo> data = getArguments().getParcelableArrayList("data");

            // A count of zero or less shows the empty-count string instead of the formatted count.
            int count = getArguments().getInt("count");
            if (count > 0) {
                countText.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                        getString(StringRes.shareRoomCountFormat), count));
            } else {
                countText.setText(StringRes.shareRoomCountEmpty);
            }

            // Null or empty amounts leave the text as laid out; a non-empty value is parsed as a
            // double, so a non-numeric string throws NumberFormatException.
            if (!TextUtils.isEmpty(begin)) {
                beginText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "¥%s",
                        NumberFormatUtils.format(Double.parseDouble(begin))));
            }
            if (!TextUtils.isEmpty(end)) {
                endText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "¥%s",
                        NumberFormatUtils.format(Double.parseDouble(end))));
            }
            recycler.setLayoutManager(new GridLayoutManager(requireContext(), 6));
            RoomGridAdapter adapter = new RoomGridAdapter();
            adapter.setData(data);
            recycler.setAdapter(adapter);
            // Each id is followed by a comma and the trailing one is cut, so rooms with ids 12 and
            // 34 give "12,34".
            if (data != null && data.size() > 0) {
                for (ChatRoomInfo info : data) {
                    roomIds += info.getRyChatRoomId() + ",";
                }
                if (!roomIds.equals("")) {
                    roomIds = roomIds.substring(0, roomIds.length() - 1);
                }
            }
        }

        // throttleFirst lets only the first click in each one-second window through, so rapid taps
        // submit once.
        RxView.clicks(countText).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::submit);
    }

    private void submit(Object o) throws Exception {
        // When the type flag is true, only the room ids are sent through showError; when false,
        // the id and the room ids go through showResult.
        if (isBetType) {
            presenter.showError(roomIds);
        } else {
            presenter.showResult(id, roomIds);
        }
    }

    public static BettingShareDialog newInstance(int count, ArrayList<ChatRoomInfo> data, String avgBegin, String avgEnd, boolean isBetType, String id) {
        Bundle bundle = new Bundle();
        BettingShareDialog dialog = new BettingShareDialog();
        bundle.putInt("count", count);
        bundle.putParcelableArrayList("data", data);
        bundle.putString("begin", avgBegin);
        bundle.putString("end", avgEnd);
        bundle.putBoolean("type", isBetType);
        bundle.putString("id", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Transparent window background at full screen width with height wrapping the content.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.shareClose) {
            dismissAllowingStateLoss();

        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The no-title feature must be requested before the content is inflated and set.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(LayoutRes.dialogBettingShare, container, false);
        countText = view.findViewById(IdRes.shareCount);
        recycler = view.findViewById(IdRes.shareRoomList);
        beginText = view.findViewById(IdRes.shareBeginAmount);
        endText = view.findViewById(IdRes.shareEndAmount);
        view.findViewById(IdRes.shareClose).setOnClickListener(this);
        // Views and presenter are assigned before initView, which writes to those views and
        // subscribes clicks that call the presenter.
        presenter = new BettingSharePresenter(requireContext(), this);
        initView();
        return view;
    }

    @Override
    public void onShare() {
        // Dismisses first, then restarts the timer only when the host activity is the multi-share
        // screen.
        dismissAllowingStateLoss();
        FragmentActivity activity = requireActivity();
        if (activity instanceof LotteryOrderMultiShareActivity) {
            ((LotteryOrderMultiShareActivity) activity).restartTimer();
        }
    }
}
