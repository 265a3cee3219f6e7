/*
 * Shows a set of QR code pages in a ViewPager and lets the user save the current one as an image.
 * onCreate starts a presenter load and picks the background and picture drawables. When the
 * presenter reports data, onDataLoaded builds one ExpandQrFragment per background, each given the
 * full data list; if nothing came back, it shows a dialog that leads to the extension screen. The
 * save button opens a QrCodeDialog with this activity as its listener and fills in the dialog's
 * image after a short delay. saveQrCode captures the current page's view on a background thread
 * and writes it to storage, and each Rx subscription is passed to the presenter's addDisposable.
 */
package com.alpha.common.ui.activity.agentCenter.qrCode;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.agentCenter.extension.AgentExtensionActivity;
import com.alpha.origin.widget.ConfirmDialog;
import com.obrovan.test.ActivityMyQrCodeBinding;
import com.obrovan.test.FeatureUtil;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.ExpandInfo;
import com.obrovan.test.QrCodeDialog;
import com.obrovan.test.ExpandQrFragment;
import com.obrovan.test.QrCodePresenter;
import com.obrovan.test.QrCodePresenterImpl;
import com.obrovan.test.QrCodeView;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyQRCodeActivity extends BaseActivity implements QrCodeView, QrCodeDialog.OnSaveListener, View.OnClickListener {
    private ActivityMyQrCodeBinding binding;
    private QrCodePresenter presenter;
    private final ArrayList<ExpandQrFragment> fragments = new ArrayList<>();
    private final ArrayList<ExpandInfo> dataList = new ArrayList<>();
    /**
     * Background drawables per page, paired by index with picIds; setupPages reads picIds[i] for
     * every i of beginIds, so both arrays must have the same length (6 or 8 here).
     */
    private int[] beginIds;
    private int[] picIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent status bar is requested before super.onCreate runs.
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        binding = ActivityMyQrCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        // Sizing the header spacer to the status bar height keeps content below the transparent
        // bar.
        ViewGroup.LayoutParams params = binding.header.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        binding.header.setLayoutParams(params);

        presenter = new QrCodePresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        // Starts the data load whose result arrives in onDataLoaded; setupPages there needs
        // beginIds and picIds, which are assigned just below.
        presenter.loadData(1, 100, false);
        // The feature flag chooses between six and eight pages; in both sets the first two pages
        // use the same picture drawable.
        if (!FeatureUtil.isEnabled(this)) {
            beginIds = new int[]{DrawableIds.qr_bg_1, DrawableIds.qr_bg_2, DrawableIds.qr_bg_3, DrawableIds.qr_bg_4, DrawableIds.qr_bg_5, DrawableIds.qr_bg_6};
            picIds = new int[]{DrawableIds.qr_pic_1, DrawableIds.qr_pic_1, DrawableIds.qr_pic_2, DrawableIds.qr_pic_3, DrawableIds.qr_pic_4, DrawableIds.qr_pic_5};
        } else {
            beginIds = new int[]{DrawableIds.qr_bg_1, DrawableIds.qr_bg_2, DrawableIds.qr_bg_3, DrawableIds.qr_bg_4, DrawableIds.qr_bg_5, DrawableIds.qr_bg_6, DrawableIds.qr_bg_7, DrawableIds.qr_bg_8};
            picIds = new int[]{DrawableIds.qr_pic_alt_1, DrawableIds.qr_pic_alt_1, DrawableIds.qr_pic_alt_2, DrawableIds.qr_pic_alt_3, DrawableIds.qr_pic_alt_4, DrawableIds.qr_pic_alt_5, DrawableIds.qr_pic_alt_6, DrawableIds.qr_pic_alt_7};
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void setupPages() {
        ExpandQrFragment f;
        QrPagerAdapter pageAdapter;

        // Clearing first means a rebuild replaces the pages instead of appending to them.
        fragments.clear();
        for (int i = 0; i < beginIds.length; i++) {
            f = new ExpandQrFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("begin", beginIds[i]);
            bundle.putInt("pic", picIds[i]);
            // Every page gets the same data list; only the begin and pic drawables differ between
            // pages.
            bundle.putParcelableArrayList("data", dataList);
            f.setArguments(bundle);
            fragments.add(f);
            // A new adapter is installed on each pass; because getCount reads fragments live, the
            // one set on the last pass covers every page.
            pageAdapter = new QrPagerAdapter(getSupportFragmentManager());
            binding.viewPager.setOffscreenPageLimit(1);
            binding.viewPager.setAdapter(pageAdapter);
        }
    }

    private void refreshQrCode(QrCodeDialog dialog, Integer ignored) throws Exception {
        // Reads the bitmap from whichever page is current when the timer fires; the Integer
        // argument only fits the forEach consumer and is not used.
        dialog.setQrImage(fragments.get(binding.viewPager.getCurrentItem()).getQrBitmap());
    }

    @Override
    public void saveQrCode() {
        // The size check avoids an out-of-range get when no pages have been built yet.
        if (fragments.size() > binding.viewPager.getCurrentItem() && fragments.get(binding.viewPager.getCurrentItem()) != null) {
            // Capture and file writing run on a new thread, and the Boolean result comes back on
            // the main thread for the toast.
            Observable.create(this::saveQrCodeImage).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    presenter.addDisposable(d);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Boolean response) {
                    if (response) {
                        ToastUtils.show(getString(StringRes.save_success), MyQRCodeActivity.this);
                    } else {
                        ToastUtils.show(StringRes.save_failed, MyQRCodeActivity.this);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    private void saveQrCodeImage(ObservableEmitter<Boolean> emitter) throws Exception {
        // Renders the current page's fragment view into a bitmap; this runs on the thread chosen
        // in saveQrCode.
        Bitmap bitmap = KeyboardUtils.captureFragmentView(fragments.get(binding.viewPager.getCurrentItem()));
        // A null capture emits no value, only completion, so neither the success nor the failure
        // toast appears.
        if (bitmap != null) {
            // On API 29 and above the file goes to the app-specific DCIM directory; older versions
            // write under the shared external storage root in a folder named by the
            // app_folder_name string.
            if (Build.VERSION.SDK_INT >= 29) {
                emitter.onNext(KeyboardUtils.saveBitmapToDir(this, bitmap, getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator));
            } else {
                emitter.onNext(KeyboardUtils.saveBitmapToDir(this, bitmap, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(StringRes.app_folder_name)));
            }
        }
        emitter.onComplete();
    }

    @Override
    public void onDataLoaded(int total, List<ExpandInfo> list, boolean refresh) {
        // A null list and an empty list both lead to the empty-state dialog.
        if (list != null && list.size() > 0) {
            ViewUtils.setVisible(binding.emptyView, false);
            // Items are appended, not replaced, so a second load adds to the data the pages
            // already received.
            dataList.addAll(list);
            setupPages();
        } else {
            showEmptyDialog();
        }
    }

    private void showEmptyDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(StringRes.qr_code_empty_title);
        dialog.setMessage(StringRes.qr_code_empty_message);
        // Not cancelable, so the dialog closes only through its two buttons, and both of them
        // finish this activity.
        dialog.setCancelable(false);
        dialog.setPositiveButton(StringRes.go_to_extension, this::openExtension);
        dialog.setNegativeButton(StringRes.cancel, this::onCancelClicked);
        dialog.show();
    }

    private void openExtension(View v) {
        openActivity(AgentExtensionActivity.class);
        finish();
    }

    private void onCancelClicked(View v) {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back_button) {
            finish();
        } else if (view.getId() == IdRes.save_button) {
            // Each check guards the next: a valid current index, a non-null fragment, a ready
            // bitmap and a non-empty code string are all required before the dialog is shown.
            if (fragments.size() > binding.viewPager.getCurrentItem() && binding.viewPager.getCurrentItem() > -1 && fragments.get(binding.viewPager.getCurrentItem()) != null && fragments.get(binding.viewPager.getCurrentItem()).getQrBitmap() != null && !TextUtils.isEmpty(fragments.get(binding.viewPager.getCurrentItem()).getExpandQrCode2())) {
                // The dialog gets the page index and the code string; its image is supplied
                // separately by refreshQrCode.
                QrCodeDialog dialog = QrCodeDialog.newInstance(binding.viewPager.getCurrentItem(), fragments.get(binding.viewPager.getCurrentItem()).getExpandQrCode2());
                dialog.setListener(this);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(dialog, "tg_qr_code");
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved; the image step below waits a fixed 400 ms rather than reacting to the
                // dialog being attached.
                ft.commitAllowingStateLoss();
                // Fill in the dialog's image once it has been attached
                presenter.addDisposable(Observable
                        .just(1)
                        .delay(400, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .forEach(t -> refreshQrCode(dialog, t)));
            }
        }
    }

    private class QrPagerAdapter extends FragmentPagerAdapter {
        public QrPagerAdapter(FragmentManager fm) {
            // Only the visible page is moved to RESUMED; neighbouring pages stay at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Reads the live list, so the count follows fragments once setupPages fills it.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back a restored page; keep the list pointing at it.
            ExpandQrFragment page = (ExpandQrFragment) super.instantiateItem(container, position);
            // Replacing the entry keeps the save and dialog code, which read fragments by current
            // item, pointed at the fragment that is actually shown.
            fragments.set(position, page);
            return page;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages carry no titles.
            return "";
        }
    }
}
