/*
 * Shows a list of help articles handed in through the fragment arguments and routes taps to other
 * screens. onCreate reads the list under the key data, and initView wires the more-questions link
 * and builds the RecyclerView. The adapter reports item taps back to onItemClick, which opens the
 * detail screen with the tapped essay's id.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.book.ui.activity.personalCenter.helpCenter.detail.HelpDetailActivity;
import com.alpha.book.ui.activity.personalCenter.helpCenter.more.QuestionMoreActivity;
import com.alpha.tg050201.R;

import java.util.ArrayList;

public class HelpCenterFragment extends BaseBindingFragment<FragmentHelpCenterBinding> implements ActivityCallback, View.OnClickListener {
    private ArrayList<AdvisoryEssay> helpList;
    private TitleAdapter adapter;

    @Override
    public FragmentHelpCenterBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return FragmentHelpCenterBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView() {
        binding.textQuestionMore.setOnClickListener(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Fixed size tells the RecyclerView that its own size does not depend on adapter content,
        // so item changes skip a relayout of the list itself.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        adapter = new TitleAdapter();
        adapter.setData(helpList);
        adapter.setItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        // A transparent divider only adds a gap of the given dimension between rows.
        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                .setColor(R.color.transparent)
                .setSize(R.dimen.line_recycler_devieder)
                .build());
    }

    @Override
    public void onItemClick(int position) {
        // The adapter is null until setupRecyclerView runs, and a click before that is ignored.
        if (adapter != null) {
            Bundle bundle = new Bundle();

            bundle.putString("id", adapter.getItem(position).getEssayId());
            openActivityWithExtras(HelpDetailActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_help_question_more) {
            openActivity(QuestionMoreActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, helpList stays null and the adapter is given null.
        if (getArguments() != null) {
            helpList = getArguments().getParcelableArrayList("data");
        }
    }
}
