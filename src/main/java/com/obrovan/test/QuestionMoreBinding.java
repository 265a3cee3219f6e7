/*
 * Binds the views of the question-more activity layout to typed fields. The inflate methods build
 * the layout tree and hand its root to bind. bind looks up four child views by id in a fixed
 * order. It creates the binding only when all four are found, and otherwise throws with the
 * resource name of the first id that was missing.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.BackButton;
import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;

public final class QuestionMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackButton backQuestionMore;

  @NonNull
  public final RecyclerView recyclerQuestionMore;

  @NonNull
  public final FriendlySwipeRefreshLayout srlQuestionMore;

  @NonNull
  public final TextView textQuestionMoreTitle;

  private QuestionMoreBinding(@NonNull LinearLayout rootView, @NonNull BackButton backQuestionMore,
      @NonNull RecyclerView recyclerQuestionMore,
      @NonNull FriendlySwipeRefreshLayout srlQuestionMore,
      @NonNull TextView textQuestionMoreTitle) {
    this.rootView = rootView;
    this.backQuestionMore = backQuestionMore;
    this.recyclerQuestionMore = recyclerQuestionMore;
    this.srlQuestionMore = srlQuestionMore;
    this.textQuestionMoreTitle = textQuestionMoreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. When attachToParent is true, addView below does the
    // attaching, so the layout is never added twice.
    View root = inflater.inflate(R.layout.activity_question_more, parent, false);
    // attachToParent is only usable with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionMoreBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Each break leaves this block and falls through to the exception below. Only a lookup that
    // finds all four views returns from inside it.
    missingId: {
      id = R.id.back_question_more;
      BackButton backQuestionMore = rootView.findViewById(id);
      if (backQuestionMore == null) {
        break missingId;
      }

      id = R.id.recycler_question_more;
      RecyclerView recyclerQuestionMore = rootView.findViewById(id);
      if (recyclerQuestionMore == null) {
        break missingId;
      }

      id = R.id.srl_question_more;
      FriendlySwipeRefreshLayout srlQuestionMore = rootView.findViewById(id);
      if (srlQuestionMore == null) {
        break missingId;
      }

      id = R.id.text_question_more_title;
      TextView textQuestionMoreTitle = rootView.findViewById(id);
      if (textQuestionMoreTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new QuestionMoreBinding((LinearLayout) rootView, backQuestionMore, recyclerQuestionMore,
          srlQuestionMore, textQuestionMoreTitle);
    }
    // If the recycler lookup fails, for example, id still holds R.id.recycler_question_more, and
    // that resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
