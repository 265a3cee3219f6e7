/*
 * Builds the home banner strip from a list of BannerInfo passed in the arguments. newInstance
 * stores the list under "data"; initView reads it back and inflates one item per banner into the
 * container, setting its title, loading its image when there is a URL and wiring a click. A click
 * opens the banner's target in CommonWebViewActivity with its title, and does nothing when there
 * is no target.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.tg050201.R;

import java.util.ArrayList;

/** The home's banners, side by side; a banner with a link opens it in the web page. */
public class BannerFragment extends BaseFragment {

    public static BannerFragment newInstance(ArrayList<BannerInfo> banners) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", banners);
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_banner, container, false);
    }

    @Override
    public void initView(View view) {
        LinearLayout items = view.findViewById(R.id.layout_banner_items);
        // Missing arguments or a missing list leave the container empty instead of failing.
        ArrayList<BannerInfo> banners = getArguments() != null ? getArguments().getParcelableArrayList("data") : null;
        if (banners == null) return;
        for (BannerInfo banner : banners) {
            View item = LayoutInflater.from(requireContext()).inflate(R.layout.item_home_banner, items, false);
            ((TextView) item.findViewById(R.id.text_banner_title)).setText(banner.getTitle());
            if (!TextUtils.isEmpty(banner.getImgUrl())) {
                // With no image URL the item keeps whatever its layout shows; nothing is loaded.
                ImageLoader.loadImageWithoutPlaceholder((ImageView) item.findViewById(R.id.image_banner), banner.getImgUrl(), requireContext());
            }
            // Each lambda captures its own banner, so every item opens its own link.
            item.setOnClickListener(v -> open(banner));
            items.addView(item);
        }
    }

    private void open(BannerInfo banner) {
        if (TextUtils.isEmpty(banner.getTargetUrl())) return;
        Bundle extras = new Bundle();
        extras.putString("title", banner.getTitle());
        extras.putString("url", banner.getTargetUrl());
        openActivityWithExtras(CommonWebViewActivity.class, extras);
    }
}
