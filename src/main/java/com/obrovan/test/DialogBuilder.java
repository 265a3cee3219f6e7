/*
 * Collects settings for a popup dialog and passes itself to PopupDialog, which reads them through
 * the getters. Unset resources are marked with -1 and fall back to defaults when read: animations
 * are picked from the gravity, and margins resolve to 0, or to the default margin dimension for
 * centered dialogs. Setters return the builder so calls can chain. create first applies the
 * background to the content holder, making a ViewContentHolder if none was set. The context must
 * be an Activity whenever the maximum height is needed.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout.LayoutParams;

import java.util.Arrays;
import java.util.Objects;

public class DialogBuilder {

    /**
     * Each side starts at -1, meaning unset; resolveMargins overwrites the values in place.
     */
    private final int[] resolvedMargins = new int[4];

    private final int[] paddings = new int[4];

    private final int[] margins = new int[4];

    /**
     * A single shared instance; setGravity and getLayoutParams both change it, so every caller
     * sees the same object.
     */
    private final LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    private int gravity = Gravity.BOTTOM;

    private boolean cancelable = true;

    private int backgroundRes = android.R.color.white;

    /**
     * -1 means no layout resource; resolveView receives it together with the header or footer
     * view.
     */
    private int footerLayoutRes = -1;

    private int headerLayoutRes = -1;

    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private int themeRes;

    /**
     * 0 means not computed yet; getMaxHeight fills it once and then returns the stored value.
     */
    private int maxHeight;

    private boolean expanded;

    private View headerView;

    private View footerView;

    private DialogContentHolder dialogAdapter;

    private BaseAdapter adapter;

    private Context context;

    private ScrollListener scrollListener;

    private ExpandListener expandListener;

    private CancelListener cancelListener;

    private ClickListener clickListener;

    private DismissListener dismissListener;

    DialogBuilder(Context context) {
        themeRes = DialogStyles.defaultTheme;
        Objects.requireNonNull(context, "Context may not be null");
        this.context = context;
        Arrays.fill(resolvedMargins, -1);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int[] resolveMargins() {
        int defMargin = context.getResources().getDimensionPixelSize(DialogDimens.defaultMargin);
        // Results are written back, so after the first call no -1 remains and a later gravity
        // change no longer affects these values.
        for (int i = 0; (i < resolvedMargins.length); i++) {
            resolvedMargins[i] = resolveValue(gravity, resolvedMargins[i], defMargin);
        }
        return resolvedMargins;
    }

    public int[] getPaddings() {
        return paddings;
    }

    public LayoutParams getLayoutParams() {
        if (expanded) {
            // Only expanded dialogs get a fixed height; otherwise the height stays WRAP_CONTENT.
            layoutParams.height = getMaxHeight();
        }
        return layoutParams;
    }

    public Context getContext() {
        return context;
    }

    public int getMaxHeight() {
        // Throws ClassCastException if the context is not an Activity.
        Activity activity = (Activity) this.context;
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        int statusBarHeight = DialogUtils.getStatusBarHeight(activity);
        int max = screenHeight - statusBarHeight;
        if ((maxHeight == 0)) {
            // Two fifths of the screen below the status bar, using integer division; e.g. a 1920
            // px screen with an 80 px status bar gives (1840 * 2) / 5 = 736.
            maxHeight = (((max * 2) / 5));
        }
        return maxHeight;
    }

    public View getHeaderView() {
        return DialogUtils.resolveView(context, headerLayoutRes, headerView);
    }

    public View getFooterView() {
        return DialogUtils.resolveView(context, footerLayoutRes, footerView);
    }

    public DialogContentHolder getDialogAdapter() {
        if ((dialogAdapter == null)) dialogAdapter = (new ViewContentHolder());
        return dialogAdapter;
    }

    public Animation getEnterAnimation() {
        // -1 means no custom animation, so one is chosen from the gravity; the exit animation
        // follows the same rule.
        int res = enterAnimRes == -1 ? DialogUtils.getAnimationResource(gravity, true) : enterAnimRes;
        return AnimationUtils.loadAnimation(context, res);
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public ExpandListener getExpandListener() {
        return expandListener;
    }

    public CancelListener getCancelListener() {
        return cancelListener;
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public Animation getExitAnimation() {
        int res = exitAnimRes == -1 ? DialogUtils.getAnimationResource(gravity, false) : exitAnimRes;
        return AnimationUtils.loadAnimation(context, res);
    }

    public LayoutParams buildMarginLayoutParams() {
        // -1 is MATCH_PARENT in both directions; the margins are applied as left, top, right,
        // bottom.
        LayoutParams marginLayoutParams = new LayoutParams(-1, -1);
        marginLayoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        return marginLayoutParams;
    }

    public int getThemeRes() {
        return themeRes;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setDialogAdapter(DialogContentHolder dialogAdapter) {
        this.dialogAdapter = dialogAdapter;
        return this;
    }

    public DialogBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        // Keeps the layout params' gravity in step with the field that margins and animations
        // read.
        layoutParams.gravity = gravity;
        return this;
    }

    public PopupDialog create() {
        getDialogAdapter().setBackgroundResource(getBackgroundRes());
        return new PopupDialog(this);
    }

    private int resolveValue(int gravity, int value, int min) {
        // Only CENTER gets the default margin for unset sides, and any other gravity uses 0;
        // values that were set pass through unchanged.
        if ((gravity != Gravity.CENTER)) return value == -1 ? 0 : value;
        else return value == -1 ? min : value;
    }

}
