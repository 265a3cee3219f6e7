package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Small stand-in for the IM SDK (not the SDK): the list of this run's conversations, each row drawn
 * by the conversation provider registered for its type (RongIM.registerConversationTemplate), with its unread count. A tap
 * on a row opens its conversation as the SDK does: a VIEW of rong://<package>/conversation/<type>?targetId=..&title=..
 * (the screen the app's manifest names for it; none, nothing opens), with the target and its title also as the extras
 * "targetId" and "name".
 */
public class ConversationListFragment extends Fragment {
    private final List<UIConversation> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public UIConversation getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UIConversation c = items.get(position);
            IContainerItemProvider.ConversationProvider<UIConversation> p = RongIM.getInstance().getConversationTemplate(c.getConversationType().getName());
            if (p == null) {
                TextView text = new TextView(parent.getContext());
                text.setText(c.getConversationTargetId() + ": " + c.getConversationContent());
                return text;
            }
            View view = convertView != null && convertView.getTag(io.rong.imkit.R.id.rc_content) == p ? convertView : p.newView(parent.getContext(), parent);
            view.setTag(io.rong.imkit.R.id.rc_content, p);
            p.bindView(view, position, c);
            TextView count = view.findViewById(io.rong.imkit.R.id.rc_unread_message);   // the base row's unread count, shown while there is one
            if (count != null) {
                count.setText(String.valueOf(c.getUnReadMessageCount()));
                count.setVisibility(c.getUnReadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            }
            return view;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> {
            UIConversation c = items.get(position);
            IContainerItemProvider.ConversationProvider<UIConversation> p = RongIM.getInstance().getConversationTemplate(c.getConversationType().getName());
            String title = p == null ? c.getConversationTargetId() : p.getTitle(c.getConversationTargetId());
            Uri uri = Uri.parse("rong://" + requireContext().getPackageName()).buildUpon().appendPath("conversation")
                    .appendPath(c.getConversationType().getName().toLowerCase(Locale.US))
                    .appendQueryParameter("targetId", c.getConversationTargetId()).appendQueryParameter("title", title).build();
            Intent open = new Intent(Intent.ACTION_VIEW, uri).putExtra("targetId", c.getConversationTargetId()).putExtra("name", title);
            if (open.resolveActivity(requireContext().getPackageManager()) != null) startActivity(open);
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        items.clear();
        items.addAll(RongIM.getInstance().getConversationList());
        adapter.notifyDataSetChanged();
    }
}
