/*
 * Builds its rows in code. setAnnouncements copies a list into the fragment, and onCreateView adds
 * a bold title and an HTML-rendered body for each item under the layout's container. The list must
 * therefore be set before the view is created.
 */
package com.obrovan.test;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/** The announcements the home pops up once: each title with its text, closed by OK. */
public class AnnouncementFragment extends DialogFragment {
    private final List<AdvisoryEssay> announcements = new ArrayList<>();

    public static AnnouncementFragment newInstance() {
        return new AnnouncementFragment();
    }

    /**
     * list must not be null. Calls made after the view exists do not change what is shown, and a
     * fragment the system recreates starts with an empty list.
     */
    public void setAnnouncements(List<AdvisoryEssay> list) {
        announcements.clear();
        announcements.addAll(list);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_announcement, container, false);
        LinearLayout items = view.findViewById(R.id.layout_announcement_items);
        for (AdvisoryEssay essay : announcements) {
            TextView title = new TextView(requireContext());
            title.setText(essay.getTitle());
            title.setTypeface(null, Typeface.BOLD);
            // Padding is in pixels: 24 above each title and 8 below.
            title.setPadding(0, 24, 0, 8);
            items.addView(title);
            TextView content = new TextView(requireContext());
            // A null body gives an empty line instead of passing null to fromHtml.
            content.setText(essay.getContent() != null ? Html.fromHtml(essay.getContent()) : "");
            items.addView(content);
        }
        // Allows dismissing even after the host's state has been saved, where a plain dismiss
        // would throw.
        view.findViewById(R.id.text_announcement_ok).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
