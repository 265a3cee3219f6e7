/*
 * Fragment that shows, in a RecyclerView, the NamedUrl items passed in its "data" arguments and
 * reports taps to a listener. onCreate pulls the list, and initView binds an ItemAdapter with this
 * fragment as its callback. onItemClick maps the clicked position back to the item.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ItemListFragment extends BaseBindingFragment<ItemListBinding> implements
        ActivityCallback {

    private OnItemClickListener listener;
    private ArrayList<NamedUrl> items;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        ItemAdapter adapter = new ItemAdapter();
        adapter.setCallback(this);
        binding.recyclerView.setAdapter(adapter);

        // Passes the list as it stands, which is null when no arguments were set.
        adapter.setItems(items);
    }

    @Override
    public void onItemClick(int position) {
        // Ignores the click when there is no list, the position is past the end of the list, or no
        // listener is registered.
        if (items != null && items.size() > position && listener != null)
            listener.onItemSelected(items.get(position));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            items = getArguments().getParcelableArrayList("data");
    }

    @Override
    public ItemListBinding createBinding(LayoutInflater inflater,
                                             @Nullable ViewGroup container) {
        return ItemListBinding.inflate(inflater, container, false);
    }

    /**
     * 点击回调
     */
    public interface OnItemClickListener {
        void onItemSelected(NamedUrl url);
    }
}
