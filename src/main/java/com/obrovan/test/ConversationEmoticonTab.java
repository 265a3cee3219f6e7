/*
 * Supplies an emoticon tab for one IM conversation whose pages are grids of icons that send a
 * sticker message when tapped. obtainTabPager records the current user id and then calls
 * createPagerView, which reads the icon resource array, fixes the grid shape and builds a
 * ViewPager whose pages each hold a RecyclerView. Each page's adapter reports a page-relative
 * click index, and sendEmotionWithCooldown throttles it before sendEmotion turns it into an array
 * index with currentPage. sendEmotion then builds a JSON payload describing the sticker, sender
 * and receiver and sends it through RongIM. The inflater, icon ids, grid sizes and current page
 * are shared fields written by createPagerView and the page listener and read later by the
 * adapters.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alpha.book.ui.activity.chat.PrivateChatActivity;
import com.alpha.extra.iMlib.message.StickerMessage;
import com.alpha.tg050201.R;
import com.viewpagerindicator.CirclePageIndicator;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationEmoticonTab implements IEmoticonTab {
    private final String targetId;
    private final Conversation.ConversationType conversationType;
    /**
     * Time of the last accepted send in epoch milliseconds, where 0 means nothing has been sent
     * yet. It is one field for the whole tab, so the cooldown spans every page.
     */
    private long lastSendTime;
    private LayoutInflater inflater;

    /**
     * Filled by createPagerView from the chat_emotion_res array. Pages and sendEmotion index into
     * it, so it must be set before any page is instantiated.
     */
    private int[] emotionResIds;
    private int spanCount;
    private int pageSize;
    /**
     * Last page reported by onPageSelected. sendEmotion adds pageSize times this value to a
     * page-relative click index to find the icon.
     */
    private int currentPage;

    public static class EmotionHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public EmotionHolder(EmotionItemBinding binding) {
            super(binding.getRoot());
            image = binding.image;
        }
    }

    /**
     * Shows one page's slice of emotionResIds, starting at offset, and reports taps as positions
     * within that slice.
     */
    private class EmotionGridAdapter extends BaseRecyclerAdapter<Integer, EmotionHolder> implements View.OnClickListener {
        private final int offset;
        private final int count;
        private ActivityCallback listener;

        public EmotionGridAdapter(int offset, int totalCount) {
            setHasStableIds(true);
            this.offset = offset;                                // 偏移量
            // The last page may be short. For example, with 20 icons and offset 16 the count is
            // min(8, 20 - 16) = 4.
            this.count = Math.min(pageSize, totalCount - offset);// 不能超过总数
        }

        @Override // 总共的数量，返回值与计算得到。
        public int getItemCount() {
            return count;
        }

        @Override // 拿到具体的view，然后绑定点击事件（为了监听到具体的gif图标）
        public void onBindViewHolder(@NonNull EmotionHolder holder, int position) {
            // The tag holds the page-relative position, not offset + position. onClick passes it
            // on unchanged.
            holder.image.setTag(position);
            holder.image.setOnClickListener(this);
            holder.image.setImageResource(emotionResIds[offset + position]);
        }

        @NonNull
        @Override
        public EmotionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmotionHolder(EmotionItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        }

        @Override
        public long getItemId(int position) {
            // Positions within a page never change, so the position itself serves as the stable id
            // that setHasStableIds promises.
            return position;
        }

        @Override
        public void onViewRecycled(@NonNull EmotionHolder holder) {
            // Clears the drawable so a recycled holder does not keep showing or holding the
            // previous icon before it is rebound.
            holder.image.setImageDrawable(null);
            super.onViewRecycled(holder);
        }

        public void setListener(ActivityCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored.
            if(listener != null) {
                Integer position = (Integer) v.getTag();
                listener.onItemClick(position);
            }
        }
    }

    /**
     * Creates one icon grid page per pageSize icons. The page count is computed by
     * createPagerView.
     */
    private class EmotionPagerAdapter extends PagerAdapter {
        private final int pageCount;

        public EmotionPagerAdapter(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // 实现一个图标的recyclerView
            // 得到具体的上下文
            final Context context = container.getContext();

            // 动态得到布局
            final RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.layout_common_recycler, null);

            // 设置相关属性并赋值给显示的item
            // 这里的作用是每一个view都能固定大小
            recyclerView.setHasFixedSize(true);
            // 添加默认的动画
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // 每一条item有多少列
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));

            // 设置每个图标的适配器和 点击事件（显示gif上屏）
            final EmotionGridAdapter adapter = new EmotionGridAdapter(position * pageSize, emotionResIds.length);
            // The listener receives a page-relative index, and the cooldown check runs before any
            // message is built.
            adapter.setListener(index -> sendEmotionWithCooldown(context, index));

            recyclerView.setAdapter(adapter);

            // Adding the view here and returning that same view lets isViewFromObject match it by
            // identity and destroyItem remove it.
            container.addView(recyclerView);
            return recyclerView;
        }

        /**
         * The cooldown is 60 s when there is no user id or the user is a guest, and 2 s otherwise.
         * Example for a logged-in user who last sent at 10,000 ms: a tap at 11,500 ms gives 1,500
         * ≤ 2,000, so only the toast shows and lastSendTime stays unchanged. A tap at 12,001 ms
         * sends.
         */
        private void sendEmotionWithCooldown(Context context, int index) {
            long minMs = TextUtils.isEmpty(AppConfig.USER_ID.get(context))
                    || AppConfig.IS_GUEST.load(context) ? 60 * 1000 : 2 * 1000;
            // A lastSendTime of 0 skips the time check, so the first tap always sends.
            if (lastSendTime != 0L && System.currentTimeMillis() - lastSendTime <= minMs) {
                ToastUtils.show(R.string.speak_too_frequently, context);
            } else {
                // The timestamp is recorded before the send is attempted, so a tap counts toward
                // the cooldown whatever the send outcome.
                lastSendTime = System.currentTimeMillis();
                sendEmotion(context, index);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed on a
            // data-set change, so each page is destroyed and rebuilt.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    /**
     * Must run before the pager creates pages, because it sets inflater, emotionResIds, spanCount
     * and pageSize, which instantiateItem and the grid adapters read.
     */
    @SuppressLint("InflateParams")
    private View createPagerView(Context context) { // 创建一个不同item 组成的视图
        inflater = LayoutInflater.from(context);

        View curEmotionPagerView = inflater.inflate(R.layout.layout_ext_emotion_pager, null);

        // 获取到所有的资源id组合，然后个数和遍历
        TypedArray array = context.getResources().obtainTypedArray(R.array.chat_emotion_res);

        // An entry without a resource id is stored as 0, the default passed to getResourceId.
        emotionResIds = new int[array.length()];

        for (int i = 0; i < emotionResIds.length; i++) {
            emotionResIds[i] = array.getResourceId(i, 0);
        }
        // The TypedArray is recycled only after every id has been copied out, because it cannot be
        // read afterwards.
        array.recycle();

        spanCount = 4;
        // Four columns by two rows gives 8 icons per page. With 20 icons the page count below is
        // 20 / 8 = 2, plus 1 for the remainder of 4, so 3 pages.
        pageSize = spanCount * 2;

        ViewPager viewPager = curEmotionPagerView.findViewById(R.id.viewpager_emotion_pager);
        CirclePageIndicator indicatorView = curEmotionPagerView.findViewById(R.id.indicator_emotion_pager);

        // 获取到总共多少页
        int pageCount = emotionResIds.length / pageSize + (emotionResIds.length % pageSize != 0 ? 1 : 0);

        // 设置ViewPager相关的参数
        // 相关的特定视图的item的view ，总个数，用来设置一个indicator（小点）用来区分当前
        viewPager.setAdapter(new EmotionPagerAdapter(pageCount));
        // The listener is attached before setCurrentItem so that restoring the saved page can also
        // update currentPage and the stored position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The stored page is keyed by the current user id, which obtainTabPager sets
                // before this view is built, so each user gets their own remembered page.
                PreferenceHelper.getEditor(context).putInt(currentUserId + "EMOTION1_POS", position).apply();
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps one page on each side of the visible one alive.
        viewPager.setOffscreenPageLimit(1);
        // Restores the page saved for this user, or the first page when nothing was saved.
        viewPager.setCurrentItem(PreferenceHelper.getPreferences(context).getInt(currentUserId + "EMOTION1_POS", 0));
        // Bound after the adapter is set so the indicator can read the page count.
        indicatorView.setViewPager(viewPager);

        return curEmotionPagerView;
    }

    /**
     * Set by obtainTabPager and used as the prefix of the saved-page preference key.
     */
    private String currentUserId;
    /**
     * Builds a StickerExtra describing the tapped icon, the sender and the receiver, serialises it
     * to JSON, wraps it in a StickerMessage and sends it to targetId.
     */
    private void sendEmotion(Context context, int index) { // 用户表情上屏
        // The emoji name is the resource entry name of the icon plus ".gif". For example, index 3
        // on page 2 reads emotionResIds[3 + 8 * 2] = emotionResIds[19].
        StickerExtra kykobj = new StickerExtra();
        // 图标url
        if(!TextUtils.isEmpty(AppConfig.USER_LEVEL_ICON.get(context)))
            kykobj.setSendUserLevelIcon(AppConfig.USER_LEVEL_ICON.get(context));

        // gif 表情的业务类型
        kykobj.setGroupName("emoji1");
        // 添加一个后缀
        kykobj.setEmojiName(context.getResources().getResourceEntryName(emotionResIds[index + pageSize * currentPage]) + ".gif");

        // 登陆状态
        String loginState = "0";
        // The login state is "1" only when a user id exists and the user is not a guest. Otherwise
        // it stays "0".
        if (!TextUtils.isEmpty(AppConfig.USER_ID.get(context)) && !AppConfig.IS_GUEST.load(context)) {
            loginState = "1";
        }
        kykobj.setLoginState(loginState);

        // 标注
        if(TextUtils.isEmpty(AppConfig.USER_ID.get(context))) {
            kykobj.setkUserMarkType("kUserMarkType_UnLogin");
        } else {
            // Three marks are possible: no user id gives UnLogin, a guest gives Guest, and anyone
            // else gives Login.
            if(AppConfig.IS_GUEST.load(context)) {
                kykobj.setkUserMarkType("kUserMarkType_Guest");
            } else {
                kykobj.setkUserMarkType("kUserMarkType_Login");
            }
        }
        // The user code is passed through MaskUtils.maskMiddle before it goes into the payload.
        kykobj.setUserCode(MaskUtils.maskMiddle(AppConfig.USER_CODE.get(context)));
        //receiver（接受方用户信息）
        UserProfile receiver = new UserProfile();
        // Receiver details come from PrivateChatActivity.Companion, not from this tab's targetId
        // field.
        receiver.setId(PrivateChatActivity.Companion.getTargetId());
        receiver.setName(PrivateChatActivity.Companion.getName());
        receiver.setPortrait(PrivateChatActivity.Companion.getPic());
        receiver.setUserLevelIcon(PrivateChatActivity.Companion.getValue());
        receiver.setUserCode(MaskUtils.maskMiddle(PrivateChatActivity.Companion.getCode()));
        kykobj.setReceiveUser(receiver);

        // sender(发送方用户)
        UserProfile sender = new UserProfile();
        // A logged-in sender gets a full profile with a masked name and code. Otherwise only the
        // guest id and guest name are set.
        if(!TextUtils.isEmpty(AppConfig.USER_ID.get(context))) {
            sender.setId(AppConfig.USER_ID.get(context));
            // 加密处理
            sender.setName(MaskUtils.maskWithFallback(AppConfig.NICK_NAME.get(context),
                    AppConfig.USER_CODE.get(context)));
            sender.setPortrait(AppConfig.AVATAR_URL.get(context));
            sender.setUserLevelIcon(AppConfig.USER_LEVEL_ICON.get(context));
            // 加密处理
            sender.setUserCode(MaskUtils.maskMiddle(AppConfig.USER_CODE.get(context)));
            sender.setNickName(AppConfig.NICK_NAME.get(context));
        } else {
            sender.setId(AppConfig.GUEST_ID.get(context));
            sender.setName(AppConfig.GUEST_NAME.get(context));
        }
        // The platform is always sent as "Android", for both branches above.
        sender.setDevicePlatform("Android");
        kykobj.setSenderUser(sender);

        JsonParser gson = new JsonParser();
        // The sticker message carries an empty first argument, and all details travel in the JSON
        // of kykobj.
        StickerMessage container = StickerMessage.obtain("", gson.toJson(kykobj));


        // If RongIM has no instance, nothing is sent, although the cooldown was already restarted.
        if (RongIM.getInstance() != null)
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, container), null, null,
                new IRongCallback.ISendMessageCallback() {
                    // All three send callbacks are empty, so success and failure are not reported
                    // back to the user.
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * The target id and conversation type are used as the destination of every sticker this tab
     * sends.
     */
    public ConversationEmoticonTab(String targetId, Conversation.ConversationType conversationType) {
        this.targetId = targetId;
        this.conversationType = conversationType;
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        // Icon shown on the emoticon panel's tab bar.
        return ContextCompat.getDrawable(context, R.drawable.ic_chat_tab_emotion1);
    }

    @Override
    public View obtainTabPager(Context context) {
        // currentUserId must be read before createPagerView, because that method builds the
        // preference key from it.
        currentUserId = RongIM.getInstance().getCurrentUserId();
        return createPagerView(context); // 视图创建
    }

    /**
     * Tab selection needs no handling here.
     */
    @Override
    public void onTableSelected(int i) {
    }
}
