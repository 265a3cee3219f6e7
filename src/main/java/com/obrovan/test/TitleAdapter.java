/*
 * Lists article titles, one TextView per row. The adapter itself is the click listener for every
 * row: onBindViewHolder stores the row position in the view's tag. onClick reads that tag back and
 * passes it to the ActivityCallback set through setItemClickListener. Until a callback is set,
 * clicks do nothing.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 标题Adapter
 * 用于展示标题列表，支持点击事件
 */
public class TitleAdapter extends BaseRecyclerAdapter<AdvisoryEssay, TextViewHolder> implements View.OnClickListener {

    /**
     * 构造函数
     * 设置Adapter拥有稳定的ID
     */
    public TitleAdapter() {
        setHasStableIds(true);
    }

    /**
     * 绑定ViewHolder数据
     *
     * @param holder   视图持有者
     * @param position 数据位置
     */
    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        AdvisoryEssay item = getItem(position);

        // The tag is rewritten on every bind, so a recycled view reports the position it currently
        // shows, not the one it was created for.
        holder.textView.setTag(Integer.valueOf(position));
        holder.textView.setOnClickListener(this);
        holder.textView.setText(item.getTitle());
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   父视图
     * @param viewType 视图类型
     * @return ViewHolder实例
     */
    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemBinding binding = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TextViewHolder(binding);
    }

    /**
     * ViewHolder被回收时调用
     *
     * @param holder 视图持有者
     */
    @Override
    public void onViewRecycled(@NonNull TextViewHolder holder) {
        super.onViewRecycled(holder);
    }

    // 标题点击监听器
    private ActivityCallback itemClickListener;

    /**
     * 设置点击监听器
     *
     * @param onItemClickListener 点击监听器
     */
    public void setItemClickListener(ActivityCallback onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 视图点击事件处理
     *
     * @param v 被点击的视图
     */
    @Override public void onClick(View v) {
        // The cast expects the Integer tag set in onBindViewHolder; with no callback the click is
        // ignored.
        if (itemClickListener != null)
            itemClickListener.onItemClick((Integer) v.getTag());
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id, so ids change with the items' positions.
        return position;
    }

}
