/*
 * Shows one full-size promotion image and opens a destination on tap, chosen by the type value.
 * onCreate copies the title, picture URL, promotion id, link URL and type from the arguments.
 * createView builds the ImageView in code, loads the picture and wires the click. Type -1 opens
 * the link in a web view, types 1 and 2 open the detail screen for the id, and any other value
 * opens the promotion list.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.promotion.PromotionActivity;
import com.alpha.common.ui.activity.promotion.PromotionDetailActivity;

public class PromotionBannerFragment extends BaseFragment {
    private String title;
    private String picUrl;
    private String promotionId;
    private int type;
    private String url;

    private void onItemClick(View v) {
        // A link banner with a null or empty url ignores the tap.
        if (-1 == type) {
            //跳链接
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                openActivityWithExtras(CommonWebViewActivity.class, bundle);
            }
        } else if (1 == type) {
            // Types 1 and 2 build identical extras: the promotion id plus a fixed detail title
            // string.
            Bundle bundle = new Bundle();
            bundle.putString("id", promotionId);
            bundle.putString("title", getString(StringRes.promotionDetailTitle));
            openActivityWithExtras(PromotionDetailActivity.class, bundle);
        } else if (2 == type) {
            Bundle bundle = new Bundle();
            bundle.putString("id", promotionId);
            bundle.putString("title", getString(StringRes.promotionDetailTitle));
            openActivityWithExtras(PromotionDetailActivity.class, bundle);
        } else {
            //跳 优惠活动页面
            openActivity(PromotionActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null or 0, so a tap opens the promotion list.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            picUrl = getArguments().getString("pic");
            promotionId = getArguments().getString("id");
            url = getArguments().getString("url");
            // getInt returns 0 for a missing key, and 0 falls through to the promotion list.
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code; MATCH_PARENT fills the page, and FIT_XY stretches the picture
        // to the view whatever its aspect ratio.
        ImageView imageView = new ImageView(requireActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(this::onItemClick);
        // Loading starts here, so the picture URL must already be set by onCreate.
        ImageLoader.loadImageWithoutPlaceholder(imageView, picUrl, requireContext());
        return imageView;
    }

    /**
     * All setup happens in createView, so nothing is left to do here.
     */
    @Override
    public void initView(View view) {

    }

}
