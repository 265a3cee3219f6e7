/*
 * Full-screen dialog that shows a single image, fetched with Glide from either a Uri or a string
 * passed in the arguments, and closes when the image is tapped. The factories store the source in
 * the arguments bundle. onCreateView builds the ImageView and starts the load, and
 * onActivityCreated then sizes the window and paints it black.
 */
package com.obrovan.test;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

public class ImagePreviewDialogFragment extends DialogFragment {
    private void onCloseClicked(View buttonView) {
        // Dismissing with state loss allowed avoids an IllegalStateException when the tap lands
        // after the state was saved.
        dismissAllowingStateLoss();
    }

    /**
     * Creates a dialog that shows the image at the given Uri.
     */
    public static ImagePreviewDialogFragment newInstanceWithUri(Uri data) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        ImagePreviewDialogFragment fragment = new ImagePreviewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a dialog that shows the image at the given address.
     */
    public static ImagePreviewDialogFragment newInstanceWithPic(String pic) {
        Bundle args = new Bundle();
        args.putString("pic", pic);
        ImagePreviewDialogFragment fragment = new ImagePreviewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window is only sized here, after creation. A fragment shown as a plain view has no
        // dialog and skips this.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        // MEASURED_STATE_MASK has only the alpha bits set, so as a colour it is opaque black.
        window.setBackgroundDrawable(new ColorDrawable(ViewCompat.MEASURED_STATE_MASK));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The title must be removed before any content is added to the window, so this runs
            // before the view is returned.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        ImageView imageView = new ImageView(requireContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(this::onCloseClicked);

        if (getArguments() != null) {
            // The Uri wins: pic is read only when data is absent. With neither, the view stays
            // empty.
            if (getArguments().getParcelable("data") != null) {
                String url = getArguments().getParcelable("data").toString();
                if(!TextUtils.isEmpty(url)){
                    Glide.with(this).load(url).into(imageView);
                }
            }else if(!TextUtils.isEmpty(getArguments().getString("pic"))){
                Glide.with(this).load(getArguments().getString("pic")).into(imageView);
            }
        }
        return imageView;
    }
}
