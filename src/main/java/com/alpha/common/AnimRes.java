/*
 * Four animation resources each appear under two names, one snake_case and one camelCase, and both
 * names hold the same id, so the spellings can be swapped freely. Renaming a resource breaks the
 * build at every one of its aliases.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class AnimRes {
    public static final int activity_enter = R.anim.activity_enter;
    public static final int activity_exit = R.anim.activity_exit;
    public static final int activityEnter = R.anim.activity_enter;
    public static final int activityExit = R.anim.activity_exit;
    public static final int enter_anim = R.anim.enter_anim;
    public static final int enterAnim = R.anim.enter_anim;
    public static final int exit_anim = R.anim.exit_anim;
    public static final int exitAnim = R.anim.exit_anim;
}
