/*
 * Shows a tabbed list of conversations whose tab set depends on two customer-service switches and
 * on whether the device is a tablet. onCreate reads the target id, conversation id and restrict
 * extras, picks the title array, and calls setupViews, which sizes the title bar, shows or hides
 * the tab strip and hands the conversation id to a ChatPresenterImpl. The presenter answers
 * through showChatRecords, and only then does setupTabs build the tabs and their fragments.
 * ChatSettings.setInChatPage is set to false in onResume and back to true on back press and in
 * onDestroy.
 */
package com.alpha.book.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alpha.book.ui.fragment.chat.ChatListFragment;
import com.alpha.book.ui.fragment.chat.PrivateChatListFragment2;
import com.alpha.book.ui.fragment.chat.PrivateChatListFragment;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ChatRecord;
import com.obrovan.test.ChatConversationListBinding;
import com.obrovan.test.ChatSettings;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.TabEntity;
import com.obrovan.test.TabItem;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.WindowInsetsUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatConversationListActivity extends BaseActivity implements ChatListView, View.OnClickListener {

    /**
     * Chosen once in onCreate, and setupTabs reads its length to decide which tabs exist. For
     * example, a phone title array of length 3 gets a ChatListFragment tab in the middle.
     */
    private String[] titles;
    /**
     * Kept parallel with tabs: entry i of each list describes the same tab when both are passed to
     * setTabData.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabs = new ArrayList<>();
    private ChatPresenter presenter;
    private ChatConversationListBinding binding;
    /**
     * These three come from the launching intent and stay null when absent; all three are passed
     * unchanged to ChatListFragment.newInstance.
     */
    private String targetId;
    private String conversationId;
    private String restrict;

    /**
     * Appends one tab backed by PrivateChatListFragment2. The records are copied into a new list
     * under the key "data" only when there is at least one, so a null or empty list leaves the
     * fragment with an empty Bundle.
     */
    private void addTab(String title, List<ChatRecord> data) {
        tabs.add(new TabEntity(title, R.drawable.ic_tab_main_order_nor, R.drawable.ic_tab_main_order_sel));
        Fragment fragment = new PrivateChatListFragment2();
        Bundle bundle = new Bundle();
        if (data != null && data.size() > 0) {
            bundle.putParcelableArrayList("data", new ArrayList<>(data));
        }
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    /**
     * Rebuilds every tab from scratch. Both lists are cleared first so repeated calls from
     * showChatRecords don't stack duplicate tabs, and tabs and fragments stay the same length
     * and in matching order.
     */
    private void setupTabs(List<ChatRecord> data) {
        fragments.clear();
        tabs.clear();

        // On a tablet with a switch on, index 0 gets ChatListFragment, index 1 gets the records
        // tab, and any further titles are skipped. On a tablet with both switches off, titles
        // holds the single string set in onCreate, so only one records tab is built.
        if (DeviceUtils3.isTablet(this)) {
            // 平板
            if ("1".equals(AppConfig.CUSTOMER_SERVICE_SWITCH.get(this))
                    || "1".equals(AppConfig.CUSTOMER_SERVICE_SWITCH_ALT.get(this))) {
                for (int i = 0; i < titles.length; i++) {
                    if (i == 0) {
                        tabs.add(new TabEntity(titles[i], R.drawable.ic_tab_main_order_nor, R.drawable.ic_tab_main_order_sel));
                        fragments.add(ChatListFragment.newInstance(conversationId, targetId, restrict));

                    } else if (i == 1) {
                        addTab(titles[i], data);
                    }
                }
            } else {
                addTab(titles[0], data);
            }
        } else {
            // 手机
            for (int i = 0; i < titles.length; i++) {
                // On a phone, index 0 is always PrivateChatListFragment.newInstance(false). With 3
                // titles, index 1 is ChatListFragment and index 2 is the records tab; with 2
                // titles, index 1 is the records tab.
                if (i == 0) {
                    tabs.add(new TabEntity(titles[i], R.drawable.ic_tab_main_order_nor, R.drawable.ic_tab_main_order_sel));
                    fragments.add(PrivateChatListFragment.newInstance(false));

                } else if (i == 1) {
                    if (titles.length == 3) {
                        tabs.add(new TabEntity(titles[i], R.drawable.ic_tab_main_order_nor, R.drawable.ic_tab_main_order_sel));
                        fragments.add(ChatListFragment.newInstance(conversationId, targetId, restrict));
                    } else {
                        addTab(titles[i], data);
                    }
                } else if (i == 2) {
                    addTab(titles[i], data);
                }
            }
        }

        // Runs only after both lists are complete, passing R.id.layout_main along with the
        // fragments.
        binding.tabLayout.setTabData(tabs, this, R.id.layout_main, fragments);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void setupViews(String chatId) {
        StatusBarUtil.setTransparent(this, true);

        WindowInsetsUtil.applyInsets(this, findViewById(android.R.id.content));

        // The status bar is made transparent above, so the title bar's height covers 44dp plus the
        // status bar height.
        ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(44.0F, this) + StatusBarUtil.getStatusBarHeight(this));
        binding.titleBar.setLayoutParams(layoutParam);

        // Matches setupTabs: the tab strip is hidden only on a tablet with both switches off,
        // where there is a single tab.
        if (DeviceUtils3.isTablet(this)) {
            binding.tvTitle.setText(getString(R.string.chat_customer_service_list_x));
            if ("1".equals(AppConfig.CUSTOMER_SERVICE_SWITCH.get(this))
                    || "1".equals(AppConfig.CUSTOMER_SERVICE_SWITCH_ALT.get(this))) {
                ViewUtils.setVisible(binding.tabLayout, true);
                ViewUtils.setVisible(binding.tabDivider, true);
            } else {
                ViewUtils.setVisible(binding.tabLayout, false);
                ViewUtils.setVisible(binding.tabDivider, false);
            }
        } else {
            ViewUtils.setVisible(binding.tabLayout, true);
            ViewUtils.setVisible(binding.tabDivider, true);
        }
        // Tabs aren't built here. They are built when the presenter calls showChatRecords.
        presenter = new ChatPresenterImpl(this, this);
        presenter.handleChatId(chatId);
    }

    @Override
    public void showChatRecords(List<ChatRecord> chatConversations) {
        setupTabs(chatConversations);
    }

    @Override
    public void onBackPressed() {
        // The in-chat-page flag is set before super so it is already true when the activity goes
        // away.
        ChatSettings.setInChatPage(true);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_conversation) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatConversationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backConversation.setOnClickListener(this);
        if (getIntent() != null) {
            targetId = getIntent().getStringExtra("targetId");
            conversationId = getIntent().getStringExtra("id");
            restrict = getIntent().getStringExtra("restrict");
        }

        // A switch counts as on only when its value is exactly "1". Either switch being on picks
        // the array resources; with both off, a tablet gets a one-entry array holding the title
        // string.
        if ("1".equals(AppConfig.CUSTOMER_SERVICE_SWITCH.get(this))
                || "1".equals(AppConfig.CUSTOMER_SERVICE_SWITCH_ALT.get(this))) {
            if (DeviceUtils3.isTablet(this)) {
                // 平板
                titles = getResources().getStringArray(R.array.conversation_list_x);
            } else {
                // 手机
                titles = getResources().getStringArray(R.array.conversation_list_with_customer);
            }
        } else {
            if (DeviceUtils3.isTablet(this)) {
                // 平板
                titles = new String[1];
                titles[0] = getString(R.string.chat_customer_service_list_x);
            } else {
                // 手机
                titles = getResources().getStringArray(R.array.conversation_list_no_customer);
            }
        }
        setupViews(conversationId);
    }

    @Override
    protected void onDestroy() {
        ChatSettings.setInChatPage(true);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Cleared before super.onResume; back press and onDestroy set it back to true.
        ChatSettings.setInChatPage(false);
        super.onResume();
    }
}
