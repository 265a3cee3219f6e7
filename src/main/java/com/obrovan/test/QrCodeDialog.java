/*
 * Dialog fragment that shows one QR bitmap. setQrImage may be called before or after the view
 * exists, because it stores the bitmap and onCreateView applies any stored one. The save button
 * calls the listener and then closes the dialog.
 */
package com.obrovan.test;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alpha.tg050201.R;

/** Preview of one promotion QR code with a save button. */
public class QrCodeDialog extends DialogFragment {
    /** Saves the QR code being previewed. */
    public interface OnSaveListener {
        void saveQrCode();
    }

    /**
     * The listener is held only in this field, not in the arguments, so a fragment the system
     * rebuilds has none, and save then just closes.
     */
    private OnSaveListener listener;
    private ImageView qrImage;
    private Bitmap pending;

    public static QrCodeDialog newInstance(int position, String content) {
        QrCodeDialog dialog = new QrCodeDialog();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnSaveListener listener) {
        this.listener = listener;
    }

    public void setQrImage(Bitmap bitmap) {
        pending = bitmap;
        // qrImage is null until onCreateView runs; after that, the bitmap goes straight to the
        // view.
        if (qrImage != null) qrImage.setImageBitmap(bitmap);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_qr_code, container, false);
        qrImage = root.findViewById(R.id.qr_dialog_image);
        if (pending != null) qrImage.setImageBitmap(pending);
        root.findViewById(R.id.qr_dialog_save).setOnClickListener(v -> {
            if (listener != null) listener.saveQrCode();
            // Allowing state loss keeps the dismiss from throwing if state has already been saved.
            dismissAllowingStateLoss();
        });
        return root;
    }
}
