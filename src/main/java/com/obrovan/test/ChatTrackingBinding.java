/*
 * Binds fragment_chat_tracking by looking up twelve ids from one array and passing the found views
 * to the constructor as an array. The array index is the only link between the two. bind fills
 * views[i] from ids[i], and the constructor casts v[i] to the field type for that slot. Only the
 * three-argument inflate exists, so a caller that has no parent passes null and false.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding of fragment_chat_tracking: the chase-number panel of the room bet sheet. */
public final class ChatTrackingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView textPeriodReduce;
  @NonNull public final EditText editPeriod;
  @NonNull public final TextView textPeriodAdd;
  @NonNull public final TextView textMultiReduce;
  @NonNull public final EditText editMultiple;
  @NonNull public final TextView textMultiAdd;
  @NonNull public final CheckBox checkBox;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView textSummary;
  @NonNull public final ImageView imageClose;
  @NonNull public final ImageView imageCancel;
  @NonNull public final ImageView imageConfirm;

  /**
   * v must hold at least twelve views in the same order as ids in bind. A shorter array throws
   * ArrayIndexOutOfBoundsException, and a view of the wrong class throws ClassCastException. For
   * example, v[4] is the view found for edit_chat_tracking_multi and becomes editMultiple.
   */
  private ChatTrackingBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.textPeriodReduce = (TextView) v[0];
    this.editPeriod = (EditText) v[1];
    this.textPeriodAdd = (TextView) v[2];
    this.textMultiReduce = (TextView) v[3];
    this.editMultiple = (EditText) v[4];
    this.textMultiAdd = (TextView) v[5];
    this.checkBox = (CheckBox) v[6];
    this.recyclerView = (RecyclerView) v[7];
    this.textSummary = (TextView) v[8];
    this.imageClose = (ImageView) v[9];
    this.imageCancel = (ImageView) v[10];
    this.imageConfirm = (ImageView) v[11];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so bind receives this layout's root and
    // not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTrackingBinding bind(@NonNull View rootView) {
    // This order has to match the constructor's indexes. Inserting an id at position 3, for
    // example, would shift every later field by one slot.
    int[] ids = {R.id.text_chat_tracking_period_reduce, R.id.edit_chat_tracking_period,
        R.id.text_chat_tracking_period_add, R.id.text_chat_tracking_multi_reduce,
        R.id.edit_chat_tracking_multi, R.id.text_chat_tracking_multi_add,
        R.id.check_chat_tracking_stop, R.id.recycler_chat_tracking, R.id.text_chat_tracking_summary,
        R.id.image_chat_tracking_close, R.id.image_cha_tracking_cancel,
        R.id.image_chat_tracking_confirm};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The loop stops at the first null, so the views after it are never looked up and the
      // message names only that id.
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ChatTrackingBinding((LinearLayout) rootView, views);
  }
}
