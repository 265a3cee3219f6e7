/*
 * Shows a red packet's detail: sender avatar and name, the viewer's own amount, and, for the
 * sender's own view, a description and a list of claim records. Intent extras supply the avatar
 * url, name, the "type" flag and the packet id. The presenter is asked to load the packet, and its
 * result comes back through showLotteryResult.
 */
package com.alpha.book.ui.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.common.ui.activity.personalCenter.accountDetail.AccountDetailActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseDetailActivity;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.EnvelopesDetailBinding;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.RedpacketDetail;
import com.obrovan.test.RedpacketRecordAdapter;
import com.obrovan.test.ViewUtils;

public class EnvelopesDetailActivity extends BaseDetailActivity
        implements LotteryResultView, View.OnClickListener {

    private EnvelopesDetailBinding binding;
    /**
     * Read from the "type" extra. When true, the description and record list are shown and the
     * list is set up; otherwise both stay hidden and the adapter stays null.
     */
    private boolean isSelfDetail;

    private LotteryPresenter presenter;
    private RedpacketRecordAdapter adapter;

    private void initRecyclerView() {
        binding.recyclerEnvelopes.setHasFixedSize(true);
        binding.recyclerEnvelopes.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerEnvelopes.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedpacketRecordAdapter();

        binding.recyclerEnvelopes.setAdapter(adapter);

        DividerDecoration.DividerBuilder builder = new DividerDecoration.DividerBuilder(this);
        builder.setColorRes(R.color.black_cacaca);
        builder.setSizeRes(R.dimen.line_recycler_devieder);
        binding.recyclerEnvelopes.addItemDecoration(builder.build());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_envelopes_detail) {
            finish();
        } else if (v.getId() == R.id.text_envelopes_detail_my_record) {
            // Opens the account detail screen from the viewer's own record link.
            startActivityWithAnim(AccountDetailActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = EnvelopesDetailBinding.inflate(getLayoutInflater())).getRoot());

        binding.backEnvelopesDetail.setOnClickListener(this);
        binding.textMyRecord.setOnClickListener(this);

        presenter = new LotteryPresenterImpl2(this, this);
        presenter.onCreate(savedInstanceState);

        // The currency unit comes from stored configuration rather than from the packet data.
        binding.textMoneyUnit.setText(AppConfig.CURRENCY_UNIT.get(this));
        String url;
        String name;

        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            ImageLoader.loadImage(binding.imageAvatar, url,
                    io.rong.imkit.R.drawable.rc_ic_def_msg_portrait, this);
            name = getIntent().getStringExtra("name");
            isSelfDetail = getIntent().getBooleanExtra("type", false);
            binding.textName.setText(name);
        }
        // The record list is set up only for the self view, which is why showLotteryResult checks
        // the adapter for null.
        if (isSelfDetail) {
            ViewUtils.setVisible(binding.textRedpacketDesc, true);
            ViewUtils.setVisible(binding.recyclerEnvelopes, true);
            initRecyclerView();
        } else {
            ViewUtils.setVisible(binding.textRedpacketDesc, false);
            ViewUtils.setVisible(binding.recyclerEnvelopes, false);
        }
        String id = getIntent().getStringExtra("id");
        // The packet id extra is the only input to the request; the result arrives later in
        // showLotteryResult.
        presenter.requestLottery(id);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLotteryResult(RedpacketDetail result) {
        if (result != null) {
            // The amount, unit, hint and record link are shown together only when the viewer has a
            // packet with a non-empty amount, and hidden together otherwise.
            if (result.getSelfRedpacket() != null && !TextUtils.isEmpty(result.getSelfRedpacket().getMoney())) {
                ViewUtils.setVisible(binding.textMoney, true);
                ViewUtils.setVisible(binding.textMoneyUnit, true);
                ViewUtils.setVisible(binding.textMyRecord, true);
                ViewUtils.setVisible(binding.textMoneyHint, true);
                binding.textMoney.setText(result.getSelfRedpacket().getMoney());
            } else {
                ViewUtils.setVisible(binding.textMoney, false);
                ViewUtils.setVisible(binding.textMoneyUnit, false);
                ViewUtils.setVisible(binding.textMyRecord, false);
                ViewUtils.setVisible(binding.textMoneyHint, false);
            }

            // Description and records are bound only in the self view; a null record list leaves
            // the list's current contents as they are.
            if (isSelfDetail) {
                binding.textRedpacketDesc.setText(result.getRedpacketDesc());
                if (adapter != null && result.getRedpacketList() != null) {
                    adapter.setData(result.getRedpacketList());
                }
            }
        }
    }
}
