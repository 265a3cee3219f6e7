/*
 * Binds the chat-ranking layout. inflate builds the tree and passes its root to bind, which finds
 * the guideline, close image, inner layout, tab strip and pager by id. It throws an exception
 * naming the first one that is absent. Only the close image, tab strip and pager are exposed as
 * fields, and the root must be a MaxHeightFrameLayout.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.widget.MaxHeightFrameLayout;
import com.alpha.tg050201.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ChatRankingBinding2 implements ViewBinding {

  @NonNull
  private final MaxHeightFrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind once all five lookups succeed, so every argument is non-null.
   */
  private ChatRankingBinding2(@NonNull MaxHeightFrameLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageChatRankingClose, @NonNull ConstraintLayout layout,
      @NonNull SlidingTabLayout tlChatRanking, @NonNull ViewPager viewpagerChatRanking) {
    this.rootView = rootView;
    this.closeImage = imageChatRankingClose;
    this.tabLayout = tlChatRanking;
    this.viewPager = viewpagerChatRanking;
  }

  @Override
  @NonNull
  public MaxHeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRankingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent's layout params; addView then attaches the root
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRankingBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id is set before each lookup, so on break it holds the failing id. If the guideline is
    // found but image_chat_ranking_close is not, the exception names the close image.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_chat_ranking_close;
      ImageView imageChatRankingClose = rootView.findViewById(R.id.image_chat_ranking_close);
      if (imageChatRankingClose == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tl_chat_ranking;
      SlidingTabLayout tlChatRanking = rootView.findViewById(R.id.tl_chat_ranking);
      if (tlChatRanking == null) {
        break missingId;
      }

      id = R.id.viewpager_chat_ranking;
      ViewPager viewpagerChatRanking = rootView.findViewById(R.id.viewpager_chat_ranking);
      if (viewpagerChatRanking == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is another type.
      return new ChatRankingBinding2((MaxHeightFrameLayout) rootView, guideline,
          imageChatRankingClose, layout, tlChatRanking, viewpagerChatRanking);
    }
    // Resolves the id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
