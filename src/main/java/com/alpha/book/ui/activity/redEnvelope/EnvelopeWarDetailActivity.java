/*
 * Shows the detail of one red envelope: a header with the sender's avatar, name and amount, plus a
 * paged list of receivers. onCreate reads the envelope id and type from the intent, calls the
 * presenter with the id and requests page 1. The presenter answers through onEnvelopeWarInfo for
 * the header and onEnvelopeWarUpdate for each page of receivers. Scrolling the outer scroll view
 * to its bottom requests the next page of 10. The page, loading and hasMore fields coordinate
 * these requests.
 */
package com.alpha.book.ui.activity.redEnvelope;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.common.widget.LoadMoreAdapter;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseDetailActivity;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.EnvelopeDetail;
import com.obrovan.test.EnvelopeDetailAdapter;
import com.obrovan.test.EnvelopeDetailBinding;
import com.obrovan.test.EnvelopeItem;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.ViewUtils;

import java.util.List;
import java.util.Locale;

public class EnvelopeWarDetailActivity extends BaseDetailActivity implements EnvelopeRoomListener, View.OnClickListener {
    /**
     * UI
     */
    private EnvelopeDetailBinding binding;
    private EnvelopeDetailAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * presenter
     */
    private RedEnvelopeWarView presenter;

    /**
     * data
     */
    private String envelopeId;
    private String envelopeType;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int page = 1;
    /**
     * Set while a next-page request is outstanding and cleared by onEnvelopeWarUpdate, so
     * scrolling cannot start a second request.
     */
    private boolean loading = false;
    /**
     * While true, loadNextPage requests nothing; only refreshFirstPage sets it back to false.
     */
    private boolean hasMore = false;

    private void initRecyclerView() {
        binding.recyclerEnvelopes.setHasFixedSize(true);
        binding.recyclerEnvelopes.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerEnvelopes.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EnvelopeDetailAdapter();
        // Wraps the list adapter so a loading footer can be shown below the rows.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        binding.recyclerEnvelopes.setAdapter(loadMoreAdapter);
        binding.recyclerEnvelopes.addItemDecoration(new DividerDecoration.DividerBuilder(this)
                .colorResId(R.color.white_eeeeee).sizeResId(R.dimen.line_recycler_devieder)
                .setSizeRes(R.dimen.recycler_devider_margin_8dp, R.dimen.recycler_devider_margin_8dp).build());
        // The list sits inside a NestedScrollView, so paging is driven by the outer view's scroll
        // position and not by the RecyclerView.
        binding.scrollEnvelopes.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    onNestedScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
                });
    }

    private void onNestedScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom is reached when scrollY equals the child's height minus the viewport height;
        // for example, a 2000-pixel child in an 800-pixel view hits it at 1200.
        if (scrollY == Math.abs(v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight())) {
            if (!loading) {
                loadNextPage();
            }
        }
    }

    private void loadNextPage() {
        if (!loading && !hasMore) {
            loading = true;
            page++;
            presenter.showEnvelopeStatus(page, 10, true, envelopeId);
            // The footer spinner appears only when rows are already shown.
            loadMoreAdapter.setLoading(adapter.getItemCount() > 0);
        }

    }

    private void refreshFirstPage() {
        // hasMore is reset so that scrolling can request later pages again.
        page = 1;
        hasMore = false;
        presenter.showEnvelopeStatus(page, 10, false, envelopeId);
    }

    private void setPanelVisible(boolean visible) {
        ViewUtils.setVisible(binding.imageThunder, visible);
        ViewUtils.setVisible(binding.textThunder, visible);
    }

    private void initView() {
        initRecyclerView();
    }

    @Override
    public void onEnvelopeWarUpdate(int packetNum, boolean isMore, String label, double totalAmount, double myAmount,
                                    int receiveNum, int packetCount, List<EnvelopeItem> users) {
        loading = false;
        // A next-page result hides the footer; a first-page result with no users inflates the
        // empty-state stub.
        if (isMore) {
            loadMoreAdapter.setLoading(false);
        } else {
            if (users == null || users.size() == 0) {
                binding.stubEmpty.inflate();
            }
        }
        // page + 1 - 1 is just page, so after page 2 a packetNum of 20 or less sets hasMore, which
        // stops further paging.
        if (packetNum <= (page + 1 - 1) * 10) {
            hasMore = true;
        }
        // The summary line is rewritten with every page, using the received count, packet count
        // and both amounts.
        binding.textInfo.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                getString(R.string.envelope_war_detail_info_format), receiveNum, packetCount,
                NumberFormatUtils.format(totalAmount), NumberFormatUtils.format(myAmount)));
        if (adapter != null) {
            if (isMore) {
                // Later pages are appended; a first page sets the label and replaces the rows.
                adapter.addData(users);
            } else {
                adapter.setLabel(label);
                adapter.setData(users);
            }
        }
    }

    @Override
    public void onEnvelopeWarInfo(EnvelopeDetail info) {
        // The default portrait is used when no icon URL is given, and also as the placeholder
        // while one loads.
        if (!TextUtils.isEmpty(info.getUserIcon())) {
            ImageLoader.loadImage(binding.imageAvatar, info.getUserIcon(),
                    io.rong.imkit.R.drawable.rc_ic_def_msg_portrait, this);
        } else {
            binding.imageAvatar.setImageResource(io.rong.imkit.R.drawable.rc_ic_def_msg_portrait);
        }
        binding.textUsername.setText(info.getNickName());
        // Type "02" shows the thunder image and number; type "01" sets its own grab caption
        // instead.
        if (info.getMoney() > 0.0) {
            binding.textAmount.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                    "%s%s", NumberFormatUtils.format(info.getMoney()), AppConfig.CURRENCY_UNIT.get(this)));
            setPanelVisible("02".equals(envelopeType));
            if ("02".equals(envelopeType)) {
                binding.textThunder.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", info.getThunderNumber()));
                binding.textGrab.setText(R.string.thunder_grab_envelope_amount);
            } else if ("01".equals(envelopeType)) {
                binding.textGrab.setText(R.string.niuniu_grab_envelope_amount);


                // Cattle numbers 0 to 9 each select their own image; any other value leaves the
                // image unchanged, and this happens only when the amount is above zero.
                if (info.getCattleNumber() == 0) {
                    binding.imageNiu.setImageResource(R.drawable.ic_thunder_war_detail_niu0);
                } else if (1 == info.getCattleNumber()) {
                    binding.imageNiu.setImageResource(R.drawable.ic_thunder_war_detail_niu1);
                } else if (2 == info.getCattleNumber()) {
                    binding.imageNiu.setImageResource(R.drawable.ic_thunder_war_detail_niu2);
                } else if (3 == info.getCattleNumber()) {
                    binding.imageNiu.setImageResource(R.drawable.ic_thunder_war_detail_niu3);
                } else if (4 == info.getCattleNumber()) {
                    binding.imageNiu.setImageResource(R.drawable.ic_thunder_war_detail_niu4);
                } else if (5 == info.getCattleNumber()) {
                    binding.imageNiu.setImageResource(R.drawable.ic_thunder_war_detail_niu5);
                } else if (6 == info.getCattleNumber()) {
                    binding.imageNiu.setImageResource(R.drawable.ic_thunder_war_detail_niu6);
                } else if (7 == info.getCattleNumber()) {
                    binding.imageNiu.setImageResource(R.drawable.ic_thunder_war_detail_niu7);
                } else if (8 == info.getCattleNumber()) {
                    binding.imageNiu.setImageResource(R.drawable.ic_thunder_war_detail_niu8);
                } else if (9 == info.getCattleNumber()) {
                    binding.imageNiu.setImageResource(R.drawable.ic_thunder_war_detail_niu9);
                }
            }
        } else {
            // With no amount, "0" is shown with the currency unit and no cattle image is set.
            binding.textAmount.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                    "0%s", AppConfig.CURRENCY_UNIT.get(this)));
            setPanelVisible("02".equals(envelopeType));
            if ("02".equals(envelopeType)) {
                binding.textThunder.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", info.getThunderNumber()));
                binding.textGrab.setText(R.string.thunder_grab_envelope_amount);
            } else if ("01".equals(envelopeType)) {
                binding.textGrab.setText(R.string.niuniu_grab_envelope_amount);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_envelopes_war_detail) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnvelopeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);
        presenter = new RedEnvelopeRecordPresenter(this, this);
        presenter.onCreate(savedInstanceState);
        // Runs before the intent is read, so the adapter exists when setType is called.
        initView();


        // Without an intent nothing is requested and the screen stays empty.
        if (getIntent() != null) {
            envelopeId = getIntent().getStringExtra("id");
            envelopeType = getIntent().getStringExtra("type");

            if (adapter != null) {
                adapter.setType(envelopeType);
            }
            presenter.showRoomError(envelopeId);
            refreshFirstPage();
        }

    }

    @Override
    public void onDestroy() {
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
