/*
 * Shows a paged list of help-center questions with pull-to-refresh and loading of further pages on
 * scroll, and opens a detail screen when a row is tapped. The activity asks
 * QuestionMorePresenterImpl for pages of 20 rows and gets results back through showQuestions,
 * which clears the in-flight flags and then appends or replaces rows. The page, refreshing,
 * loadingMore and noMoreData fields are shared by the refresh path, the load-more path and that
 * callback. The page size 20 appears in each request and in the end-of-data check, so all of them
 * must stay equal.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.book.ui.activity.personalCenter.helpCenter.detail.HelpDetailActivity;
import com.alpha.common.widget.LoadMoreAdapter;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.AdvisoryEssay;
import com.obrovan.test.TitleAdapter;
import com.obrovan.test.QuestionMoreBinding;

import java.util.List;

public class QuestionMoreActivity extends BaseActivity implements QuestionMoreView,
        ActivityCallback,
        View.OnClickListener {

    private QuestionMoreBinding binding;

    private QuestionMorePresenter presenter;
    private TitleAdapter adapter;

    private LoadMoreAdapter loadMoreWrapper;
    /**
     * One-based page number last requested. loadNextPage increments it before the request,
     * loadFirstPage resets it to 1, and showQuestions compares page*20 with the server total.
     */
    private int page = 1;
    /**
     * refreshing and loadingMore stay true from the request until showQuestions runs, so repeated
     * swipes or scroll events don't start duplicate requests.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set once the server total fits within the pages fetched. It blocks loadNextPage until a
     * refresh clears it.
     */
    private boolean noMoreData = false;


    private void initRecyclerView() {
        page = 1;
        binding.srlQuestionMore.setOnRefreshListener(this::onRefresh);
        binding.recyclerQuestionMore.setHasFixedSize(true);
        binding.recyclerQuestionMore.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerQuestionMore.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TitleAdapter();
        adapter.setItemClickListener(this);
        // The recycler is given this wrapper around the TitleAdapter and the load_more_item
        // layout, while rows are set and added through adapter directly.
        loadMoreWrapper = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        binding.recyclerQuestionMore.setAdapter(loadMoreWrapper);
        binding.recyclerQuestionMore.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if(!loadingMore)
                    QuestionMoreActivity.this.loadNextPage();
            }
        });
    }

    private void onRefresh() {
        if(!refreshing)
            QuestionMoreActivity.this.loadFirstPage();
    }

    private void loadNextPage() {
        if (loadingMore || noMoreData) {
            return;
        }
        loadingMore = true;
        page += 1;
        presenter.loadQuestions(page, 20, true);
        // The wrapper's loading state is turned on only when rows already exist, so it stays off
        // for an empty list.
        loadMoreWrapper.setLoading(adapter.getItemCount() > 0);
    }

    private void loadFirstPage() {
        if (refreshing) {
            return;
        }
        // A refresh starts over: clearing noMoreData lets scrolling fetch later pages again after
        // the list has reached its end.
        noMoreData = false;
        page = 1;
        refreshing = true;
        presenter.loadQuestions(page, 20, false);
    }

    @Override
    public void showQuestions(int total, List<AdvisoryEssay> questions, boolean loadMore) {
        refreshing = false;
        loadingMore = false;
        binding.srlQuestionMore.setRefreshing(false);
        // Worked example for the end check below: with total 45, page 2 gives 40 < 45 and paging
        // continues, while page 3 gives 60 >= 45 and noMoreData is set. An empty or failed
        // response arrives with total 0 and also sets it.
        if(loadMore)
            loadMoreWrapper.setLoading(false);
        // every item up to the current page has been loaded
        if(total <= page*20)
            noMoreData = true;
        if (adapter != null) {
            // The loadMore flag routes the rows to addData and a first-page load routes them
            // to setData, which replaces them. Any change to paging behaviour depends on what
            // those adapter calls do.
            if (loadMore) {
                adapter.addData(questions);
            } else {
                adapter.setData(questions);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (adapter != null) {
            Bundle args = new Bundle();
            // Passes the tapped row's essay id to HelpDetailActivity under the "id" key.
            args.putString("id", adapter.getItem(position).getEssayId());
            openActivityWithExtras(HelpDetailActivity.class, args);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_question_more:
                QuestionMoreActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QuestionMoreBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backQuestionMore.setOnClickListener(this);
        presenter = new QuestionMorePresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        // Optional category name from the "value" extra. When present, it is added to the
        // help-center title after a hyphen.
        String typeName = getIntent().getStringExtra("value");
        if(!TextUtils.isEmpty(typeName))
            binding.textQuestionMoreTitle.setText(getString(R.string.personal_help_center) + "-" + typeName);
        else
            binding.textQuestionMoreTitle.setText(R.string.personal_help_center);
        initRecyclerView();
        // The first load goes straight to the presenter with page 1 and loadMore false, so its
        // rows go through setData.
        presenter.loadQuestions(page, 20, false);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before super.onDestroy. After this call it no longer holds
        // this activity as its view.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
