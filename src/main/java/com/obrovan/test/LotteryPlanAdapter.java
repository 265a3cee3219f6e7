/*
 * Renders BetPlanBody rows in a RecyclerView: period, drawn number, bet numbers as a row of views,
 * current and total cost, win or loss, and draw time. onBindViewHolder rebuilds the bet number row
 * on each bind through createNumberBall, which marks any bet number equal to the drawn number.
 * Stable ids are the positions returned by getItemId.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

public class LotteryPlanAdapter extends BaseRecyclerAdapter<BetPlanBody, LotteryPlanViewHolder> {

	public LotteryPlanAdapter() {
		setHasStableIds(true);
	}

	@Override
	@NonNull
	public LotteryPlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LotteryPlanItemBinding binding = LotteryPlanItemBinding.inflate(
				LayoutInflater.from(parent.getContext()),
				parent,
				false);
		return new LotteryPlanViewHolder(binding);
	}

	@Override
	public void onViewRecycled(@NonNull LotteryPlanViewHolder holder) {
		super.onViewRecycled(holder);
	}

	@Override
	public void onBindViewHolder(@NonNull LotteryPlanViewHolder holder, int position) {
		Context context = ViewHolderUtils.contextOf(holder);
		BetPlanBody plan = getItem(position);

		// Holders are reused, so the number views of the previous row are removed before new ones
		// are added.
		holder.numberContainer.removeAllViews();

		holder.periodText.setText(plan.getPeriodNo());

		// 中奖号码
		RelativeLayout.LayoutParams lotteryNumberParams = (RelativeLayout.LayoutParams)holder.lotteryNumberText.getLayoutParams();
		// A drawn number gets a fixed 21dp square so the circle border set below fits it. With no
		// drawn number, the view widens to its parent and shows the waiting text in red.
		if (!TextUtils.isEmpty(plan.getLotteryNumber())) {
			lotteryNumberParams.width = ViewUtils.dpToPx(21, context);
			lotteryNumberParams.height = ViewUtils.dpToPx(21, context);
			holder.lotteryNumberText.setLayoutParams(lotteryNumberParams);
			holder.lotteryNumberText.setTextColor(ContextCompat.getColor(context, R.color.black_555555));
			holder.lotteryNumberText.setText(plan.getLotteryNumber());
		} else {
			lotteryNumberParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lotteryNumberParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.lotteryNumberText.setLayoutParams(lotteryNumberParams);
			holder.lotteryNumberText.setTextColor(ContextCompat.getColor(context, R.color.trend_EC0022));
			holder.lotteryNumberText.setText(R.string.chat_plan_waiting_lottery);
		}

		// 投注号码
		if (!TextUtils.isEmpty(plan.getBetplanNumber())) {
			boolean highlight = false;
			// Splits on single spaces, so repeated spaces give empty tokens. These add no view but
			// still advance index, e.g. "03  07" yields 03 at index 0 and 07 at index 2.
			String[] numbers = plan.getBetplanNumber().split(" ");
			int index = 0;
			for (String s : numbers) {
				if (!TextUtils.isEmpty(s)) {
					holder.numberContainer.addView(createNumberBall(context, index, s, plan.getLotteryNumber()));
					// highlight becomes true when any bet number equals the drawn number. The
					// drawn number is then circled and highlightView is shown.
					if (s.equals(plan.getLotteryNumber())) highlight = true;
				}
				index++;
			}
			if (highlight) {
				holder.lotteryNumberText.setBackgroundResource(R.drawable.shape_circle_border1dp_primary);
				ViewUtils.setVisible(holder.highlightView, true);
			} else {
				holder.lotteryNumberText.setBackgroundResource(R.color.transparent);
				ViewUtils.setVisible(holder.highlightView, false);
			}
		} else {
			// With no bet numbers, the border and highlight are cleared, since a recycled holder
			// may have shown them.
			holder.lotteryNumberText.setBackgroundResource(R.color.transparent);
			ViewUtils.setVisible(holder.highlightView, false);
		}

		// 当前投注额
		holder.currentCostText.setText(plan.getCurrentCost());

		// 总投注额
		holder.totalCostText.setText(plan.getTotalCost());

		// 盈亏
		if (!TextUtils.isEmpty(plan.getWinLost())) {
			// Values longer than five characters drop to 11dp, e.g. -123.45 (seven characters),
			// while 13.5 stays at 13dp.
			if (plan.getWinLost().length() > 5) {
				holder.winLostText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			} else {
				holder.winLostText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			}
			holder.winLostText.setText(plan.getWinLost());

			// Zero or above shows red and below zero shows blue. Text that does not parse as a
			// double is logged and keeps the color from an earlier bind.
			try {
				if (Double.parseDouble(plan.getWinLost()) >= 0) {
					holder.winLostText.setTextColor(ContextCompat.getColor(context, R.color.trend_EC0022));
				} else {
					holder.winLostText.setTextColor(ContextCompat.getColor(context, R.color.blue_005dcc));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Restores the default 13dp size for rows without a win or loss value.
			holder.winLostText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			holder.winLostText.setText("");
		}

		// 开奖时间
		holder.lotteryTimeText.setText(plan.getLotteryTime());
	}

	/**
	 * Builds one bet number view. A winning number gets a 30dp high box holding a circled 21dp number
	 * and the "zhong" mark at its right.
	 */
	private View createNumberBall(Context context, int index, String code, String lotteryNumber) {
		// The bet number matching the drawn number gets a RelativeLayout, so the mark can sit
		// beside the circled number.
		if (code.equals(lotteryNumber)) {
			RelativeLayout root = new RelativeLayout(context);
			RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(30, context));
			root.setLayoutParams(rootParams);

			TextView textView = new TextView(context);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(21, context), ViewUtils.dpToPx(21, context));
			textParams.addRule(RelativeLayout.CENTER_VERTICAL);
			textView.setLayoutParams(textParams);
			// A generated id lets winParams place the mark RIGHT_OF this view.
			textView.setId(View.generateViewId());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			textView.setTextColor(ContextCompat.getColor(context, R.color.black_555555));
			textView.setGravity(Gravity.CENTER);
			textView.setText(code);
			textView.setBackgroundResource(R.drawable.shape_circle_border1dp_primary);
			root.addView(textView);

			TextView winTextView = new TextView(context);
			RelativeLayout.LayoutParams winParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			winParams.addRule(RelativeLayout.RIGHT_OF, textView.getId());
			winTextView.setLayoutParams(winParams);
			winTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			winTextView.setTextColor(ContextCompat.getColor(context, R.color.trend_EC0022));
			winTextView.setText(R.string.zhong);
			root.addView(winTextView);

			return root;
		} else {
			TextView numberText = new TextView(context);
			LinearLayout.LayoutParams numberParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Only index 0 gets a 4dp left margin. Every plain number gets 4dp on the right, which
			// spaces the row.
			if (index == 0) {
				numberParams.setMargins(ViewUtils.dpToPx(4, context), 0, ViewUtils.dpToPx(4, context), 0);
			} else {
				numberParams.setMargins(0, 0, ViewUtils.dpToPx(4, context), 0);
			}
			numberParams.gravity = Gravity.CENTER_VERTICAL;
			numberText.setLayoutParams(numberParams);
			numberText.setGravity(Gravity.CENTER_VERTICAL);
			numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			numberText.setTextColor(ContextCompat.getColor(context, R.color.black_555555));
			numberText.setText(code);

			return numberText;
		}
	}

	@Override
	public long getItemId(int position) {
		// Returns the position as the id, which setHasStableIds in the constructor relies on.
		return position;
	}
}
