/*
 * Screen for picking a new avatar from a grid of server-supplied images, previewing it and saving
 * it. onCreate binds the views, sizes the status-bar header, creates the presenter, shows the
 * current avatar from AppConfig, builds the grid and then asks the presenter for the icon list,
 * which arrives through showIcons. Tapping a grid item records its URL and previews it. Save sends
 * that URL to the presenter, whose success callback onIconSaved refreshes the avatar, syncs the
 * instant-messaging profile, and closes the screen after a two-second success dialog. Lifecycle
 * events are forwarded to the presenter.
 */
package com.alpha.common.ui.activity.personalCenter.changeUserIcon;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.expansion.iMlib.ImConnectionManager;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.AppConfig;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.NetImageAdapter;
import com.obrovan.test.HeadImage;
import com.obrovan.test.BaseActivity;

import java.util.List;

public class ChangeUserIconActivity extends BaseActivity implements ChangeUserIconView, ActivityCallback, View.OnClickListener {
    protected View headerView;
    protected ImageView userIconView;
    protected TextView tipView;
    protected RecyclerView iconList;
    protected LinearLayout previewLayout;

    private ChangeUserIconPresenter presenter;
    private NetImageAdapter adapter;
    /**
     * Starts empty until an icon is picked; pressing save does nothing while it is empty.
     */
    private String selectedUrl = "";
    /**
     * Kept as fields so onDestroy can dismiss the dialog and cancel the pending finish if the
     * screen is destroyed first.
     */
    private Dialog successDialog;
    private CountDownTimer finishTimer;

    private void showSuccessAndFinish() {
        // The dialog is non-cancelable and has a transparent window background, so only the
        // success layout is visible and the user cannot close it early.
        final Dialog progress = new Dialog(this);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setCancelable(false);
        progress.setContentView(LayoutRes.dialog_success);
        Window window = progress.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progress.show();
        successDialog = progress;
        // Runs 2000 ms in total with 1000 ms ticks. onTick does nothing, so the timer is only a
        // two-second delay before the dialog is dismissed and the activity finishes.
        finishTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                progress.dismiss();
                finish();
            }
        }.start();
    }

    private void loadUserIcon() {
        // Reads the stored avatar URL; DrawableIds.default_avatar is passed to the loader as the
        // placeholder or fallback image.
        ImageLoader.loadImage(userIconView, AppConfig.AVATAR_URL.get(this), DrawableIds.default_avatar, this);
    }

    private void initIconList() {
        iconList.setHasFixedSize(true);
        iconList.setItemAnimator(new DefaultItemAnimator());
        // Five icons per row.
        iconList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new NetImageAdapter();
        iconList.setAdapter(adapter);
        // Item taps come back to this activity through onItemClick with the tapped position.
        adapter.setClickListener(this);
        iconList.setAdapter(adapter);
    }

    @Override
    public void onIconSaved() {
        // The presenter has already written the new URL into AppConfig.AVATAR_URL before calling
        // this method, so reloading from AppConfig shows the new icon.
        loadUserIcon();
        showSuccessAndFinish();
        //同步修改本地同步信息
        ImConnectionManager.getInstance().setUserInfo(
                this,
                AppConfig.NICK_NAME.get(this), null,
                AppConfig.AVATAR_URL.get(this));
        //更新当前用户的信息
        ImConnectionManager.getInstance().updateCurrentUserInfo(this);
    }

    @Override
    public void showIcons(List<HeadImage> iconUrls) {
        adapter.setData(iconUrls);
    }

    @Override
    public void onItemClick(int position) {
        // Guards against a stale position. For example, with 10 items, position 10 fails the check
        // and the tap is ignored.
        if (adapter != null && adapter.getItemCount() > position) {
            tipView.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
            // Storing the URL is what makes the save button effective, since onClick skips saving
            // while selectedUrl is empty.
            selectedUrl = adapter.getItem(position).getNetUrl();
            ImageLoader.loadImage(userIconView, adapter.getItem(position).getNetUrl(), DrawableIds.default_avatar, this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.change_icon_back) {
            finish();
        } else if (v.getId() == IdRes.save_icon && !selectedUrl.isEmpty()) {
            presenter.saveIcon(selectedUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the transparent status bar is set up before the content
        // view is created.
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_change_user_icon);

        headerView = findViewById(IdRes.status_bar);
        userIconView = findViewById(IdRes.user_icon);
        tipView = findViewById(IdRes.tip_text);
        iconList = findViewById(IdRes.icon_list);
        previewLayout = findViewById(IdRes.preview_layout);
        findViewById(IdRes.change_icon_back).setOnClickListener(this);
        findViewById(IdRes.save_icon).setOnClickListener(this);
        // Sizing the placeholder header to the status-bar height pushes the layout content below
        // the transparent status bar.
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        headerView.setLayoutParams(layoutParams);
        // The order matters: the adapter must exist (initIconList) before loadIcons runs, because
        // the icon list is delivered to showIcons, which writes straight into the adapter.
        presenter = new ChangeUserIconPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        loadUserIcon();
        initIconList();
        presenter.loadIcons();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first so in-flight requests are disposed. Then the timer is
        // cancelled so finish() is not called later, and the dialog is dismissed so its window is
        // not left attached.
        presenter.onDestroy();
        if (finishTimer != null) {
            finishTimer.cancel();
        }
        if (successDialog != null) {
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The presenter is notified before the framework's onPause and onStop, and after the
        // framework's onStart and onResume.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
