/*
 * Builds a two-column grid of lottery cells from a parcelable list and reports the grid's measured
 * height to an optional listener. Each cell shows an icon, a name, and either odds with a live
 * countdown or a closed-time label. onCreate reads the "type" and "count" arguments, creates the
 * presenter and asks it for lotteries; initView renders any list already stored under "data".
 * Every countdown is registered with the presenter by lottery id, and the presenter is asked to
 * refresh a countdown when it starts at zero or when it ends. Tapping a cell either shows a status
 * toast or opens BettingActivity.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.alpha.common.ui.activity.betting.BettingActivity;
import com.alpha.tg050201.R;

import java.util.ArrayList;

public class BettingListFragment extends LazyBaseFragment<FragmentLotteryCategoryXBinding> implements Marker3 {
  /**
   * Written by both global layout listeners, the one added in initView and the one added in
   * showLotteries.
   */
  private int listHeight = 0;
  /**
   * Optional; both layout listeners check it for null before reporting itemCount and listHeight.
   */
  private BettingHeightListener heightListener;

  public void setHeightListener(BettingHeightListener heightListener) {
    this.heightListener = heightListener;
  }

  /** The lotteries this page shows, handed over before it is added (read as its "data" argument). */
  public void setLotteryList(java.util.List<LotteryCategory> lotteryList) {
    // With no arguments bundle the list is dropped. Otherwise it is copied into a new ArrayList so
    // it can be stored as a parcelable list, which initView later reads back.
    if (getArguments() != null) {
      getArguments().putParcelableArrayList("data", new ArrayList<>(lotteryList));
    }
  }

  /** The measured height of the lottery list, 0 until it is laid out. */
  public int getContentHeight() {
    return listHeight;
  }
  /**
   * Created in onCreate; every countdown cell registers with it, so it must exist before any cell
   * is built.
   */
  private CountdownListener presenter;
  /**
   * Stays -1 until onCreate reads the "count" argument, and is passed unchanged to the height
   * listener.
   */
  private int itemCount = -1;

  private @NonNull ImageView createIconView(final String icon,final String status) {
    ImageView iconView = new ImageView(requireContext());
    // 45dp square icon, cropped to fill its bounds.
    iconView.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(45, requireContext()), ViewUtils.dpToPx(45, requireContext())));
    iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);

    ImageLoader.loadImage(iconView, icon, R.drawable.game_icon_placeholder, requireContext());

    // Status "0" greys the icon; the same status also picks the grey countdown layout and makes a
    // tap show the maintenance toast.
    if ("0".equals(status)) {
      ImageLoader.setGrayscale(iconView);
    }

    return iconView;
  }

  private @NonNull TextView createNameView(final String lotteryName) {
    TextView name = new TextView(requireContext());
    LinearLayout.LayoutParams mNameLp = new LinearLayout.LayoutParams(-2, -2);
    mNameLp.setMargins(ViewUtils.dpToPx(3, requireContext()), 0, 0, 0);
    name.setLayoutParams(mNameLp);
    name.setMaxLines(1);
    name.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_3d3d3d));
    name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
    name.setText(lotteryName);
    return name;
  }

  private @NonNull TextView createOddsView(final String prizeInterval) {
    TextView odds = new TextView(requireContext());
    LinearLayout.LayoutParams mOddsLp = new LinearLayout.LayoutParams(-2, -2);
    mOddsLp.setMargins(ViewUtils.dpToPx(3, requireContext()), ViewUtils.dpToPx(2, requireContext()), 0, 0);
    odds.setLayoutParams(mOddsLp);
    odds.setMaxLines(1);
    odds.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_3d3d3d));
    odds.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
    odds.setText(prizeInterval);
    return odds;
  }

  private @NonNull CountdownView createCountdownView(final String lotteryId, long leftTime,final String status) {
    // Days are converted into hours, so long waits are shown only in hours.
    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
      .setConvertDaysToHours(true)
      .build();

    CountdownView countdownView = null;
    // Status "0" inflates the grey countdown layout; every other status uses item_countdown_x.
    if("0".equals(status))
      countdownView = (CountdownView)LayoutInflater.from(requireContext())
        .inflate(R.layout.item_countdown_grey, null, false);
    else
      countdownView = (CountdownView)LayoutInflater.from(requireContext())
        .inflate(R.layout.item_countdown_x, null, false);

    countdownView.dynamicShow(dynamicConfig);
    // The lambda needs an effectively final copy because countdownView is assigned in two
    // branches.
    CountdownView finalCountdownView = countdownView;
    countdownView.setOnCountdownEndListener(cv -> {
      onCountdownEnd(lotteryId, finalCountdownView, cv);
    });

    countdownView.setTag(R.id.buyLotteryTag, lotteryId);
    // Registered under the lottery id before start, so the presenter already holds the view when a
    // refresh for it is requested just below.
    presenter.registerCountdown(lotteryId, countdownView);
    // Only an exact 0 asks for a refresh here; a negative leftTime goes straight to start.
    if(leftTime == 0)   //将为0 的倒计时，设置刷新标志
      presenter.refreshCountdown(getRequestTag(), lotteryId, countdownView);
    countdownView.start(leftTime);

    return countdownView;
  }

  private @NonNull LinearLayout createLotteryColumn(String lotteryId, String lotteryName, String prizeInterval, long leftTime,String status) {
    LinearLayout mLottery = new LinearLayout(requireContext());
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    LinearLayout.LayoutParams mLlP = new LinearLayout.LayoutParams(-1, -2);
    mLlP.setMargins(ViewUtils.dpToPx(9, requireContext()), 0, 0, 0);
    mLottery.setLayoutParams(mLlP);
    mLottery.setOrientation(LinearLayout.VERTICAL);

    mLottery.addView(createNameView(lotteryName));

    // Status "2" with no time left gets the down-time label and no countdown, so nothing is
    // registered with the presenter for that lottery. Example: status "2", nextPrizeTime 5000 and
    // sysDate 5000 give leftTime 0 and the label; status "1" with the same times gets odds, a
    // countdown and an immediate refresh.
    if ("2".equals(status) && leftTime <= 0) {
      mLottery.addView(createTimeLeftLabel());
    } else {
      mLottery.addView(createOddsView(prizeInterval));
      LinearLayout.LayoutParams mCwP = new LinearLayout.LayoutParams(-2, -2);
      mLottery.addView(createCountdownView(lotteryId, leftTime, status), mCwP);
    }
    return mLottery;
  }

  private TextView createTimeLeftLabel() {
    TextView timeLeft = new TextView(requireContext());
    LinearLayout.LayoutParams mCwP = new LinearLayout.LayoutParams(-2, -2);
    mCwP.setMargins(ViewUtils.dpToPx(3, requireContext()), ViewUtils.dpToPx(8, requireContext()), 0, 0);
    timeLeft.setPadding(ViewUtils.dpToPx(8, requireContext()),
      ViewUtils.dpToPx(1, requireContext()),
      ViewUtils.dpToPx(8, requireContext()),
      ViewUtils.dpToPx(1, requireContext())
    );

    timeLeft.setLayoutParams(mCwP);
    timeLeft.setMaxLines(1);
    timeLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
    timeLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
    timeLeft.setText(R.string.betting_down_time);
    timeLeft.setBackgroundResource(R.drawable.shape_round_corner_d4001f_3dp);
    return timeLeft;
  }

  /**
   * One horizontal row, vertically centred: the icon, then the name, odds and countdown column. It
   * has 12dp padding at the start and 10dp on the other sides.
   */
  private @NonNull LinearLayout createLotteryRow(String lotteryId, String icon, String lotteryName, String prizeInterval, long leftTime, String status) {
    LinearLayout mContainer = new LinearLayout(requireContext());
    LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(-1, -2);
    llLp.gravity = Gravity.CENTER_VERTICAL;
    mContainer.setGravity(Gravity.CENTER_VERTICAL);
    mContainer.setLayoutParams(llLp);
    mContainer.setOrientation(LinearLayout.HORIZONTAL);
    mContainer.setPadding(ViewUtils.dpToPx(12, requireContext()),
      ViewUtils.dpToPx(10, requireContext()),
      ViewUtils.dpToPx(10, requireContext()),
      ViewUtils.dpToPx(10, requireContext())
    );

    mContainer.addView(createIconView(icon,status));
    mContainer.addView(createLotteryColumn(lotteryId, lotteryName, prizeInterval, leftTime, status));
    return mContainer;
  }

  /**
   * Two halves of width 0 and weight 1 split the row equally around a 0.5dp vertical line. A null
   * lottery leaves its half empty and without a click listener.
   */
  private @NonNull LinearLayout createLotteryPair(final LotteryCategory lottery1,final LotteryCategory lottery2) {
    LinearLayout mContentContainer = new LinearLayout(requireContext());
    mContentContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    mContentContainer.setOrientation(LinearLayout.HORIZONTAL);

    LinearLayout mLvContainer = new LinearLayout(requireContext());
    LinearLayout.LayoutParams mLvLp = new LinearLayout.LayoutParams(0, -2);
    mLvLp.weight = 1;
    mLvContainer.setLayoutParams(mLvLp);
    mLvContainer.setOrientation(LinearLayout.VERTICAL);
    if(lottery1 != null) fillLotteryCell(mLvContainer, lottery1);
    mContentContainer.addView(mLvContainer);

    View midDividingLine = new View(requireContext());
    midDividingLine.setBackgroundResource(R.color.white_f7f7f7);
    midDividingLine.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(.5f, requireContext()), -1));
    mContentContainer.addView(midDividingLine);

    LinearLayout mRvContainer = new LinearLayout(requireContext());
    LinearLayout.LayoutParams mRvLp = new LinearLayout.LayoutParams(0, -2);
    mRvLp.weight = 1;
    mRvContainer.setLayoutParams(mRvLp);
    mRvContainer.setOrientation(LinearLayout.VERTICAL);
    if(lottery2 != null) fillLotteryCell(mRvContainer, lottery2);
    mContentContainer.addView(mRvContainer);

    return mContentContainer;
  }

  private @NonNull LinearLayout fillLotteryCell(LinearLayout mRvContainer, LotteryCategory categoryItem) {
    // leftTime is nextPrizeTime minus sysDate, passed to the countdown as is; a draw time already
    // past gives a negative value.
    View firstPart = createLotteryRow(
      categoryItem.getLotteryId(),
      categoryItem.getLotteryIcon(),
      categoryItem.getLotteryName(),
      categoryItem.getPrizeIntervalDesc(),
      categoryItem.getNextPrizeTime() - categoryItem.getSysDate(),
      categoryItem.getStatus()
    );
    mRvContainer.addView(firstPart);

    // setForeground on a plain LinearLayout exists only from API 23, so older devices get no touch
    // feedback. The theme's selectableItemBackground is resolved to a resource, and that
    // resource's drawable becomes the foreground.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      TypedValue typedValue = new TypedValue();
      requireContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

      @SuppressLint("ResourceType") int[] attribute = new int[] { android.R.attr.selectableItemBackground };
      TypedArray array = requireContext().getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
      @SuppressLint("ResourceType") Drawable background = array.getDrawable(0);
      mRvContainer.setForeground(background);
      // Recycled only after the drawable has been read from it.
      array.recycle();
    }
    mRvContainer.setOnClickListener(cell -> onCellClick(categoryItem, cell));
    return mRvContainer;
  }

  // 倒计时终止，重新调取倒计时接口刷新
  private void onCountdownEnd(String lotteryId, CountdownView finalCountdownView, CountdownView cv) {
    // Uses the same request tag as the zero-start refresh, so both kinds of refresh are tied to
    // this page's arguments.
    presenter.refreshCountdown(getRequestTag(), lotteryId, finalCountdownView);
  }

  // 供购彩的彩种信息
  private void onCellClick(LotteryCategory categoryItem, View v) {
    // Status "0" and "3" only show a toast. Any other status, including "2", opens BettingActivity
    // with the lottery's id, icon, code and status.
    if ("0".equals(categoryItem.getStatus()))
      ToastUtils.show(R.string.betting_maintain, requireContext());
    else if ("3".equals(categoryItem.getStatus())){
      ToastUtils.show(R.string.betting_down_time, requireContext());
    }else {
      Bundle extra = new Bundle();
      extra.putString("id", categoryItem.getLotteryId());
      extra.putString("pic", categoryItem.getLotteryIcon());
      extra.putString("code", categoryItem.getCode());
      extra.putString("status",categoryItem.getStatus());
      openActivityWithExtras(BettingActivity.class, extra);
    }
  }

  /** Names this page's requests. */
  private String getRequestTag() {
    // Joins the class name with the string form of the arguments bundle, so the tag depends on
    // this page's arguments.
    return getClass().getSimpleName() + "@" + getArguments();
  }

  @Override
  protected void lazyLoad() {
    // Hands the grid container to the presenter to start its countdown timer; this runs on the
    // lazy-load hook, not when the view is created.
    presenter.startCountdownTimer(binding.categoryContainer);
  }

  @Override
  public FragmentLotteryCategoryXBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
    return FragmentLotteryCategoryXBinding.inflate(inflater, container, false);
  }

  @Override
  protected void releaseResources() {
  }

  @Override
  public void initView() {

    if(getArguments() != null){
      // Only a non-empty stored list is rendered; otherwise nothing is drawn here.
      ArrayList<LotteryCategory> list = getArguments().getParcelableArrayList("data");
      if(list != null && list.size() > 0){
        showLotteries(list);
      }
    }

    // This listener records the height on the first layout pass and removes itself even if the
    // height is still 0, unlike the one added by showLotteries.
    binding.categoryContainer.getViewTreeObserver().addOnGlobalLayoutListener(
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          listHeight = binding.categoryContainer.getMeasuredHeight();//列表高度
          if(heightListener != null)
            heightListener.onHeightChanged(itemCount,listHeight);//通知上层列表高度
          // removeOnGlobalLayoutListener exists from API 16; older versions need the deprecated
          // name.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            binding.categoryContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          else
            binding.categoryContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
      }
    );
  }

  public void showLotteries(ArrayList<LotteryCategory> list)
  {
    // Clears earlier content first, so a second call replaces the grid instead of appending to it.
    binding.categoryContainer.removeAllViews();
    // 顶部展示
    if(list != null && list.size() > 0){
      View topDividingLine = new View(requireContext());
      topDividingLine.setBackgroundResource(R.color.white_f7f7f7);
      topDividingLine.setLayoutParams(new LinearLayout.LayoutParams(-1, ViewUtils.dpToPx(.5f, requireContext())));

      binding.categoryContainer.addView(topDividingLine);

      // Steps two at a time, and with an odd count the last item is paired with null. Example: 5
      // items give rows (0,1), (2,3) and (4, empty); with the top line and one line after each
      // row, the container holds 7 children.
      for (int i = 0; i < list.size(); i += 2) {

        if (i + 1 >= list.size())
          binding.categoryContainer.addView(createLotteryPair(list.get(list.size() - 1), null));
        else
          binding.categoryContainer.addView(createLotteryPair(list.get(i), list.get(i + 1)));

        View dividingLineRow = new View(requireContext());
        dividingLineRow.setBackgroundResource(R.color.white_f7f7f7);
        dividingLineRow.setLayoutParams(new LinearLayout.LayoutParams(-1, ViewUtils.dpToPx(.5f, requireContext())));

        binding.categoryContainer.addView(dividingLineRow);
      }
    }

    binding.categoryContainer.getViewTreeObserver().addOnGlobalLayoutListener(
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // Skips the pass when the binding is null.
          if(binding == null ) return;
          listHeight = binding.categoryContainer.getMeasuredHeight();//列表高度
          // Reports and removes itself only once the height is non-zero; while the height stays 0,
          // it runs again on every layout pass.
          if(listHeight != 0){

            if(heightListener != null)
              heightListener.onHeightChanged(itemCount,listHeight);//通知上层列表高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
              binding.categoryContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
              binding.categoryContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          }
        }
      }
    );

  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built before any view exists, since every countdown cell registers with it.
    presenter = new BettingListPresenterImpl(requireContext(), this);
    if(getArguments() != null){
      String type = getArguments().getString("type");
      // Bundle.getInt returns 0 when "count" is absent, so itemCount stays -1 only when there are
      // no arguments at all.
      itemCount = getArguments().getInt("count");

      presenter.requestLotteries(type);
    }
  }

  @Override
  public void onDestroyView() {
    // The presenter is released before the base class tears down the view.
    presenter.onDestroy();
    super.onDestroyView();
  }
}
