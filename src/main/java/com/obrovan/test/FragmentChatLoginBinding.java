/*
 * Binds the chat login overlay's views, exposing the cancel, login and register images as typed
 * fields. inflate builds the layout unattached and passes it to bind, which requires all four ids
 * and throws with the name of the first missing one.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class FragmentChatLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView loginButton;

  @NonNull
  public final ImageView registerButton;

  /**
   * loginBg is checked for presence by bind but not kept as a field.
   */
  private FragmentChatLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loginBg, @NonNull ImageView cancelButton, @NonNull ImageView loginButton,
      @NonNull ImageView registerButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_chat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception after the block reports the view that was
    // missing.
    missingId: {
      id = R.id.image_chat_login_bg;
      ImageView loginBg = rootView.findViewById(id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.image_chat_login_cancel;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.image_chat_login_login;
      ImageView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.image_chat_login_register;
      ImageView registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new FragmentChatLoginBinding((ConstraintLayout) rootView, loginBg, cancelButton,
          loginButton, registerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
