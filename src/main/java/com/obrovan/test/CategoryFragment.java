package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

/**
 * The help categories passed in the "data" argument, in a grid; a tap reports the category.
 */
public class CategoryFragment extends BaseBindingFragment<HelpGuideBinding> {

    public interface OnCategoryClickListener {
        void onCategoryClick(HelpGuide category);
    }

    private ArrayList<HelpGuide> categories;
    private OnCategoryClickListener listener;

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categories = getArguments().getParcelableArrayList("data");
        }
    }

    @Override
    public HelpGuideBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return HelpGuideBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        CategoryAdapter adapter = new CategoryAdapter();
        adapter.setData(categories);
        binding.guideRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.guideRecycler.setAdapter(adapter);
    }

    private class CategoryAdapter extends BaseRecyclerAdapter<HelpGuide, TextViewHolder> {
        @NonNull
        @Override
        public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TextViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
            HelpGuide category = getItem(position);
            holder.textView.setText(category.getName());
            holder.textView.setOnClickListener(v -> {
                if (listener != null) listener.onCategoryClick(category);
            });
        }
    }
}
