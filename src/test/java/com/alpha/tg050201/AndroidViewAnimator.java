package com.alpha.tg050201;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test-scope host shadow (robolectric.properties): lets ViewAnimator (ViewFlipper, the chat room's winners
 * marquee) run its own Android code, which wraps showNext/showPrevious around its children and does nothing
 * without children, in place of Robolectric's ShadowViewAnimator, whose showNext divides by the child count.
 */
@Implements(ViewAnimator.class)
public class AndroidViewAnimator extends ShadowViewGroup {
}
