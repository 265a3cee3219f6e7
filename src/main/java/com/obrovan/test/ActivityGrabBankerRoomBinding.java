/*
 * Binds the activity_grab_banker_room layout, exposing its images, texts, the CountdownView, the
 * GridView, two LinearLayout panels, a FrameLayout and an included speak layout as typed fields.
 * Both inflate overloads end in bind. bind looks up twenty views by id in a fixed order and throws
 * on the first one missing. The included layout is bound through LayoutSpeakBinding, so its inner
 * views are reached through include rather than as fields here.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import cn.iwgang.countdownview.CountdownView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for activity_grab_banker_room.
 */
public final class ActivityGrabBankerRoomBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it, and the constructor receives it already cast to
   * LinearLayout by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageGrabBankerRoomBack;

  @NonNull
  public final TextView textGrabBankerRoomTitle;

  @NonNull
  public final ImageView imageGrabBankerRoomList;

  @NonNull
  public final TextView textGrabBankerRoomPeriod;

  /**
   * Widget from the cn.iwgang countdownview library, typed as CountdownView so callers can use its
   * own methods without a cast.
   */
  @NonNull
  public final CountdownView countdownGrabBankerRoomCountdown;

  @NonNull
  public final ImageView imageGrabBankerRoomLottery;

  @NonNull
  public final TextView textGrabBankerRecentLottery;

  @NonNull
  public final TextView textGrabBankerRecentWinning;

  @NonNull
  public final GridView gridGrabBankerRecentLottery;

  @NonNull
  public final TextView textGrabBankerRecentAttribute;

  /**
   * The banker and no-banker panels are separate views and both are required, so bind fails if
   * either is removed from the layout.
   */
  @NonNull
  public final LinearLayout layoutGrabBankerRoomBanker;

  @NonNull
  public final ImageView imageGrabBankerRoomAvatar;

  @NonNull
  public final TextView textGrabBankerRoomBankerName;

  @NonNull
  public final TextView textGrabBankerRoomRecognizance;

  @NonNull
  public final LinearLayout layoutGrabBankerRoomNoBanker;

  @NonNull
  public final ImageView imageGrabBankerRush;

  @NonNull
  public final FrameLayout layoutChatRoom;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View layoutChatRoomSpace;

  /**
   * Holds the binding of the included speak layout, not the included view itself; its root is the
   * view that bind found under include_grab_banker_speak.
   */
  @NonNull
  public final LayoutSpeakBinding include;

  /**
   * Private; bind is the only caller and passes only views that were found.
   */
  private ActivityGrabBankerRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageGrabBankerRoomBack, @NonNull TextView textGrabBankerRoomTitle, @NonNull ImageView imageGrabBankerRoomList, @NonNull TextView textGrabBankerRoomPeriod, @NonNull CountdownView countdownGrabBankerRoomCountdown, @NonNull ImageView imageGrabBankerRoomLottery, @NonNull TextView textGrabBankerRecentLottery, @NonNull TextView textGrabBankerRecentWinning, @NonNull GridView gridGrabBankerRecentLottery, @NonNull TextView textGrabBankerRecentAttribute, @NonNull LinearLayout layoutGrabBankerRoomBanker, @NonNull ImageView imageGrabBankerRoomAvatar, @NonNull TextView textGrabBankerRoomBankerName, @NonNull TextView textGrabBankerRoomRecognizance, @NonNull LinearLayout layoutGrabBankerRoomNoBanker, @NonNull ImageView imageGrabBankerRush, @NonNull FrameLayout layoutChatRoom, @NonNull View layoutChatRoomSpace, @NonNull LayoutSpeakBinding include) {
    this.rootView = rootView;
    this.imageGrabBankerRoomBack = imageGrabBankerRoomBack;
    this.textGrabBankerRoomTitle = textGrabBankerRoomTitle;
    this.imageGrabBankerRoomList = imageGrabBankerRoomList;
    this.textGrabBankerRoomPeriod = textGrabBankerRoomPeriod;
    this.countdownGrabBankerRoomCountdown = countdownGrabBankerRoomCountdown;
    this.imageGrabBankerRoomLottery = imageGrabBankerRoomLottery;
    this.textGrabBankerRecentLottery = textGrabBankerRecentLottery;
    this.textGrabBankerRecentWinning = textGrabBankerRecentWinning;
    this.gridGrabBankerRecentLottery = gridGrabBankerRecentLottery;
    this.textGrabBankerRecentAttribute = textGrabBankerRecentAttribute;
    this.layoutGrabBankerRoomBanker = layoutGrabBankerRoomBanker;
    this.imageGrabBankerRoomAvatar = imageGrabBankerRoomAvatar;
    this.textGrabBankerRoomBankerName = textGrabBankerRoomBankerName;
    this.textGrabBankerRoomRecognizance = textGrabBankerRoomRecognizance;
    this.layoutGrabBankerRoomNoBanker = layoutGrabBankerRoomNoBanker;
    this.imageGrabBankerRush = imageGrabBankerRush;
    this.layoutChatRoom = layoutChatRoom;
    this.layoutChatRoomSpace = layoutChatRoomSpace;
    this.include = include;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityGrabBankerRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrabBankerRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout parameters are built for it.
    // Attaching is left to the branch below, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_grab_banker_room, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so callers passing
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrabBankerRoomBinding bind(@NonNull View rootView) {
    // Set before every lookup; when a break leaves the block, it names the first view not found,
    // which the message below reports.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the earliest in this
      // list is reported.
      id = R.id.image_grab_banker_room_back;
      ImageView imageGrabBankerRoomBack = rootView.findViewById(id);
      if (imageGrabBankerRoomBack == null) {
        break missingId;
      }

      id = R.id.text_grab_banker_room_title;
      TextView textGrabBankerRoomTitle = rootView.findViewById(id);
      if (textGrabBankerRoomTitle == null) {
        break missingId;
      }

      id = R.id.image_grab_banker_room_list;
      ImageView imageGrabBankerRoomList = rootView.findViewById(id);
      if (imageGrabBankerRoomList == null) {
        break missingId;
      }

      id = R.id.text_grab_banker_room_period;
      TextView textGrabBankerRoomPeriod = rootView.findViewById(id);
      if (textGrabBankerRoomPeriod == null) {
        break missingId;
      }

      id = R.id.countdown_grab_banker_room_countdown;
      CountdownView countdownGrabBankerRoomCountdown = rootView.findViewById(id);
      if (countdownGrabBankerRoomCountdown == null) {
        break missingId;
      }

      id = R.id.image_grab_banker_room_lottery;
      ImageView imageGrabBankerRoomLottery = rootView.findViewById(id);
      if (imageGrabBankerRoomLottery == null) {
        break missingId;
      }

      id = R.id.text_grab_banker_recent_lottery;
      TextView textGrabBankerRecentLottery = rootView.findViewById(id);
      if (textGrabBankerRecentLottery == null) {
        break missingId;
      }

      id = R.id.text_grab_banker_recent_winning;
      TextView textGrabBankerRecentWinning = rootView.findViewById(id);
      if (textGrabBankerRecentWinning == null) {
        break missingId;
      }

      id = R.id.grid_grab_banker_recent_lottery;
      GridView gridGrabBankerRecentLottery = rootView.findViewById(id);
      if (gridGrabBankerRecentLottery == null) {
        break missingId;
      }

      id = R.id.text_grab_banker_recent_attribute;
      TextView textGrabBankerRecentAttribute = rootView.findViewById(id);
      if (textGrabBankerRecentAttribute == null) {
        break missingId;
      }

      id = R.id.layout_grab_banker_room_banker;
      LinearLayout layoutGrabBankerRoomBanker = rootView.findViewById(id);
      if (layoutGrabBankerRoomBanker == null) {
        break missingId;
      }

      id = R.id.image_grab_banker_room_avatar;
      ImageView imageGrabBankerRoomAvatar = rootView.findViewById(id);
      if (imageGrabBankerRoomAvatar == null) {
        break missingId;
      }

      id = R.id.text_grab_banker_room_banker_name;
      TextView textGrabBankerRoomBankerName = rootView.findViewById(id);
      if (textGrabBankerRoomBankerName == null) {
        break missingId;
      }

      id = R.id.text_grab_banker_room_recognizance;
      TextView textGrabBankerRoomRecognizance = rootView.findViewById(id);
      if (textGrabBankerRoomRecognizance == null) {
        break missingId;
      }

      id = R.id.layout_grab_banker_room_no_banker;
      LinearLayout layoutGrabBankerRoomNoBanker = rootView.findViewById(id);
      if (layoutGrabBankerRoomNoBanker == null) {
        break missingId;
      }

      id = R.id.image_grab_banker_rush;
      ImageView imageGrabBankerRush = rootView.findViewById(id);
      if (imageGrabBankerRush == null) {
        break missingId;
      }

      id = R.id.layout_chat_room;
      FrameLayout layoutChatRoom = rootView.findViewById(id);
      if (layoutChatRoom == null) {
        break missingId;
      }

      id = R.id.layout_chat_room_space;
      View layoutChatRoomSpace = rootView.findViewById(id);
      if (layoutChatRoomSpace == null) {
        break missingId;
      }

      // The include tag's id is looked up on the outer tree; a missing include stops binding here,
      // with this id in the message.
      id = R.id.include_grab_banker_speak;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The found view becomes the root handed to LayoutSpeakBinding.bind, which binds the speak
      // layout's own children.
      LayoutSpeakBinding binding_include = LayoutSpeakBinding.bind(include);

      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // throws a ClassCastException here.
      return new ActivityGrabBankerRoomBinding((LinearLayout) rootView, imageGrabBankerRoomBack, textGrabBankerRoomTitle, imageGrabBankerRoomList, textGrabBankerRoomPeriod, countdownGrabBankerRoomCountdown, imageGrabBankerRoomLottery, textGrabBankerRecentLottery, textGrabBankerRecentWinning, gridGrabBankerRecentLottery, textGrabBankerRecentAttribute, layoutGrabBankerRoomBanker, imageGrabBankerRoomAvatar, textGrabBankerRoomBankerName, textGrabBankerRoomRecognizance, layoutGrabBankerRoomNoBanker, imageGrabBankerRush, layoutChatRoom, layoutChatRoomSpace, binding_include);
    }
    // getResourceName yields the "package:type/entry" form of the id, for example a name ending in
    // id/layout_chat_room when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
