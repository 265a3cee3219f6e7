/*
 * Collects static helpers for an Android app's screens. They cover a theme catalogue whose chosen
 * id is stored in shared preferences and read back through ThemeColor.fromId, theme attribute
 * lookups for colours, soft keyboard control, clipboard copying, package and version queries, and
 * a network state check. Other helpers classify characters as Chinese, save bitmaps as JPEG files
 * and announce them to the media scanner, and start other apps, the dialer or URLs. The rest
 * capture a view's drawing cache. The methods keep no mutable state of their own; persisted state
 * lives only in the preferences used by the theme helpers.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import com.alpha.common.AttrIds;
import com.alpha.common.ColorIds;
import com.alpha.common.DimenIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IntegerIds;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.CommonWebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 有关界面，窗帘 等操作
 */
public class KeyboardUtils {

    /**
     * 声明一个主题
     */
    public enum ThemeColor {
        /**
         * Each constant passes its id, name string, drawable and colour in that order. Ids are
         * unique but not in declaration order: -1, 0 to 6, 107 to 141, then 7, 8 and 250.
         */
        CUSTOMER(-1, StringRes.themeNameCustomer, DrawableIds.themeDrawableRed, ColorIds.themeColorCustomer),
        POPPY_RED(0, StringRes.themeNamePoppyRed, DrawableIds.themeDrawablePoppyRed, ColorIds.themeColorPoppyRed),
        CORAL(1, StringRes.themeNameCoral, DrawableIds.themeDrawableCoral, ColorIds.themeColorCoral),
        GREEN(2, StringRes.themeNameGreen, DrawableIds.themeDrawableGreen, ColorIds.themeColorGreen),
        BLUE(3, StringRes.themeNameBlue, DrawableIds.themeDrawableBlue, ColorIds.themeColorBlue),
        GOLD(4, StringRes.themeNameGold, DrawableIds.themeDrawableGold, ColorIds.themeColorGold),
        PURPLE(5, StringRes.themeNamePurple, DrawableIds.themeDrawablePurple, ColorIds.themeColorPurple),
        ORANGE(6, StringRes.themeNameOrange, DrawableIds.themeDrawableOrange, ColorIds.themeColorOrange),
        /**
         * These variants all reuse one drawable and share a name within each colour family; only
         * their ids and colours differ.
         */
        MORE_RED_1(107, StringRes.themeNameMoreRed, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreRed1),
        MORE_RED_2(108, StringRes.themeNameMoreRed, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreRed2),
        MORE_RED_3(109, StringRes.themeNameMoreRed, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreRed3),
        MORE_RED_4(110, StringRes.themeNameMoreRed, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreRed4),
        MORE_RED_5(111, StringRes.themeNameMoreRed, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreRed5),
        MORE_RED_6(112, StringRes.themeNameMoreRed, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreRed6),
        MORE_RED_7(113, StringRes.themeNameMoreRed, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreRed7),
        MORE_PURPLE_1(114, StringRes.themeNameMorePurple, DrawableIds.themeDrawableOrange, ColorIds.themeColorMorePurple1),
        MORE_PURPLE_2(115, StringRes.themeNameMorePurple, DrawableIds.themeDrawableOrange, ColorIds.themeColorMorePurple2),
        MORE_PURPLE_3(116, StringRes.themeNameMorePurple, DrawableIds.themeDrawableOrange, ColorIds.themeColorMorePurple3),
        MORE_PURPLE_4(117, StringRes.themeNameMorePurple, DrawableIds.themeDrawableOrange, ColorIds.themeColorMorePurple4),
        MORE_PURPLE_5(118, StringRes.themeNameMorePurple, DrawableIds.themeDrawableOrange, ColorIds.themeColorMorePurple5),
        MORE_PURPLE_6(119, StringRes.themeNameMorePurple, DrawableIds.themeDrawableOrange, ColorIds.themeColorMorePurple6),
        MORE_BLUE_1(120, StringRes.themeNameMoreBlue, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreBlue1),
        MORE_BLUE_2(121, StringRes.themeNameMoreBlue, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreBlue2),
        MORE_BLUE_3(122, StringRes.themeNameMoreBlue, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreBlue3),
        MORE_BLUE_4(123, StringRes.themeNameMoreBlue, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreBlue4),
        MORE_BLUE_5(124, StringRes.themeNameMoreBlue, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreBlue5),
        MORE_GREEN_1(125, StringRes.themeNameMoreGreen, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreGreen1),
        MORE_GREEN_2(126, StringRes.themeNameMoreGreen, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreGreen2),
        MORE_GREEN_3(127, StringRes.themeNameMoreGreen, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreGreen3),
        MORE_GREEN_4(128, StringRes.themeNameMoreGreen, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreGreen4),
        MORE_YELLOW_1(129, StringRes.themeNameMoreYellow, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreYellow1),
        MORE_YELLOW_2(130, StringRes.themeNameMoreYellow, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreYellow2),
        MORE_YELLOW_3(131, StringRes.themeNameMoreYellow, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreYellow3),
        MORE_YELLOW_4(132, StringRes.themeNameMoreYellow, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreYellow4),
        MORE_YELLOW_5(133, StringRes.themeNameMoreYellow, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreYellow5),
        MORE_ORANGE_1(134, StringRes.themeNameMoreOrange, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreOrange1),
        MORE_ORANGE_2(135, StringRes.themeNameMoreOrange, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreOrange2),
        MORE_ORANGE_3(136, StringRes.themeNameMoreOrange, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreOrange3),
        MORE_ORANGE_4(137, StringRes.themeNameMoreOrange, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreOrange4),
        MORE_ORANGE_5(138, StringRes.themeNameMoreOrange, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreOrange5),
        MORE_GRAY_1(139, StringRes.themeNameMoreGray, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreGray1),
        MORE_GRAY_2(140, StringRes.themeNameMoreGray, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreGray2),
        MORE_GRAY_3(141, StringRes.themeNameMoreGray, DrawableIds.themeDrawableOrange, ColorIds.themeColorMoreGray3),
        RED(7, StringRes.themeNameRed, DrawableIds.themeDrawableRed, ColorIds.themeColorRed),
        NOBLE_BLUE(8, StringRes.themeNameNobleBlue, DrawableIds.themeDrawableNobleBlue, ColorIds.themeColorNobleBlue),
        MORE(250, StringRes.themeNameMore, DrawableIds.themeDrawableMore, ColorIds.themeColorMore);

        private final int accentAttr;
        private final int nameRes;
        private final int colorAttr;
        private final int iconRes;

        /**
         * Parameter names do not match what the constants pass: accentAttr receives the id,
         * colorAttr the drawable, and iconRes the colour resource.
         */
        ThemeColor(int accentAttr, int nameRes, int colorAttr, int iconRes) {
            this.accentAttr = accentAttr;
            this.nameRes = nameRes;
            this.colorAttr = colorAttr;
            this.iconRes = iconRes;
        }


        /**
         * Linear search over values(). An unmatched id falls back to POPPY_RED, so fromId(-1)
         * gives CUSTOMER but fromId(999) gives POPPY_RED with id 0.
         */
        public static ThemeColor fromId(int id) {
            for (ThemeColor themeColor : ThemeColor.values()) {
                if (id == themeColor.getId()) {
                    return themeColor;
                }
            }
            return POPPY_RED;
        }

        /**
         * Returns colorAttr, which holds the drawable resource each constant passed third.
         */
        public int getAccentAttr() {
            return colorAttr;
        }

        /**
         * The id is kept in the field named accentAttr.
         */
        public int getId() {
            return accentAttr;
        }

        public int getNameRes() {
            return nameRes;
        }

        /**
         * Holds the colour resource each constant passed last; getThemeColor resolves it with
         * ContextCompat.getColor.
         */
        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * 闪烁效果
     */
    public static void applyRippleForeground(Context context, View view) {

        // View.setForeground works on plain views only from API 23, so views on older devices are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            // Made clickable so the view enters the pressed state that the ripple draws.
            view.setClickable(true);
            TypedValue outValue = new TypedValue();
            // With resolveRefs true, resolveAttribute follows references until it reaches a
            // resource id.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            int[] slate = {android.R.attr.selectableItemBackground};
            TypedArray a = context.getTheme().obtainStyledAttributes(outValue.resourceId, slate);
            Drawable drawable = a.getDrawable(0);
            view.setForeground(drawable);
            // The TypedArray is recycled after the drawable has been read from it.
            a.recycle();
        }
    }

    /**
     * 保存主题
     *
     * @return 是否改变了主题
     */
    public static boolean saveThemeId(Context context, int themeColorId) {

        // Compares against the effective theme, not the raw stored int. A stored id with no
        // matching constant reads as POPPY_RED, so saving 0 over a stored 999 returns false and
        // writes nothing.
        if (themeColorId != ThemeColor.fromId(getSavedThemeId(context)).getId()) {
            // apply() writes to disk asynchronously, but the new value is visible in memory to
            // readers of the same preferences at once.
            PreferenceHelper.getEditor(context).putInt(context.getString(StringRes.themeIdKey), themeColorId).apply();
            return true;
        }

        return false;
    }


    /**
     * 当前应用是否安装了 某个app
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Null and empty names return false before the package manager is asked.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            // The flag also matches packages that were uninstalled but kept their data; a missing
            // package throws NameNotFoundException, which is reported as false.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void copyToClipboard(Context context, String text, boolean showToast) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {

            // The clip label is a fixed string; only the text is the copied content.
            ClipData clip = ClipData.newPlainText("text", text);

            manager.setPrimaryClip(clip);

            // The toast appears only when the clipboard service was found and the copy was made.
            if (showToast) {
                ToastUtils.show(StringRes.copiedToClipboard, context);
            }
        }
    }

    /**
     * 获得主题颜色
     */
    public static int getPrimaryColor(Context context) {

        return resolveThemeColor(AttrIds.primaryColor, context);
    }

    @ColorInt
    private static int resolveThemeColor(@AttrRes int attr, Context context) {

        // The raw data field is the colour int when the attribute resolves to a colour value; when
        // the theme lacks the attribute, the untouched TypedValue gives 0.
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, outValue, true);
        int color = outValue.data;
        return color;
    }

    public static int getAccentColor(Context context) {
        return resolveThemeColor(AttrIds.accentColor, context);

    }

    public static int getThemeColor(Context context) {

        // Uses the saved theme id rather than the Context's theme, so it reflects saveThemeId at
        // once.
        return androidx.core.content.ContextCompat.getColor(context, ThemeColor.fromId(getSavedThemeId(context)).getIconRes());
    }

    public static int getSavedThemeId(Context context) {
        // The default comes from an integer resource, so a fresh install uses that id until
        // saveThemeId writes one.
        return PreferenceHelper.getPreferences(context).getInt(context.getString(
                StringRes.themeIdKey), context.getResources().getInteger(IntegerIds.defaultThemeId));
    }

    /** 高亮色彩 */
    public static int getHighlightColor(Context context){
        // Resolves the same attribute as getAccentColor, so the two return the same value.
        return resolveThemeColor(AttrIds.accentColor, context);
    }

    /**
     * 获得屏幕的宽度    单位px
     */

    public static int getScreenWidth(Context context) {
        // Width in pixels from the default display's current metrics; it is 0 when the window
        // service is missing or any exception is thrown.
        try {
            DisplayMetrics outMetrics = new DisplayMetrics();
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                return outMetrics.widthPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    /** The kind of network the device is on now. */
    public static NetworkState getNetworkState(Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager, no active network or an unconnected one all give NONE. Any connected type
        // other than Wi-Fi, Ethernet included, is reported as MOBILE.
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NetworkState.NONE;
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI : NetworkState.MOBILE;
    }

    /** 获取应用的 版本号 */
    public static int getVersionCode(Context context) {
        // Stays 0 if the package lookup fails, so 0 means unknown.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        // The fallback text is returned when the package lookup fails.
        String versionName = "not found";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /** 隐藏键盘 */
    public static void hideKeyboard(Context context, View view) {
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 显示键盘 */
    public static void showKeyboard(Context context, View view) {
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
            // hideKeyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }


    /**
     * 是否中文字符
     *
     * @param c
     *         字符
     * @return true 是中文字符, false 不是中文字符
     */
    public static boolean isChineseChar(char c) {
        boolean flag = true;

        // Listed marks are rejected first because they lie in blocks accepted below. For example,
        // '，' is in the full-width forms block yet returns false.
        for (char aChar : punctuationChars) {
            if (aChar == c) {
                return false;
            }
        }

        Character.UnicodeBlock b = Character.UnicodeBlock.of(c);

        final Character.UnicodeBlock block = b;

        // Besides CJK ideographs, general punctuation, CJK symbols and all half- and full-width
        // forms count as Chinese. So full-width 'Ａ' (U+FF21) returns true, while ASCII 'A' returns
        // false.
        if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /** 不算作中文字符的标点符号 */
    private static final char[] punctuationChars = {'」', '，', '。', '？', '…', '：', '～', '【', '＃', '、', '％', '＊', '＆', '＄', '（', '‘', '’', '“', '”', '『', '〔', '｛', '【', '￥', '￡', '‖', '〖', '《', '「', '》', '〗', '】', '｝', '〕', '』', '”', '）', '！', '；', '—',};


    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        // Builds the path of a fixed folder directly under the external storage root and
        // delegates.
        String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lottery";
        return saveBitmapToDir(context, bitmap, saveDir);
    }

    /**
     * 保存到指定目录
     */
    public static boolean saveBitmapToDir(Context context, Bitmap bitmap, String saveDir) {
        File file = new File(saveDir);
        // mkdir creates only the last folder. If a parent is missing, the folder stays absent, the
        // FileOutputStream below throws, and the method returns false.
        if (!file.exists()) {
            file.mkdir();
        }

        // Names come from the current time in milliseconds. Two saves to one folder within the
        // same millisecond get the same name, and the later overwrites the earlier.
        String fileName = System.currentTimeMillis() + ".jpg";

        File imageFile = new File(file, fileName);
        try {
            FileOutputStream stream = new FileOutputStream(imageFile);

            // JPEG at quality 60. compress returns false if encoding fails, and that result is
            // returned after the file has still been announced below.
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            stream.flush();
            stream.close();

            Uri localUri = Uri.fromFile(imageFile);
            // The media scanner broadcast lets gallery apps see the new file; it is sent whatever
            // compress returned.
            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
            context.sendBroadcast(localIntent);

            return success;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 启动某个app
     */
    public static void launchApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            context.startActivity(launchIntent);//null pointer check in case package name was not found
        }
    }

    /** 根据配置在本app 内或浏览器中打开链接  */
    /** Opens the dialer with the given number. */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. Nothing is dialled, so no
        // call permission is needed.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        // A boolean resource chooses between the in-app web view screen and an external browser.
        if(context.getResources().getBoolean(DimenIds.openUrlInApp)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", context.getString(StringRes.webViewTitle));
            bundle.putString("url", url);
            // These are the extras this code passes to CommonWebViewActivity; the boolean under
            // "type" is always true here.
            bundle.putBoolean("type",true);

            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }else {
            openInBrowser(context,url);
        }
    }

    public static void openInBrowser(Context context, String url) {
        // Any failure, such as no app able to handle the URI, ends in a toast instead of a crash.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Throwable throwable) {
            ToastUtils.show(StringRes.openUrlFailed,context);
            throwable.printStackTrace();
        }
    }

    /**
     * 截屏
     */
    public static Bitmap captureActivityScreen(Activity mActivity) {
        View view = mActivity.getWindow().getDecorView();
        // The returned bitmap is the view's own drawing cache, which stays enabled afterwards. It
        // may be null if the cache cannot be built, and it is rebuilt on later redraws, so keep a
        // copy to hold its current pixels.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b = view.getDrawingCache();
        return b;
    }

    /**
     * 截取一个fragment 的视图
     */
    public static Bitmap captureFragmentView(Fragment fragment) {
        View view = fragment.getView();
        // Null when the fragment has no view, either before its view is created or after it is
        // destroyed.
        if (view != null) {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            return bitmap;
        }
        return null;
    }
}
