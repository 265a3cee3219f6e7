/*
 * Lists the rooms of one envelope type and opens a chosen room for a result. newInstance stores
 * the type id and code as arguments, and onViewCreated reads them and calls refresh. refresh
 * fetches rooms off the main thread and hands them to the RoomAdapter on it. Tapping a row runs
 * RoomUtil.checkEnterRoom, whose listener starts the room screen under REQUEST_ROOM, and returning
 * from that screen triggers another refresh. Pending requests sit in a CompositeDisposable that is
 * cleared when the view goes away.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One page of the envelope entrance: the rooms of an envelope type (arguments position, id = type
 * id, code = type code); a room opens the envelope war room.
 */
public class EnvelopeFragment extends Fragment {
    /**
     * Tags the room screen's result, so onActivityResult refreshes only when returning from a
     * room.
     */
    private static final int REQUEST_ROOM = 1;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final RoomAdapter adapter = new RoomAdapter();
    private String typeId;
    private String typeCode;

    public static EnvelopeFragment newInstance(int position, String typeId, String typeCode) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("id", typeId);
        args.putString("code", typeCode);
        EnvelopeFragment fragment = new EnvelopeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is itself the RecyclerView, so the cast depends on that root type. The
        // adapter field outlives the view and is reattached each time the view is rebuilt.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_envelope_rooms, container, false);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getString("id");
            typeCode = getArguments().getString("code");
        }
        refresh();
    }

    /** Reloads the rooms of this type. */
    public void refresh() {
        // Without an attached context, requireContext would throw, so a refresh called while
        // detached does nothing.
        if (getContext() == null) return;
        HbRoomListRequest request = new HbRoomListRequest();
        request.setTypeId(typeId);
        request.setCurrent(1);
        // Only the first page of at most 50 rooms is requested; rooms beyond that are never
        // listed.
        request.setSize(50);
        ApiClient.getInstance().getService().queryHbRoomList("lottery-api-tg0502", RequestHeaders.getUserHeaders(requireContext()), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<HbRoomList>(requireContext()) {
                    @Override
                    public void onSuccess(HbRoomList rooms) {
                        // A null response leaves the current list unchanged.
                        if (rooms != null) adapter.setData(rooms.getList());
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (!TextUtils.isEmpty(msg)) ToastUtils.show(msg, requireContext());
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Each request's Disposable is collected so that onDestroyView can cancel
                        // it.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, cancellation included, refreshes the list, so changes made inside the
        // room show on return.
        if (requestCode == REQUEST_ROOM) refresh();
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, cancels pending requests but keeps the container usable, so a
        // refresh after the view is recreated can still register.
        disposables.clear();
        super.onDestroyView();
    }

    private class RoomAdapter extends BaseRecyclerAdapter<RedEnvelopeChatInfo, RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.envelope_tab_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RedEnvelopeChatInfo room = getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.text_envelope_tab_name)).setText(room.getTitle());
            // The position is read when the row is clicked, not when it was bound, so rows shifted
            // by later data changes open the right room.
            holder.itemView.setOnClickListener(v -> openRoom(holder.getAdapterPosition()));
        }
    }

    /** A room is entered by the red-envelope entry rule (open levels, password dialog), as JoinedRoomListFragment.openPayDialog does:
     *  each outcome but a shown dialog or a refusal opens the room. */
    private void openRoom(int position) {
        // Four outcomes start the room screen with the same arguments. When a password dialog is
        // shown or entry is denied, nothing starts here and the room stays closed.
        RoomUtil.checkEnterRoom(requireActivity(), getChildFragmentManager(), position, typeCode, adapter.getItem(position), new ChatEnterListener() {
            private void enter(int selection, String tag, RedEnvelopeChatInfo params) {
                RoomUtil.startRedEnvelopeForResult(EnvelopeFragment.this, REQUEST_ROOM, selection, tag, params);
            }

            @Override public void onPasswordPassed(int selection, String tag, RedEnvelopeChatInfo params) { enter(selection, tag, params); }
            @Override public void onLevelRestricted(int selection, String tag, RedEnvelopeChatInfo params) { enter(selection, tag, params); }
            @Override public void onPasswordRequired(int selection, String tag, RedEnvelopeChatInfo params) { enter(selection, tag, params); }
            @Override public void onEnterOpenRoom(int selection, String tag, RedEnvelopeChatInfo params) { enter(selection, tag, params); }
            @Override public void onPasswordDialogShown(int selection) { }
            @Override public void onEnterDenied(int selection) { }
        });
    }
}
