package com.obrovan.test;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;

/**
 * A target that reports the width and height given in its constructor when its size is requested.
 *
 * @param <Z> The type of resource this target will receive.
 */
@Deprecated
public abstract class SizedTarget<Z> extends BaseTarget<Z> {
  private final int width;
  private final int height;

  /**
   * Constructor that uses {@link Integer#MIN_VALUE} for both the width and the height.
   *
   * @see #SizedTarget(int, int)
   */
  public SizedTarget() {
    // Integer.MIN_VALUE marks the size as unset, so getSize() throws unless
    // Util.isValidDimensions accepts it; a subclass using this constructor must never reach
    // getSize() without real dimensions.
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  /**
   * Constructor accepting the dimensions to use if the target needs to load its own data.
   *
   * @param width The width in pixels to use to load the resource.
   * @param height The height in pixels to use to load the resource.
   */
  public SizedTarget(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Throws a {@link IllegalArgumentException} if the width and height given in the constructor are
   * not valid dimensions, otherwise passes them to the callback.
   *
   * @param cb the callback that receives the size
   */
  @Override
  public final void getSize(@NonNull SizeReadyCallback cb) {
    // The check runs on every request, not in the constructor, so an invalid size is only reported
    // when a size is first asked for.
    if (!Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException(
              "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                      + " width: "
                      + width
                      + " and height: "
                      + height
                      + ", either provide dimensions in the constructor or call override()");
    }
    cb.onSizeReady(width, height);
  }

  /**
   * The size is answered at once in getSize(), so no callback is ever held and there is nothing to
   * remove.
   */
  @Override
  public void removeCallback(@NonNull SizeReadyCallback cb) {
    // Default implementation is a no op
  }
}
