/*
 * Shows a dialog listing titled sections whose bodies stay hidden until their title is tapped.
 * setSections must be called before the view is created, because initViews reads the list once.
 * For each section it builds a vertical block: a clickable title row above a WebView. Tapping a
 * title shows or hides its WebView and recolors the title; when opening, it also scrolls relative
 * to the content container. That scroll uses contentHeight, measured after the first layout pass,
 * and containerTop; the close icon dismisses the dialog.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.alpha.common.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class FoldableContentDialog extends DialogFragment implements View.OnClickListener {

    private RelativeLayout contentLayout;

    private ScrollView scrollView;


    private List<AdvisoryEssay> sections;

    /**
     * Screen y of contentLayout, refreshed on every scroll, and its height, measured once after
     * layout; contentHeight stays 0 until the posted measurement runs.
     */
    private int containerTop;
    private int contentHeight;

    private void measureContentHeight() {
        contentHeight = contentLayout.getHeight();
    }

    private void scrollToLayout(LinearLayout layout) {
        int[] containerLocation = new int[2];
        contentLayout.getLocationOnScreen(containerLocation);
        containerTop = containerLocation[1];

        int[] layoutLocation = new int[2];
        layout.getLocationOnScreen(layoutLocation);
        // Turns the title's screen y into a scroll target: distance below the container top, minus
        // the container height, plus the current scroll; for example, title at 900, container top
        // 100, height 500 and scrollY 200 give 500.
        int targetY = layoutLocation[1] - containerTop - contentHeight + scrollView.getScrollY();

        // 目标位置小于0时滚动到顶部
        if (targetY < 0) {
            targetY = 0;
        }

        scrollView.smoothScrollTo(0, targetY);
    }

    /**
     * The arguments bundle is empty; the sections arrive through setSections instead.
     */
    public static FoldableContentDialog newInstance() {
        Bundle args = new Bundle();
        FoldableContentDialog fragment = new FoldableContentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayout createSectionView(AdvisoryEssay section) {
        LinearLayout sectionView = new LinearLayout(requireContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtils.dpToPx(12, requireContext()), 0, ViewUtils.dpToPx(12, requireContext()), 0);
        sectionView.setLayoutParams(layoutParams);
        sectionView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleView = createTitleView(section.getTitle());
        sectionView.addView(titleView);

        WebView webView = createWebView(section.getContent());
        sectionView.addView(webView);

        // The click handler captures this section's own WebView and title, so each title toggles
        // only its own body.
        titleView.setOnClickListener(v -> toggleSection(webView, titleView, v));
        return sectionView;
    }

    /**
     * Builds the title row: a 13 dp indicator square, then a text view with weight 1 that takes
     * the remaining width.
     */
    private LinearLayout createTitleView(String title) {
        LinearLayout titleView = new LinearLayout(requireContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
        titleView.setOrientation(LinearLayout.HORIZONTAL);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(ViewUtils.dpToPx(10, requireContext()), ViewUtils.dpToPx(8, requireContext()), ViewUtils.dpToPx(10, requireContext()), ViewUtils.dpToPx(8, requireContext()));

        View view = new View(requireContext());
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewUtils.dpToPx(13, requireContext()), ViewUtils.dpToPx(13, requireContext()));
        view.setLayoutParams(layoutParams2);
        view.setBackgroundResource(R.drawable.ic_section_indicator);
        titleView.addView(view);

        TextView textView = new TextView(requireContext());
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.weight = 1.0F;
        textView.setLayoutParams(layoutParams3);
        textView.setPadding(ViewUtils.dpToPx(15, requireContext()), 0, 0, 0);
        // Night mode uses the accent color from KeyboardUtils; otherwise a fixed color resource.
        if (DeviceUtils3.isNightMode(requireContext())) {
            textView.setTextColor(KeyboardUtils.getAccentColor(requireContext()));
        } else {
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorLowerF));
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        textView.setText(title);
        titleView.addView(textView);
return titleView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView createWebView(String content) {
        WebView webView;
        // From API 23 the WebView uses the activity directly; below that it is built on a context
        // created from a new, empty Configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView = new WebView(requireActivity());
        }else{
            webView = new WebView(requireActivity().createConfigurationContext(new Configuration()));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(layoutParams);
        // Starts hidden; toggleSection is what makes it visible.
        ViewUtils.setVisible(webView, false);
        if (DeviceUtils3.isNightMode(requireContext())) {
            webView.setBackgroundColor(0);
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Long clicks are consumed, so the WebView shows no long-press menu.
        webView.setOnLongClickListener(v -> true);
        // Null or empty content leaves the WebView blank; otherwise the content goes through
        // Html.fromHtml and toString, then fixImages, and is loaded with no base URL.
        if (!TextUtils.isEmpty(content)) {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                webView.loadDataWithBaseURL(null, fixImages(Html.fromHtml(content, 0).toString()), "text/html", "utf-8", null);
            }else{
                webView.loadDataWithBaseURL(null, fixImages(Html.fromHtml(content).toString()), "text/html", "utf-8", null);
            }

        }
       return webView;
    }

    /**
     * Parses the text with Jsoup and centers every paragraph holding an image. Every image gets a
     * max-width of 100% and automatic height, set both as attributes and as an inline style. It
     * then returns the whole serialized document.
     */
    private String fixImages(String text) {
        Document document = Jsoup.parse(text);
        if (document == null) {
            return text;
        }
        ArrayList<Element> elements = document.select("p:has(img)");
        if (elements != null) {
            Iterator<Element> it = elements.iterator();
            while (it.hasNext()) {
                Element next = it.next();
                next.attr("style", "text-align:center");
                // The paragraph's max-width attribute uses the screen width in pixels, for example
                // "1080px" on a 1080-pixel-wide screen.
                next.attr("max-width", ScreenUtils.getScreenWidth(requireContext()) + "px");
                next.attr("height", "auto");
            }
        }
        ArrayList<Element> elements2 = document.select("img");
        if (elements2 != null) {
            Iterator<Element> it2 = elements2.iterator();
            while (it2.hasNext()) {
                Element next2 = it2.next();
                next2.attr("max-width", "100%");
                next2.attr("height", "auto");
                // The style attribute is overwritten, so any inline style the image already had is
                // replaced.
                next2.attr("style", "max-width:100%;height:auto");
            }
        }
        return document.toString();
    }

    private void initViews(@NonNull View inflate) {
        LinearLayout sectionContainer = inflate.findViewById(R.id.container_sections);
        contentLayout = inflate.findViewById(R.id.container_table);
        scrollView = inflate.findViewById(R.id.scroll_view);
        inflate.findViewById(R.id.icon_close).setOnClickListener(this);
        // The dark scroll background and tinted divider apply only in night mode with
        // high-contrast mode off; the divider is skipped if the drawable cannot be loaded.
        if (DeviceUtils3.isNightMode(requireContext())&& !DeviceUtils3.isHighContrastMode(requireContext())){
            scrollView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorLowerG));
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_line);
            if (drawable != null) {
                drawable.setTint(Color.parseColor("#424242"));
                sectionContainer.setDividerDrawable(drawable);
            }
        }

            // A null or empty list adds no sections.
            if (sections != null&&sections.size()>0){
                for (AdvisoryEssay section : sections) {
                    sectionContainer.addView(createSectionView(section));
                }
            }
            // Posted so the height is read after layout; reading it directly here would give 0.
            contentLayout.post(this::measureContentHeight);




    }

    /**
     * Decides by the WebView's current visibility: hiding resets the title background, while
     * showing picks a night or day highlight and then scrolls.
     */
    private void toggleSection(WebView webView, LinearLayout titleLayout, View v) {
        if (ViewUtils.isVisible(webView)) {
            ViewUtils.setVisible(webView, false);
            titleLayout.setBackgroundResource(R.color.colorUpperT0);
            } else {
                ViewUtils.setVisible(webView, true);
            if (DeviceUtils3.isNightMode(requireContext())&& !DeviceUtils3.isHighContrastMode(requireContext())){
                titleLayout.setBackgroundResource(R.color.colorLowerK);
            }else{
                titleLayout.setBackgroundResource(R.color.colorUpperI1);
            }

            // Posted so the scroll position is computed after the visibility change has been
            // handled.
            scrollView.post(() -> scrollToLayout(titleLayout));
            }

    }

    /**
     * Stores the reference only; it must be set before onCreateView for the sections to appear.
     */
    public void setSections(List<AdvisoryEssay> sections) {
        this.sections = sections;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Window setup waits for onActivityCreated, when the dialog and its window exist; the
        // window gets a ColorDrawable background, full width and wrapped height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_close) {
            // Dismisses even if the fragment's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Window feature 1 is requested before inflation, since window features must be
            // requested before content is added.
            getDialog().getWindow().requestFeature(1);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_foldable_content_dialog, viewGroup, false);
        initViews(inflate);
        return inflate;
    }
}
