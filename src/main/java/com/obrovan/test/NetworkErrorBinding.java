/*
 * View binding for the included network_error layout: bind takes its FrameLayout root and finds
 * the layout_network_error container, throwing at once if it is missing.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** View binding for the included network error layout (R.layout.network_error). */
public final class NetworkErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutNetworkError;

  /**
   * Private: bind is the only way in, and it has already checked the required view.
   */
  private NetworkErrorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutNetworkError) {
    this.rootView = rootView;
    this.layoutNetworkError = layoutNetworkError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorBinding bind(@NonNull View rootView) {
    // The id is kept in a variable so that the same value is used in the error message.
    int id = R.id.layout_network_error;
    LinearLayout layoutNetworkError = rootView.findViewById(id);
    // A missing view fails here with its resource name, not later with a bare
    // NullPointerException.
    if (layoutNetworkError == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout; a root of another type throws ClassCastException.
    return new NetworkErrorBinding((FrameLayout) rootView, layoutNetworkError);
  }
}
