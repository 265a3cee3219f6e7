/*
 * The flag is package-visible and false until something sets it. The listener class is inner, so
 * each of its instances needs an enclosing fragment.
 */
package com.obrovan.test;

import androidx.fragment.app.Fragment;

/**
 * The fragment AnimationEndListener belongs to. Only what that listener uses is in any file: the
 * flag telling an animation runs, and the listener base (an animation listener doing nothing
 * unless overridden). Nothing creates this fragment.
 */
public class ChatOrderFragment extends Fragment {
    boolean animating;

    class AnimationListenerBase extends SimpleAnimationListener {
    }
}
