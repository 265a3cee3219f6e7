/*
 * The activity is the view side of a RoomPresenterImpl. The extras are read once in onCreate, the
 * first page of rooms is requested, and the presenter answers through RoomView with the room page
 * and the result text. A tap on a list item goes to presenter.selectRoom, and onRoomChosen, called
 * back with a room, starts the banker room by class name with the room's and the lottery's data.
 */
package com.alpha.book.ui.activity.banker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrovan.test.ActivityBankerChooseRoomBinding;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.GrabBankerDialog;
import com.obrovan.test.GrabRoomAdapter;
import com.obrovan.test.LotteryRoom;

import java.util.List;

/**
 * The banker rooms of one lottery (extras id, name, code, status): the opening notice and the room
 * list; a room that may be taken now opens the banker room (GrabBankerRoomActivity). "Grab banker"
 * (GrabBankerDialog) takes an amount and a speech mode and opens the banker room it creates.
 */
public class BankerChooseRoomActivity extends BaseActivity implements RoomView, ActivityCallback, View.OnClickListener {

    /**
     * Rooms per request; together with page it tells the presenter which slice to fetch.
     */
    private static final int PAGE_SIZE = 20;

    private ActivityBankerChooseRoomBinding binding;
    private RoomPresenter presenter;
    private GrabRoomAdapter adapter;
    private String lotteryId;
    private String lotteryName;
    private String lotteryCode;
    private String status;
    /**
     * Never changed in this class, so every request, including the reload after the dialog, asks
     * for page 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBankerChooseRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(this);
        binding.grab.setOnClickListener(this);

        // Missing extras stay null; id and code are passed unchanged to the presenter, the dialog
        // and the banker room.
        lotteryId = getIntent().getStringExtra("id");
        lotteryName = getIntent().getStringExtra("name");
        lotteryCode = getIntent().getStringExtra("code");
        status = getIntent().getStringExtra("status");
        binding.title.setText(lotteryName);

        adapter = new GrabRoomAdapter();
        adapter.setListener(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);

        presenter = new RoomPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        presenter.loadRooms(lotteryId, "", page, PAGE_SIZE, false);
    }

    @Override
    public void showResult(String result) {
        binding.result.setText(result);
    }

    @Override
    public void onRoomChosen(LotteryRoom.RoomInfo room) {
        // By name: the banker room screen is Kotlin and may be built apart from this one.
        Intent intent = new Intent().setClassName(this, "com.alpha.book.ui.activity.banker.GrabBankerRoomActivity");
        // Extras the banker room reads: "value" is the room id, "targetId" the getRyChatRoomId
        // value, "type" the getSystemRoom value, and "status" the one this screen received.
        intent.putExtra("value", room.getRoomId());
        intent.putExtra("id", room.getLotteryId());
        intent.putExtra("targetId", room.getRyChatRoomId());
        intent.putExtra("code", lotteryCode);
        // The title joins the lottery name and the room number, so "Lotto" and "5" give "Lotto -
        // 5".
        intent.putExtra("title", lotteryName + " - " + room.getRoomNo());
        intent.putExtra("number", room.getRoomNo());
        intent.putExtra("type", room.getSystemRoom());
        intent.putExtra("speakMode", room.getSpeechMode());
        intent.putExtra("status", status);
        startActivity(intent);
    }

    @Override
    public void showRooms(int total, List<LotteryRoom.RoomInfo> rooms, boolean loadMore) {
        // The size passed on is simply the number of rooms received.
        showRoomPage(rooms, total, rooms.size(), loadMore);
    }

    @Override
    public GrabRoomAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showRoomPage(List<LotteryRoom.RoomInfo> rooms, int total, int size, boolean loadMore) {
        // With loadMore the page is appended; otherwise the list is replaced, as after the dialog
        // closes.
        if (loadMore) adapter.addData(rooms);
        else adapter.setData(rooms);
    }

    @Override
    public void onItemClick(int position) {
        presenter.selectRoom(position);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.grab) {
            // Grabbing the banker seat creates a banker room of this lottery; the list shows it afterwards.
            GrabBankerDialog dialog = GrabBankerDialog.newInstance(lotteryId, lotteryName, lotteryCode, status);
            // The reload runs on every dismiss, whether or not a room was created, and replaces
            // the list because loadMore is false.
            dialog.setDismissListener(() -> presenter.loadRooms(lotteryId, "", page, PAGE_SIZE, false));
            dialog.show(getSupportFragmentManager(), "grab_banker");
            return;
        }
        // Only back and grab have this listener, so any click other than grab closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
