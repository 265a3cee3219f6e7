/*
 * Builds a two-column grid of lottery category cards at runtime and keeps their countdowns going
 * through a presenter. The presenter is created in onCreate. lazyLoad and refreshList ask it to
 * load categories into the container, and initView can show a list passed in the arguments.
 * showCategories rebuilds the container, pairing items into rows; each card holds an icon and an
 * info column whose countdown is registered with the presenter and asks it for the next prize when
 * it ends. The status string changes the look and tap: "0" greys a card, and "0" and "3" show a
 * toast instead of opening the betting screen.
 */
package com.obrovan.test;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.alpha.common.ui.activity.betting.BettingActivity;
import com.alpha.tg050201.R;

import java.util.ArrayList;

public class BuyLotteryFragment extends LazyBaseFragment<BuyLotteryBinding> implements BuyLotteryView{
    private BuyLotteryPresenter presenter;
    /**
     * Set when a refresh starts and cleared in onRefreshFinished, so refresh gestures during a
     * refresh are ignored.
     */
    private boolean isRequesting = false;

    /**
     * Inflates the card with the column as parent only for its layout params; the caller adds it.
     * The remaining time passed on is nextPrizeTime minus sysDate, so 90000 and 30000 give 60000.
     * Clicks go to onCategoryClick with this category.
     */
    private CardView createCategoryCard(LinearLayout columnLayout, LotteryCategory category) {
        CardView cardView = (CardView) requireActivity().getLayoutInflater()
                .inflate(R.layout.fragment_buy_lot_category_cardview, columnLayout, false);
        cardView.addView(createLotteryRow(
                category.getLotteryId(),
                category.getLotteryIcon(),
                category.getLotteryName(),
                category.getPrizeIntervalDesc(),
                category.getNextPrizeTime() - category.getSysDate(),
                category.getStatus()));
        cardView.setClickable(true);

        // The theme attribute is resolved to a resource id and read back as a drawable, giving the
        // card the theme's selectable-item touch feedback as its foreground. The TypedArray must
        // be recycled after use.
        TypedValue outValue = new TypedValue();
        requireContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        int[] attrs = {android.R.attr.selectableItemBackground};
        TypedArray typedArray = requireContext().getTheme().obtainStyledAttributes(outValue.resourceId, attrs);
        Drawable selectableItemBackground = typedArray.getDrawable(0);
        cardView.setForeground(selectableItemBackground);
        typedArray.recycle();

        cardView.setOnClickListener(view -> onCategoryClick(category, view));
        return cardView;
    }

    /**
     * Status "0" uses the grey countdown layout and any other status the normal one. Days are
     * folded into hours, so 26 hours shows as 26 rather than 1 day and 2 hours. The view is tagged
     * with the id and registered with the presenter before it starts, and its end callback calls
     * onCountdownEnd with the same id and view.
     */
    private CountdownView createCountdown(String id, long remainingTime, String status) {
        CountdownView countdownView;
        DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                .setConvertDaysToHours(true)
                .build();

        if ("0".equals(status)) {
            countdownView = (CountdownView) LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_countdown_grey, null, false);
        } else {
            countdownView = (CountdownView) LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_countdown, null, false);
        }

        countdownView.dynamicShow(dynamicConfig);
        countdownView.setOnCountdownEndListener(cv -> onCountdownEnd(id, countdownView, cv));
        countdownView.setTag(R.id.buyLotteryTag, id);
        presenter.registerCountdown(id, countdownView);

        // A remaining time of zero or less asks for the next prize at once, because the countdown
        // would end straight away.
        if (remainingTime <= 0) {
            presenter.requestNextPrize(requireActivity(), id, countdownView);
        }

        countdownView.start(remainingTime);
        return countdownView;
    }

    /**
     * Stacks the title above either the down label or the interval subtitle plus countdown,
     * indented 9 dp from the icon. Only the second branch creates a countdown, so a status "2"
     * card with no time left has none registered with the presenter.
     */
    private LinearLayout createInfoColumn(String id, String name, String prizeInterval, long remainingTime, String status) {
        LinearLayout infoLayout = new LinearLayout(requireContext());
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        infoParams.setMargins(
                ViewUtils.dpToPx(9f, requireContext()),
                0, 0, 0);

        infoLayout.setLayoutParams(infoParams);
        infoLayout.setOrientation(LinearLayout.VERTICAL);

        // 标题文本
        infoLayout.addView(createTitleView(name));

        // Example: status "2" with a remaining time of 0 or -500 shows the label, while status "2"
        // with 60000, or any other status with 0, takes the countdown path.
        if ("2".equals(status) && remainingTime <= 0) {
            infoLayout.addView(createDownLabel());
        } else {
            infoLayout.addView(createSubtitleView(prizeInterval));
            infoLayout.addView(createCountdown(id, remainingTime, status));
        }

        return infoLayout;
    }

    /**
     * White 14 dp single-line text showing betting_down_time on a rounded background, with 8 dp of
     * margin above and below to match the height taken by the subtitle and countdown.
     */
    private TextView createDownLabel() {
        LinearLayout.LayoutParams titleParams;
        TextView textView = new TextView(requireContext());

        titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.setMargins(ViewUtils.dpToPx(3f, requireContext()),
                ViewUtils.dpToPx(8f, requireContext()),
                0,
                ViewUtils.dpToPx(8f, requireContext()));

        textView.setPadding(ViewUtils.dpToPx(8f, requireContext()),
                ViewUtils.dpToPx(1f, requireContext()),
                ViewUtils.dpToPx(8f, requireContext()),
                ViewUtils.dpToPx(1f, requireContext()));

        textView.setLayoutParams(titleParams);
        textView.setMaxLines(1);
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(R.string.betting_down_time);
        textView.setBackgroundResource(R.drawable.shape_round_corner_d4001f_3dp);

        return textView;
    }

    /**
     * Horizontal, vertically centred row padded 12 dp on the left and 10 dp elsewhere, holding the
     * icon first and then the info column.
     */
    private LinearLayout createLotteryRow(String id, String icon, String name, String prizeInterval, long remainingTime, String status) {
        LinearLayout.LayoutParams rowParams;
        LinearLayout resultLayout = new LinearLayout(requireContext());
        rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rowParams.gravity = Gravity.CENTER_VERTICAL;

        resultLayout.setGravity(Gravity.CENTER_VERTICAL);
        resultLayout.setLayoutParams(rowParams);
        resultLayout.setOrientation(LinearLayout.HORIZONTAL);
        resultLayout.setPadding(
                ViewUtils.dpToPx(12f, requireContext()),
                ViewUtils.dpToPx(10f, requireContext()),
                ViewUtils.dpToPx(10f, requireContext()),
                ViewUtils.dpToPx(10f, requireContext()));

        // 图标 ImageView
        resultLayout.addView(createIconView(icon, status));

        // 文字布局
        resultLayout.addView(createInfoColumn(id, name, prizeInterval, remainingTime, status));

        return resultLayout;
    }

    /**
     * A 45 dp square icon loaded through ImageLoader; status "0" also turns it grayscale.
     */
    private ImageView createIconView(String icon, String status) {
        ImageView imageView = new ImageView(requireContext());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewUtils.dpToPx(45f, requireContext()),
                ViewUtils.dpToPx(45f, requireContext()));
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageLoader.loadImage(imageView, icon, R.color.transparent, requireContext());

        if ("0".equals(status)) {
            ImageLoader.setGrayscale(imageView);
        }

        return imageView;
    }

    private TextView createTitleView(String name) {
        TextView textView = new TextView(requireContext());

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.setMargins(ViewUtils.dpToPx(3f, requireContext()), 0, 0, 0);

        textView.setLayoutParams(titleParams);
        textView.setMaxLines(1);
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_333333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(name);

        return textView;
    }


    private TextView createSubtitleView(String prizeInterval) {
        TextView subtitleTextView = new TextView(requireContext());

        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        subtitleParams.setMargins(
                ViewUtils.dpToPx(3f, requireContext()),
                ViewUtils.dpToPx(2f, requireContext()),
                0,
                0);

        subtitleTextView.setLayoutParams(subtitleParams);
        subtitleTextView.setMaxLines(1);
        subtitleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_a8a8a8));
        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        subtitleTextView.setText(prizeInterval);

        return subtitleTextView;
    }


    /**
     * Both columns use width 0 with weight 1, so they split the row equally around a 0.5 dp
     * vertical divider. A null side leaves its column empty but still takes half the width, which
     * keeps a lone last card the same size as the paired ones.
     */
    private LinearLayout createPairRow(LotteryCategory left, LotteryCategory right) {
        LinearLayout rowLayout = new LinearLayout(requireContext());

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        rowLayout.setLayoutParams(rowParams);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 左侧
        LinearLayout leftColumn = new LinearLayout(requireContext());
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        leftParams.weight = 1;

        leftColumn.setLayoutParams(leftParams);
        leftColumn.setOrientation(LinearLayout.VERTICAL);

        if (left != null) leftColumn.addView(createCategoryCard(leftColumn, left));

        rowLayout.addView(leftColumn);

        // 分割线
        View divider = new View(requireContext());
        divider.setBackgroundResource(R.color.color_f2f2f2);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(0.5f, requireContext()), LinearLayout.LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(dividerParams);
        rowLayout.addView(divider);

        // 右侧
        LinearLayout rightColumn = new LinearLayout(requireContext());
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        rightParams.weight = 1;

        rightColumn.setLayoutParams(rightParams);
        rightColumn.setOrientation(LinearLayout.VERTICAL);

        if (right != null)
            rightColumn.addView(createCategoryCard(rightColumn, right));

        rowLayout.addView(rightColumn);
        return rowLayout;
    }

    /**
     * This override does nothing when the fragment becomes invisible.
     */
    @Override
    protected void onUserInvisible() {

    }

    /**
     * Same call as refreshList but without its null check on presenter, which onCreate sets.
     */
    @Override
    protected void lazyLoad() {
        presenter.loadCategories(((BuyLotteryBinding)this.binding).categoryContainer);
    }

    @Override
    public BuyLotteryBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return BuyLotteryBinding.inflate(inflater,container,false);
    }

    private void setupRefresh() {
        ((BuyLotteryBinding)this.binding).refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        presenter.refresh();
    }

    /**
     * Does nothing before onCreate creates the presenter. Becoming visible also sets the
     * user-visible hint to true; becoming invisible only informs the presenter.
     */
    public void setUserVisible(boolean userVisible) {
        if (presenter != null) {
            presenter.setUserVisible(userVisible);
            if (userVisible) {
                setUserVisibleHint(true);
            }
        }
    }

    /**
     * Does nothing if called before onCreate has created the presenter.
     */
    public void refreshList(){
        if (presenter != null){
            presenter.loadCategories(((BuyLotteryBinding)this.binding).categoryContainer);
        }

    }

    /**
     * Only statuses "0" and "3" are blocked here, so a status "2" card with no time left, which
     * shows the down label, still opens BettingActivity when tapped.
     */
    private void onCategoryClick(LotteryCategory category, View view) {
        if ("0".equals(category.getStatus()))
            ToastUtils.show(R.string.betting_maintain,requireContext());
        else if ("3".equals(category.getStatus()))
            ToastUtils.show(R.string.betting_down_time,requireContext());
        else {
            Bundle bundle = new Bundle();
            bundle.putString("id", category.getLotteryId());
            bundle.putString("pic", category.getLotteryIcon());
            bundle.putString("code", category.getCode());
            bundle.putString("status", category.getStatus());
            openActivityWithExtras(BettingActivity.class, bundle);
        }
    }

    /**
     * Called by the countdown view when it reaches zero. It asks the presenter for the next prize
     * using the id and view captured when the countdown was built; the third argument is the same
     * view as passed back by the library.
     */
    private void onCountdownEnd(String id, CountdownView countdownView, CountdownView countDownTimeView) {
        presenter.requestNextPrize(requireActivity(), id, countdownView);
    }

    /**
     * Clears the container first, so each call replaces the whole grid. Items are taken two at a
     * time: five items give rows (0,1), (2,3) and (4, empty), the last built from result.get(size
     * - 1), which is item i at that point. A full-width 0.5 dp divider follows every row, the last
     * one included, and a null or empty list leaves the container empty.
     */
    @Override
    public void showCategories(ArrayList<LotteryCategory> result) {
        ((BuyLotteryBinding)this.binding).categoryContainer.removeAllViews();

        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i += 2) {
                if (i + 1 >= result.size()) {
                    LinearLayout singleRow = createPairRow(result.get(result.size() - 1), null);
                    ((BuyLotteryBinding)this.binding).categoryContainer.addView(singleRow);
                } else {
                    LinearLayout pairRow = createPairRow(result.get(i), result.get(i + 1));
                    ((BuyLotteryBinding)this.binding).categoryContainer.addView(pairRow);
                }

                View divider = new View(requireContext());
                divider.setBackgroundResource(R.color.color_f2f2f2);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(0.5f, requireContext()));
                divider.setLayoutParams(dividerParams);
                ((BuyLotteryBinding)this.binding).categoryContainer.addView(divider);
            }
        }
    }

    /**
     * isRequesting is cleared only when refreshLayout is non-null, together with hiding the
     * spinner.
     */
    @Override
    public void onRefreshFinished() {
        if (((BuyLotteryBinding)this.binding).refreshLayout != null) {
            isRequesting = false;
            ((BuyLotteryBinding)this.binding).refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The arguments may carry a "data" list that is shown at once when non-empty, before any
     * presenter load completes.
     */
    @Override
    public void initView() {
        setupRefresh();
        presenter.initData();
        if (getArguments() != null) {
            ArrayList<LotteryCategory> categories = getArguments().getParcelableArrayList("data");
            if (categories != null && categories.size() > 0){
                showCategories(categories);
            }
        }
    }

    /**
     * The presenter is created on every create, but setType and presenter.onCreate run only when
     * arguments exist; the "type" string is null if that key is absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BuyLotteryPresenterImpl(requireContext(),this);
        if (getArguments() != null) {
            String code = getArguments().getString("type");
            presenter.setType(code);
            presenter.onCreate();
        }
    }


    @Override
    public void onDestroyView() {
        // The presenter is released before super.onDestroyView runs.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
