/*
 * Binds coupon groups (CourtesyItem) into expandable cards, each listing its RewardInfo children
 * eight per page, with a more button that raises the page and rebinds the row. For each child,
 * login state, activity flag and status strings pick which of a status card, use icon and week or
 * month renew icons show, and each tappable one is tagged with the child's index. All child taps
 * share one one-second debounce and report through a single Listener as the row's adapter
 * position, that index and a type code. A tap on the whole card reports the row position instead.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;

import java.util.List;
import java.util.Locale;

public class CouponAdapter extends BaseRecyclerAdapter<CourtesyItem, CouponViewHolder> implements View.OnClickListener {
    /**
     * Receives all taps; null until setListener is called, and every handler does nothing while it
     * is null.
     */
    private Listener listener;
    /**
     * Time in milliseconds of the last accepted child tap, shared by every child handler, so a tap
     * on any child blocks taps on all others for one second; 0 means none yet.
     */
    private long lastClickTime;

    public CouponAdapter() {
        setHasStableIds(true);
    }

    /**
     * The stable id is just the position, so an item that moves to another position gets a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponViewHolder(CardLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CouponViewHolder holder, final int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        final CourtesyItem item = getItem(position);
        holder.moneyText.setText(NumberFormatUtils.format(item.getMoney()));
        holder.titleText.setText(item.getTitle());
        holder.contentText.setText(item.getContent());

        // Which of the two arrow views is visible depends only on DeviceUtils3.isEnabled, not on
        // the item's expanded state; rotateArrow below only ever touches expandIcon.
        if (DeviceUtils3.isEnabled(context)) {
            ViewUtils.setVisible(holder.expandIcon, true);
            ViewUtils.setVisible(holder.collapseIcon, false);
        } else {
            ViewUtils.setVisible(holder.expandIcon, false);
            ViewUtils.setVisible(holder.collapseIcon, true);
        }

        // Children are drawn only when the item is expanded and has a non-empty list; otherwise
        // the whole container is hidden and any old child views stay in it unseen.
        if (item.isShowChild() && item.getChildList() != null && item.getChildList().size() > 0) {
            ViewUtils.setVisible(holder.childContainer, true);
            // Needed because a recycled holder still carries the child views from its last bind,
            // which would otherwise be doubled.
            holder.childLayout.removeAllViews();// 移除原有的子布局元素
            // Page is zero-based with eight children per page, so (page + 1) * 8 children show.
            // With 20 children, page 0 shows 8 with the button, page 1 shows 16 with the button,
            // and page 2 fails 20 > 24 and shows all 20 without it.
            if (item.getChildList().size() > (item.getPage() + 1) * 8) {// 在子优惠券数量超出每页限制时显示更多按钮
                ViewUtils.setVisible(holder.moreButton, true);
                holder.moreButton.setOnClickListener(view -> onLoadMoreClick(item, holder, view));
                // The slice always starts at index 0 and page is passed as 0, so each child's loop
                // index equals its index in the full child list.
                bindChildren(holder, context, item.getToFinishPage(), item.getChildList()
                        .subList(0, (item.getPage() + 1) * 8), 0);// 添加新的子布局元素
            } else {// 没有更多子优惠券时隐藏每页更多按钮
                ViewUtils.setVisible(holder.moreButton, false);
                holder.moreButton.setOnClickListener(null);
                bindChildren(holder, context, item.getToFinishPage(), item.getChildList()
                        .subList(0, item.getChildList().size()), 0);// 添加新的子布局元素
            }
        } else {
            ViewUtils.setVisible(holder.childContainer, false);
        }

        // Runs on every bind, so each rebind, including one from the more button, replays the
        // half-turn animation even when the expanded state did not change.
        rotateArrow(holder.expandIcon, item.isShowChild());

        if (item.getUngetTotal() > 0) {
            ViewUtils.setVisible(holder.ungetTotalText, true);
            // The string resource is used as a format pattern filled with the un-got count.
            holder.ungetTotalText.setText(String.format(Locale.SIMPLIFIED_CHINESE, context.getString(StringRes.coupon_unget_total_format), item.getUngetTotal()));
        } else {
            ViewUtils.setVisible(holder.ungetTotalText, false);
        }

        // onClick reads this tag back as the row's position for onItemClick.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(this);
    }

    /**
     * Raising the page and rebinding the row is all it takes; onBindViewHolder recomputes the
     * slice from the new page, so going from page 0 to 1 shows 16 children instead of 8.
     */
    private void onLoadMoreClick(CourtesyItem item, CouponViewHolder holder, View view) {
        item.setPage(item.getPage() + 1);
        notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * Inflates one child view per RewardInfo into childLayout in list order and wires its
     * controls. Every child view is freshly inflated, so controls a branch leaves alone keep the
     * layout's defaults rather than an earlier row's tags or listeners. The page argument offsets
     * each tag index by page * 8.
     */
    private void bindChildren(@NonNull CouponViewHolder holder, Context context, String finishPage,
                              List<RewardInfo> rewardInfoList, int page) {
        int i = 0;
        for (RewardInfo rewardInfo : rewardInfoList) {
            final View childView = ViewUtils.inflate(LayoutRes.item_coupon_child, holder.childLayout);
            TextView remarkText = childView.findViewById(IdRes.tv_remark);
            CardView statusCard = childView.findViewById(IdRes.card_status);
            TextView statusText = childView.findViewById(IdRes.tv_status);
            ImageView useIcon = childView.findViewById(IdRes.iv_use);
            ImageView weekRenewIcon = childView.findViewById(IdRes.iv_week);
            ImageView monthRenewIcon = childView.findViewById(IdRes.iv_month);

            // Only the enabled case swaps the use icon image; otherwise it keeps the layout's own.
            if (DeviceUtils3.isEnabled(context)) {
                useIcon.setImageResource(DrawableIds.ic_use_enabled);
            }
            // A non-empty USER_TOKEN counts as logged in; without one, every child shows only the
            // login prompt card.
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(context))) {
                // Activity children (flag "1") can show use and renew icons; any other flag takes
                // the plain status-card branch further down.
                if ("1".equals(rewardInfo.getActivityFlag())) {
                    // Status "0" shows the default status card, and its tap opens the group's
                    // finish page.
                    if ("0".equals(rewardInfo.getStatus())) {
                        ViewUtils.setVisible(statusCard, true);
                        ViewUtils.setVisible(useIcon, false);
                        ViewUtils.setVisible(monthRenewIcon, false);
                        ViewUtils.setVisible(weekRenewIcon, false);
                        statusText.setText(StringRes.coupon_status_default);
                        statusCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.coupon_card_default));
                        statusCard.setOnClickListener(view -> onFinishClick(finishPage, view));
                    } else if ("1".equals(rewardInfo.getStatus())) {
                        ViewUtils.setVisible(statusCard, false);
                        ViewUtils.setVisible(useIcon, true);
                        // 子项在完整子列表中的下标
                        int value = page * 8 + i;
                        useIcon.setTag(value);
                        useIcon.setOnClickListener(view -> onUseClick(holder, view));
                        // Week status "1" gives an available, tappable renew icon, "2" a done icon
                        // with no listener, and anything else hides it; month status below follows
                        // the same rule.
                        if ("1".equals(rewardInfo.getWeekStatus())) {
                            ViewUtils.setVisible(weekRenewIcon, true);
                            if (DeviceUtils3.isEnabled(context)) {
                                weekRenewIcon.setImageResource(DrawableIds.ic_week_available_enabled);
                            } else {
                                weekRenewIcon.setImageResource(DrawableIds.ic_week_available);
                            }
                            weekRenewIcon.setTag(value);
                            weekRenewIcon.setOnClickListener(view -> onWeekRenewClick(holder, view));
                        } else if ("2".equals(rewardInfo.getWeekStatus())) {
                            ViewUtils.setVisible(weekRenewIcon, true);
                            if (DeviceUtils3.isEnabled(context)) {
                                weekRenewIcon.setImageResource(DrawableIds.ic_week_done_enabled);
                            } else {
                                weekRenewIcon.setImageResource(DrawableIds.ic_week_done);
                            }
                        } else {
                            ViewUtils.setVisible(weekRenewIcon, false);
                        }
                        if ("1".equals(rewardInfo.getMonthStatus())) {
                            ViewUtils.setVisible(monthRenewIcon, true);
                            if (DeviceUtils3.isEnabled(context)) {
                                monthRenewIcon.setImageResource(DrawableIds.ic_month_available_enabled);
                            } else {
                                monthRenewIcon.setImageResource(DrawableIds.ic_month_available);
                            }
                            monthRenewIcon.setTag(value);
                            monthRenewIcon.setOnClickListener(view -> onMonthRenewClick(holder, view));
                        } else if ("2".equals(rewardInfo.getMonthStatus())) {
                            ViewUtils.setVisible(monthRenewIcon, true);
                            if (DeviceUtils3.isEnabled(context)) {
                                monthRenewIcon.setImageResource(DrawableIds.ic_month_done_enabled);
                            } else {
                                monthRenewIcon.setImageResource(DrawableIds.ic_month_done);
                            }
                        } else {
                            ViewUtils.setVisible(monthRenewIcon, false);
                        }
                    } else {
                        // Any other status hides both the status card and the use icon, leaving
                        // only the week and month icons, whose taps report the same type codes "2"
                        // and "3" as the renew icons above.
                        ViewUtils.setVisible(statusCard, false);
                        ViewUtils.setVisible(useIcon, false);
                        if ("1".equals(rewardInfo.getWeekStatus())) {
                            ViewUtils.setVisible(weekRenewIcon, true);
                            if (DeviceUtils3.isEnabled(context)) {
                                weekRenewIcon.setImageResource(DrawableIds.ic_week_available_enabled);
                            } else {
                                weekRenewIcon.setImageResource(DrawableIds.ic_week_available);
                            }
                            weekRenewIcon.setTag(page * 8 + i);
                            weekRenewIcon.setOnClickListener(view -> onWeekSelectClick(holder, view));
                        } else if ("2".equals(rewardInfo.getWeekStatus())) {
                            ViewUtils.setVisible(weekRenewIcon, true);
                            if (DeviceUtils3.isEnabled(context)) {
                                weekRenewIcon.setImageResource(DrawableIds.ic_week_done_enabled);
                            } else {
                                weekRenewIcon.setImageResource(DrawableIds.ic_week_done);
                            }
                        } else {
                            ViewUtils.setVisible(weekRenewIcon, false);
                        }
                        if ("1".equals(rewardInfo.getMonthStatus())) {
                            ViewUtils.setVisible(monthRenewIcon, true);
                            if (DeviceUtils3.isEnabled(context)) {
                                monthRenewIcon.setImageResource(DrawableIds.ic_month_available_enabled);
                            } else {
                                monthRenewIcon.setImageResource(DrawableIds.ic_month_available);
                            }
                            monthRenewIcon.setTag(page * 8 + i);
                            monthRenewIcon.setOnClickListener(view -> onMonthSelectClick(holder, view));
                        } else if ("2".equals(rewardInfo.getMonthStatus())) {
                            ViewUtils.setVisible(monthRenewIcon, true);
                            if (DeviceUtils3.isEnabled(context)) {
                                monthRenewIcon.setImageResource(DrawableIds.ic_month_done_enabled);
                            } else {
                                monthRenewIcon.setImageResource(DrawableIds.ic_month_done);
                            }
                        } else {
                            ViewUtils.setVisible(monthRenewIcon, false);
                        }
                    }
                } else {
                    // Non-activity children always show just the status card, whose text and color
                    // follow the status string.
                    ViewUtils.setVisible(statusCard, true);
                    ViewUtils.setVisible(useIcon, false);
                    ViewUtils.setVisible(monthRenewIcon, false);
                    ViewUtils.setVisible(weekRenewIcon, false);
                    if ("0".equals(rewardInfo.getStatus())) {
                        statusText.setText(StringRes.coupon_status_default);
                        statusCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.coupon_card_default));
                        statusCard.setOnClickListener(view -> onDetailClick(finishPage, view));
                    } else if ("1".equals(rewardInfo.getStatus())) {
                        statusText.setText(StringRes.coupon_status_usable);
                        statusCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.coupon_card_usable));
                        statusCard.setTag(page * 8 + i);
                        statusCard.setOnClickListener(view -> onEmptyActionClick(holder, view));
                    } else if ("2".equals(rewardInfo.getStatus())) {
                        statusText.setText(StringRes.coupon_status_used);
                        statusCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.coupon_card_disabled));
                    } else if ("3".equals(rewardInfo.getStatus())) {
                        statusText.setText(StringRes.coupon_status_expired);
                        statusCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.coupon_card_disabled));
                    } else {
                        // Unknown status strings fall back to the default text and color but,
                        // unlike "0", get no listener.
                        statusText.setText(StringRes.coupon_status_default);
                        statusCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.coupon_card_default));
                    }
                }
            } else {
                ViewUtils.setVisible(statusCard, true);
                ViewUtils.setVisible(useIcon, false);
                ViewUtils.setVisible(monthRenewIcon, false);
                ViewUtils.setVisible(weekRenewIcon, false);
                statusText.setText(StringRes.coupon_status_login);
                statusCard.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.coupon_card_default));
                statusCard.setOnClickListener(view -> onHeaderClick(view));
            }
            remarkText.setText(rewardInfo.getRemark());
            // Children are appended in list order, so the order of child views matches the indexes
            // in their tags.
            holder.childLayout.addView(childView);
            i++;
        }
    }

    /**
     * 未登录时点击
     */
    private void onHeaderClick(View view) {
        // Shared debounce: a tap within 1000 ms of the last accepted one, on any child, returns
        // early without updating lastClickTime. If a tap is accepted at 5000 ms, one at 5800 is
        // dropped and one at 6001 is accepted. Every child handler below repeats this check.
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (listener != null) {
            listener.onHeaderTapped();
        }
    }

    private void onFinishClick(String finishPage, View view) {
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (listener != null) {
            // Reports the finish-page value captured at bind time; onDetailClick below sends the
            // same event for non-activity children.
            listener.onFinishPageClick(finishPage);
        }
    }

    private void onUseClick(CouponViewHolder holder, View view) {
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (listener != null) {
            // Reports the row's current adapter position, the child's index from its view tag, and
            // type "1" for use.
            listener.onActionClick(holder.getAdapterPosition(), (int) view.getTag(), "1");
        }
    }

    private void onWeekRenewClick(CouponViewHolder holder, View view) {
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (listener != null) {
            // Type "2" marks a week renew tap.
            listener.onActionClick(holder.getAdapterPosition(), (int) view.getTag(), "2");
        }
    }

    private void onMonthRenewClick(CouponViewHolder holder, View view) {
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (listener != null) {
            // Type "3" marks a month renew tap.
            listener.onActionClick(holder.getAdapterPosition(), (int) view.getTag(), "3");
        }
    }

    private void onWeekSelectClick(CouponViewHolder holder, View view) {
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (listener != null) {
            // Same type code as onWeekRenewClick, so the listener cannot tell a select tap from a
            // renew tap by the code alone.
            listener.onActionClick(holder.getAdapterPosition(), (int) view.getTag(), "2");
        }
    }

    private void onMonthSelectClick(CouponViewHolder holder, View view) {
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (listener != null) {
            listener.onActionClick(holder.getAdapterPosition(), (int) view.getTag(), "3");
        }
    }

    private void onDetailClick(String finishPage, View view) {
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (listener != null) {
            listener.onFinishPageClick(finishPage);
        }
    }

    private void onEmptyActionClick(CouponViewHolder holder, View view) {
        if (lastClickTime != 0L && System.currentTimeMillis() - lastClickTime <= 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (listener != null) {
            // The empty type code is the only thing that sets a usable non-activity child apart
            // from the activity taps.
            listener.onActionClick(holder.getAdapterPosition(), (int) view.getTag(), "");
        }
    }

    @Override
    public void onViewRecycled(@NonNull final CouponViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void rotateArrow(ImageView imageView, boolean expand) {
        // Always turns from 0 to 180 degrees about the view's centre over 300 ms, whatever the
        // direction.
        Animation rotateAnim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(300);
        rotateAnim.setInterpolator(new AccelerateInterpolator());
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // The rotation is not kept after it ends, so clearing it and then setting the expanded
            // or collapsed drawable is what leaves the arrow showing the final state.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (imageView != null) {
                    imageView.clearAnimation();
                    if (expand) {
                        imageView.setImageResource(DrawableIds.ic_arrow_expanded);
                    } else {
                        imageView.setImageResource(DrawableIds.ic_arrow_collapsed);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(rotateAnim);
    }

    public void setListener(Listener catListener) {
        listener = catListener;
    }

    /**
     * Whole-card tap; unlike child taps it has no debounce, and it passes the position tag set in
     * onBindViewHolder.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick((Integer) view.getTag());
        }
    }

    /**
     * onActionClick type codes are "1" for use, "2" for week, "3" for month, and "" for a usable
     * non-activity child.
     */
    public interface Listener {
        void onFinishPageClick(String finishPage);

        void onActionClick(int position, int value, String type);

        void onItemClick(int value);

        void onHeaderTapped();
    }
}
