/*
 * Shows a user code, a promotion code and its QR image, and lets the user pick another promotion
 * entry from a bottom dialog. initView reads the fragment arguments, fills the texts from the
 * first entry of the data list and starts the QR load; tapping the select view opens the list
 * dialog. Tapping a list row at once stores that row's codes in expandCode and expandQrCode. The
 * confirm button then writes the code text and reloads the QR. QR bitmaps are encoded on an io
 * thread and delivered on the main thread into qrBitmap and the image view.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;

import java.util.ArrayList;
import java.util.Locale;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

/**
 * 推广二维码
 */

public class ExpandQrFragment extends BaseBindingFragment<ExpandQrBinding> implements View.OnClickListener {

    /**
     * Open dialog, or null once it has been dismissed; the button handler checks it before
     * dismissing.
     */
    private CenterDialog dialog;
    private ArrayList<ExpandInfo> expandItems;

    private String expandCode;
    private String expandQrCode;
    /**
     * Last bitmap delivered by loadQrCode; null until the first encode succeeds.
     */
    private Bitmap qrBitmap;

    /**
     * Runs on each row tap, before any confirm, and redraws the whole list so the selection mark
     * moves.
     */
    private void selectItem(LotteryItemAdapter adapter, int position) {
        expandCode = adapter.getItem(position).getExpandCode();
        expandQrCode = adapter.getItem(position).getExpandQrCode();
        adapter.setSelected(position);
        adapter.notifyDataSetChanged();
    }

    private void onDialogDismiss(CenterDialog closedDialog) {
        dialog = null;
    }

    private void onDialogButtonClick(CenterDialog clickedDialog, View view) {
        // Cancel only closes the dialog. The codes already stored by selectItem stay as they are,
        // so getExpandQrCode2 reports the last tapped row.
        if (view.getId() == IdRes.btn_cancel) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (view.getId() == IdRes.btn_confirm) {
            if (dialog != null) {
                dialog.dismiss();
            }

            //确认后显示所选的推广码及其二维码
            binding.expandCodeText
                    .setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", getString(StringRes.expand_code_prefix), expandCode));

            loadQrCode(expandQrCode);
        }
    }

    @SuppressLint("CheckResult")
    private void loadQrCode(String code) {
        // Null or empty codes skip the load and leave the current image untouched.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        // Encoding runs off the main thread. The error handler is empty, so a failed encode leaves
        // qrBitmap and the image as they were.
        Observable.<Bitmap>create(emitter -> createQrBitmap(code, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribe(this::showQrBitmap, throwable -> { });
    }

    @SuppressLint("InflateParams")
    private void showExpandDialog(ArrayList<ExpandInfo> data) {
        View contentView = LayoutInflater.from(requireActivity()).inflate(LayoutRes.dialog_expand_list, null);

        RecyclerView recycler = contentView.findViewById(IdRes.recycler_expand_list);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(requireActivity()));

        LotteryItemAdapter adapter = new LotteryItemAdapter();
        adapter.setData(data);
        adapter.setOnItemClickListener(position -> selectItem(adapter, position));
        recycler.setAdapter(adapter);

        ContentView cv = new ContentView(contentView);
        // Dialog height is 250 dp converted to pixels for this activity's display density.
        int height = ViewUtils.dpToPx(250.0F, requireActivity());
        CenterDialogBuilder builder = CenterDialog.create(requireActivity());
        builder.setContentHolder(cv);
        builder.setGravity(Gravity.BOTTOM);
        builder.setCancelable(false);
        builder.setHeight(height);
        builder.setOnDismissListener(this::onDialogDismiss);
        builder.setOnClickListener(this::onDialogButtonClick);
        builder.setExpanded(true);
        dialog = builder.create();
        dialog.show();
    }

    private void createQrBitmap(String code, ObservableEmitter emitter) throws Exception {
        // The QR is sized to 280 dp in pixels; this runs on the io thread.
        int maxWidth = (int) ViewUtils.dpToPx(280F, requireActivity());
        emitter.onNext(QrCodeEncoder.encode(code, maxWidth));
    }

    private void showQrBitmap(Bitmap bitmap) throws Exception {
        qrBitmap = bitmap;
        binding.qrImage.setImageBitmap(bitmap);
    }

    @Override
    public ExpandQrBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        return ExpandQrBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void initView() {
        binding.selectButton.setOnClickListener(this);

        // An argument value of 0, which is also the default when a key is absent, means no image;
        // positive values are used as drawable resource ids.
        if (getArguments() != null) {
            int sp = getArguments().getInt("begin", 0);
            if (sp > 0) {
                binding.beginImage.setImageResource(sp);
            }

            int ip = getArguments().getInt("pic", 0);
            if (ip > 0) {
                binding.picImage.setImageResource(ip);
            }

            expandItems = getArguments().getParcelableArrayList("data");
        }

        // With no data list, or an empty one, the texts stay unset, no QR is loaded and onClick
        // will not open the dialog.
        if (expandItems != null && expandItems.size() > 0) {
            binding.userCodeText
                    .setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", getString(StringRes.user_code_prefix),
                            UserManager.getUserCode()));

            //默认显示第一项的推广码
            expandCode = expandItems.get(0).getExpandCode();
            binding.expandCodeText
                    .setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", getString(StringRes.expand_code_prefix),
                            expandItems.get(0).getExpandCode()));

            expandQrCode = expandItems.get(0).getExpandQrCode();
            loadQrCode(expandItems.get(0).getExpandQrCode());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.layout_expand_select) {
            if (expandItems != null && expandItems.size() > 0) {
                showExpandDialog(expandItems);
            }
        }
    }

    /**
     * Returns null until a QR bitmap has been delivered.
     */
    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    public String getExpandQrCode2() {
        return expandQrCode;
    }

}
