/*
 * Built through Companion.newInstance, which stores the picture address in the arguments under
 * "image". initView reads it back and, when it is present, loads it into image_shortcut and hides
 * text_shortcut.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alpha.tg050201.R;

/** The V2 home's "download the app" shortcut: its picture when the backend gives one. */
public class ShortcutFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public ShortcutFragment newInstance(String downloadImage) {
            Bundle args = new Bundle();
            // The framework keeps fragment arguments across recreation, so the image address
            // survives, for example, a rotation without needing an extra field.
            args.putString("image", downloadImage);
            ShortcutFragment fragment = new ShortcutFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_shortcut, container, false);
    }

    @Override
    public void initView(View view) {
        String image = getArguments() != null ? getArguments().getString("image") : null;
        // With no image, nothing is loaded and text_shortcut keeps whatever visibility the layout
        // gives it.
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.loadImageWithoutPlaceholder((ImageView) view.findViewById(R.id.image_shortcut), image, requireContext());
            ViewUtils.setVisible(view.findViewById(R.id.text_shortcut), false);
        }
    }
}
