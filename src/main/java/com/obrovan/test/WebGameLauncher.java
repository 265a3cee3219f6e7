/*
 * Routes the launch of a web game. It classifies format strings, optionally asks for a one-time
 * confirmation, and then either hands the URL to KeyboardUtils.openUrl or starts one of three web
 * view activities with id, url, value and title extras. launchGameWithPrompt and its Alt twin
 * check and persist the prompt flag through AppConfig, then call routeGame or routeGameAlt. Those
 * check openUrl, then the code and sub code, and only then openModel. startWebActivity is the
 * shared step that builds the intent and applies the transition animation.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alpha.common.AnimRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.FullScreenRotatableWebViewActivity;
import com.alpha.common.ui.activity.FullScreenWebViewActivity;
import com.alpha.common.ui.activity.FullVerticalScreenWebViewActivity;

/**
 * Launch routing for web games: opens the game URL externally or in one of the web view activities.
 */
public class WebGameLauncher {

    /**
     * The three kinds are distinct values, and resolveKind returns exactly one of them.
     */
    private static final int KIND_VIDEO = 1;
    private static final int KIND_BALL = 2;
    private static final int KIND_OTHER = 4;

    public static int resolveKind(String format) {
        // Order matters: a format containing both words, such as "VIDEO_BALL", gives KIND_VIDEO. A
        // null or empty format gives KIND_OTHER, which is 4.
        if (containsVideo(format)) return KIND_VIDEO;
        if (containsBall(format)) return KIND_BALL;
        return KIND_OTHER;
    }

    public static boolean containsBall(String format) {
        // isEmpty handles null before contains is called. The match is case-sensitive, so "ball"
        // does not count.
        return !TextUtils.isEmpty(format) && format.contains("BALL");
    }

    public static boolean containsVideo(String format) {
        return !TextUtils.isEmpty(format) && format.contains("VIDEO");
    }

    private static void routeGame(FragmentActivity activity, String openModel, String jumpUrl, String orderValue,
                                  String id, String name, String code, String subCode, String openUrl) {
        // These extras are passed to the web view activity; the branches that call openUrl pass
        // only the URL.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("url", jumpUrl);
        bundle.putString("value", orderValue);
        bundle.putString("title", name);

        // openUrl "1" wins over everything else. Next come the code matches, and only then does
        // openModel pick an activity: "2" gives vertical, "1" gives full screen, and anything
        // else, including null, gives rotatable. Literals come first, so null arguments simply
        // fail to match.
        if ("1".equals(openUrl)) {
            KeyboardUtils.openUrl(activity, jumpUrl);
        } else if ("AG_GAME".equalsIgnoreCase(code) && "fish".equalsIgnoreCase(subCode)) {
            KeyboardUtils.openUrl(activity, jumpUrl);
        } else if ("MW_GAME".equals(code)) {
            KeyboardUtils.openUrl(activity, jumpUrl);
        } else if ("MG_GAME".equals(code)) {
            KeyboardUtils.openUrl(activity, jumpUrl);
        } else if ("2".equals(openModel)) {
            startWebActivity(activity, FullVerticalScreenWebViewActivity.class, bundle);
        } else if ("1".equals(openModel)) {
            startWebActivity(activity, FullScreenWebViewActivity.class, bundle);
        } else {
            startWebActivity(activity, FullScreenRotatableWebViewActivity.class, bundle);
        }
    }

    /** Variant of {@link #routeGame} that matches the AG and MW games by sub code. */
    private static void routeGameAlt(FragmentActivity activity, String openModel, String jumpUrl, String orderValue,
                                     String id, String name, String code, String subCode, String openUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("url", jumpUrl);
        bundle.putString("value", orderValue);
        bundle.putString("title", name);

        if ("1".equals(openUrl)) {
            KeyboardUtils.openUrl(activity, jumpUrl);
        } else if ("AG_FISH".equalsIgnoreCase(subCode)) {
            KeyboardUtils.openUrl(activity, jumpUrl);
        } else if ("MW_SLOT".equalsIgnoreCase(subCode) || "MW_GAME".equals(code)) {
            KeyboardUtils.openUrl(activity, jumpUrl);
        } else if ("MG_GAME".equals(code)) {
            KeyboardUtils.openUrl(activity, jumpUrl);
        } else if ("2".equals(openModel)) {
            startWebActivity(activity, FullVerticalScreenWebViewActivity.class, bundle);
        } else if ("1".equals(openModel)) {
            startWebActivity(activity, FullScreenWebViewActivity.class, bundle);
        } else {
            startWebActivity(activity, FullScreenRotatableWebViewActivity.class, bundle);
        }
    }

    public static void startWebActivity(FragmentActivity activity, Class<? extends Activity> toActivity, Bundle bundle) {
        // A null activity returns without starting anything.
        if (activity == null) return;
        Intent intent = new Intent(activity, toActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // Called right after startActivity, so these enter and exit animations apply to this
        // transition.
        activity.overridePendingTransition(AnimRes.activity_enter, AnimRes.activity_exit);
    }

    /** Launches a game, first showing a one-time prompt when the prompt is enabled. */
    public static void launchGameWithPrompt(final FragmentActivity activity, final String openModel, final String jumpUrl,
                                            final String orderValue, final String id, final String name,
                                            final String code, final String subCode, final String openUrl) {
        // The shown flag is saved before the dialog appears. Cancelling or dismissing the prompt
        // therefore still prevents it from showing again, and in that case no game is launched.
        if (AppConfig.GAME_PROMPT_ENABLED.load(activity) && !AppConfig.GAME_PROMPT_SHOWN.load(activity)) {
            AppConfig.GAME_PROMPT_SHOWN.save(true, activity);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(StringRes.game_prompt_title);
            builder.setMessage(StringRes.game_prompt_message);
            builder.setPositiveButton(StringRes.dialog_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Routing happens only on confirm. The negative button and back (the dialog is
                    // cancelable) only close the prompt.
                    routeGame(activity, openModel, jumpUrl, orderValue, id, name, code, subCode, openUrl);
                }
            });
            builder.setNegativeButton(StringRes.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(true);
            builder.show();
        } else {
            routeGame(activity, openModel, jumpUrl, orderValue, id, name, code, subCode, openUrl);
        }
    }

    /** Same as {@link #launchGameWithPrompt}, routing through {@link #routeGameAlt}. */
    public static void launchGameWithPromptAlt(final FragmentActivity activity, final String openModel, final String jumpUrl,
                                               final String orderValue, final String id, final String name,
                                               final String code, final String subCode, final String openUrl) {
        if (AppConfig.GAME_PROMPT_ENABLED.load(activity) && !AppConfig.GAME_PROMPT_SHOWN.load(activity)) {
            AppConfig.GAME_PROMPT_SHOWN.save(true, activity);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(StringRes.game_prompt_title);
            builder.setMessage(StringRes.game_prompt_message);
            builder.setPositiveButton(StringRes.dialog_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    routeGameAlt(activity, openModel, jumpUrl, orderValue, id, name, code, subCode, openUrl);
                }
            });
            builder.setNegativeButton(StringRes.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(true);
            builder.show();
        } else {
            // Reached when the prompt is disabled or has already been shown, so the game launches
            // with no dialog.
            routeGameAlt(activity, openModel, jumpUrl, orderValue, id, name, code, subCode, openUrl);
        }
    }

    public static int modeFor(String code) {
        // The code is passed on as a format string, so the result depends only on whether it
        // contains "VIDEO" or "BALL".
        return resolveKind(code);
    }

    /** Opens a game URL answered by loginGame: outJump "1" leaves the app, else the full-screen web view. */
    public static void launch(FragmentActivity activity, String gameName, String url, String launchReturnUrl, String platformId,
                              String outH5, String returnUrl, String autoOutH5, String outJump) {
        // The extras carry platformId as id, and unlike routeGame there is no value key.
        Bundle bundle = new Bundle();
        bundle.putString("id", platformId);
        bundle.putString("url", url);
        bundle.putString("title", gameName);
        // Only the exact string "1" matches. Null or any other value opens the full-screen web
        // view.
        if ("1".equals(outJump)) {
            KeyboardUtils.openUrl(activity, url);
        } else {
            startWebActivity(activity, FullScreenWebViewActivity.class, bundle);
        }
    }
}
