package com.obrovan.test;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/** Helpers for resolving theme attributes. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AttrResolver {

  /**
   * Resolve the {@link TypedValue} for an attribute {@code attr} res id.
   *
   * @return null when the {@code attr} res id was not found.
   */
  @Nullable
  public static TypedValue resolveTypedValue(@NonNull Context context, @AttrRes int attr) {
    // resolveRefs is true, so references are followed to the final value. A fresh TypedValue is
    // returned on every call.
    TypedValue value = new TypedValue();
    if (context.getTheme().resolveAttribute(attr, value, true)) {
      return value;
    }
    return null;
  }

  /** Gets the {@code attr} boolean value. */
  public static boolean resolveBoolean(@NonNull Context context, @AttrRes int attr, boolean fallbackValue) {
    TypedValue booleanValue = resolveTypedValue(context, attr);
    // Falls back when the attribute is missing or not a boolean. Any non-zero data counts as true.
    return booleanValue != null && booleanValue.type == TypedValue.TYPE_INT_BOOLEAN
        ? booleanValue.data != 0
        : fallbackValue;
  }

  /**
   * Gets the {@code attr} int value.
   *
   * @throws IllegalArgumentException if the {@code attr} was not found.
   */
  public static int resolveIntOrThrow(
      @NonNull Context context, @AttrRes int attr, @NonNull String errorMessageComponent) {
    TypedValue typedValue = resolveTypedValue(context, attr);
    if (typedValue != null) {
      // Returns the raw data without checking its type, so the caller must know the attribute's
      // format.
      return typedValue.data;
    }
    throw new IllegalArgumentException(
        String.format(
            "%1$s requires a value for the %2$s attribute to be set in your app theme. You "
                + "can either set the attribute in your theme or update your theme to inherit from "
                + "Theme.MaterialComponents (or a descendant).",
            errorMessageComponent, context.getResources().getResourceName(attr)));
  }

  /**
   * Gets the {@code attr} int value from the theme of {@code view}'s context.
   *
   * @throws IllegalArgumentException if the {@code attr} was not found.
   */
  public static int resolveIntForView(@NonNull View view, @AttrRes int attr) {
    // The view's canonical class name labels the error. For an anonymous class it is null, and the
    // message shows "null".
    return resolveIntOrThrow(
        view.getContext(), attr, view.getClass().getCanonicalName());
  }
}
