/*
 * Shows a restriction notice made of a three-part message whose middle part opens the "url" extra.
 * It also shows a remark under one of two labels, chosen by the "code" extra. The message is built
 * once in onCreate from three string resources. The two outer parts get a foreground color, and
 * the middle part gets a LinkSpan. LinkMovementMethod makes that span respond to taps.
 */
package com.alpha.common.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.widget.LinkSpan;
import com.obrovan.test.StatusBarUtil;

public class VisitRestrictionActivity extends AppCompatActivity {

    protected TextView codeOneLabel;
    protected TextView codeOneRemark;
    protected TextView codeTwoLabel;
    protected TextView codeTwoRemark;
    protected TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent status bar is set before super.onCreate and setContentView.
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityVisitRestriction);

        messageView = findViewById(IdRes.visitRestrictionMessage);
        codeTwoLabel = findViewById(IdRes.visitRestrictionCodeTwoLabel);
        codeTwoRemark = findViewById(IdRes.visitRestrictionCodeTwoRemark);
        codeOneLabel = findViewById(IdRes.visitRestrictionCodeOneLabel);
        codeOneRemark = findViewById(IdRes.visitRestrictionCodeOneRemark);

        String url = getIntent().getStringExtra("url");
        String code = getIntent().getStringExtra("code");
        String remark = getIntent().getStringExtra("remark");

        // The same color resource is used for the text before and after the link, so only the
        // middle part looks different.
        int colorLower = ColorIds.restrictionText;

        SpannableStringBuilder messageBuilder = new SpannableStringBuilder();

        // Each piece gets its own span over its full length; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // added later from taking on that span.
        SpannableString spanTemp = new SpannableString(getString(StringRes.restrictionPrefix));
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, colorLower));
        spanTemp.setSpan(span, 0, spanTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.append(spanTemp);

        spanTemp = new SpannableString(getString(StringRes.restrictionLink));
        // The url extra is passed to LinkSpan unchanged and may be null if the intent has no "url"
        // extra.
        LinkSpan link = new LinkSpan(url);
        spanTemp.setSpan(link, 0, spanTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.append(spanTemp);

        spanTemp = new SpannableString(getString(StringRes.restrictionSuffix));
        span = new ForegroundColorSpan(ContextCompat.getColor(this, colorLower));
        spanTemp.setSpan(span, 0, spanTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.append(spanTemp);

        // Without LinkMovementMethod the TextView would not pass taps to the LinkSpan.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(messageBuilder);

        // For example, code "1" with remark "abc" shows the first label and fills its remark view.
        // An empty remark hides the label and leaves the remark text unchanged. A null code or any
        // other value leaves all four views as the layout sets them.
        if ("1".equals(code)) {
            if (!TextUtils.isEmpty(remark)) {
                codeOneLabel.setVisibility(View.VISIBLE);
                codeOneRemark.setText(remark);
            } else {
                codeOneLabel.setVisibility(View.GONE);
            }
        } else if ("2".equals(code)) {
            // Code "2" works the same way with the second label and remark view.
            if (!TextUtils.isEmpty(remark)) {
                codeTwoLabel.setVisibility(View.VISIBLE);
                codeTwoRemark.setText(remark);
            } else {
                codeTwoLabel.setVisibility(View.GONE);
            }
        }
    }
}
