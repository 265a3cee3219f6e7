/*
 * Shows an editable list of tracking rows with two numeric fields and keeps a TrackingView
 * presenter in step with them. The period field is capped at 10 and the multiple field at 10000.
 * Arguments from newInstance seed the presenter in initView, after which loadTracking asks it for
 * rows. The presenter answers through setItems, showSummary and onTrackingClosed. Every edit to
 * the fields or rows, including deletions, pushes the adapter data or the new numbers back to the
 * presenter. The buttons dismiss, step the fields or submit through the TrackingListener and the
 * presenter.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.BetOrder;
import com.obrovan.test.ChatTrackingBinding;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LotteryRecord2;
import com.obrovan.test.Logger2;
import com.obrovan.test.ItemValueCallback;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.BetAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrackingDialogFragment extends BaseBindingFragment<ChatTrackingBinding> implements TrackingInfoView, ItemValueCallback, BetAdapter.DeleteListener, View.OnClickListener {

    /**
     * Created in initView; the methods that use it without a null check must not run before then.
     */
    private TrackingView presenter;
    private BetAdapter adapter;
    private String conversationId;

    /**
     * Called by BetAdapter, which gets this fragment as its ItemValueCallback. Position and length
     * are ignored, and the whole data list is sent again.
     */
    @Override
    public void onItemChanged(int position, int length) {
        if (adapter != null) {
            presenter.updateItems(adapter.getData());
        }
    }

    /**
     * onTrackingUpdated fires when the presenter reports onTrackingClosed. onTrackingDismissed
     * fires from the close and cancel buttons.
     */
    public interface TrackingListener {
        void onTrackingUpdated();

        void onTrackingDismissed();
    }

    @Override
    public ChatTrackingBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return ChatTrackingBinding.inflate(inflater, container, false);
    }

    @Override
    public void showSummary(SpannableStringBuilder builder) {
        SpannableStringBuilder summary = builder;
        binding.textSummary.setText(summary);
    }

    /**
     * Returns 0 for an empty or unparsable period and logs the parse error; e.g. "7" gives 7 and
     * "" gives 0.
     */
    private int getCountValue() {
        if (TextUtils.isEmpty(binding.editPeriod.getText())) {
            return 0;
        }
        int val = 0;
        try {
            val = Integer.parseInt(binding.editPeriod.getText().toString());
        } catch (Exception e) {
            Logger2.log(e.getMessage());
        }
        return val;
    }

    /**
     * Sends the multiple, the conversation id and the period to the presenter, reading an empty
     * field as 0.
     */
    public void loadTracking() {
        presenter.updateCountAndValue(TextUtils.isEmpty(binding.editMultiple.getText()) ? 0 : Integer.parseInt(binding.editMultiple.getText().toString()), conversationId, TextUtils.isEmpty(binding.editPeriod.getText()) ? 0 : Integer.parseInt(binding.editPeriod.getText().toString()));
    }

    /**
     * Floors at 0, unlike the reduce button, which stops at 1; e.g. "3" becomes "2" and "0" stays
     * "0". Each setText runs the period watcher.
     */
    public void decrementPeriod() {
        if (TextUtils.isEmpty(binding.editPeriod.getText().toString())) {
            binding.editPeriod.setText("0");
        } else {
            if (getCountValue() > 0) {
                binding.editPeriod.setText("" + (getCountValue() - 1));
            } else {
                binding.editPeriod.setText("0");
            }
        }
    }

    /**
     * True means the period watcher acts. While it is false, the next period text change is
     * ignored and flips it back to true. Setting it to false just before setText therefore changes
     * the field without calling the presenter.
     */
    private boolean skipWatcher;

    private void setupRecycler() {
        // Setup RecyclerView adapter
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter reports row edits through onItemChanged and deletions through onDeleteClick.
        adapter = new BetAdapter(this);
        adapter.setDeleteListener(this);
        binding.recyclerView.setAdapter(adapter);
        DividerDecoration dividerItemDecoration = new DividerDecoration.DividerBuilder(requireContext()).setColorRes(R.color.transparent).setSizeRes(R.dimen.line_recycler_devieder).build();
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // Runs only after the adapter exists, because setItems and the watchers touch the list
        // only when the adapter is non-null.
        setupInputs();
        loadTracking();
    }

    private void setupInputs() {
        // Typing "0" into an empty field inserts "1". An edit is rejected when the field already
        // holds more than 5 characters or the result would exceed 6; e.g. "123456" plus "7" gives
        // 7 characters and is refused.
        binding.editPeriod.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (source.equals("0") && dest.toString().length() == 0) {
                return "1";
            }
            if (dest.toString().length() > 5 || dest.length() - (dend - dstart) + (end - start) > 6) {
                return "";
            }
            return null;
        }});

        binding.editPeriod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (skipWatcher && adapter != null) {
                    onPeriodTextChanged(editable);
                } else {
                    skipWatcher = true;
                }
            }
        });

        binding.editPeriod.setOnFocusChangeListener((view, b) -> onDaysFocusChange(view, b));

        // Uses the same length rules as the period field; the upper bound on the value is enforced
        // by the watcher below.
        binding.editMultiple.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (source.equals("0") && dest.toString().length() == 0) {
                return "1";
            }
            if (dest.toString().length() > 5 || dest.length() - (dend - dstart) + (end - start) > 6) {
                return "";
            }
            return null;
        }});

        binding.editMultiple.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A value above 10000 is replaced with "10000" and the cursor moves to the end.
                // That setText re-enters this watcher, which then calls showSelection with 10000.
                if (!TextUtils.isEmpty(editable) && Integer.parseInt(editable.toString()) > 10000) {
                    binding.editMultiple.setText("10000");
                    binding.editMultiple.setSelection(binding.editMultiple.getText().length());
                } else {
                    presenter.showSelection(TextUtils.isEmpty(editable) ? 0 : Integer.parseInt(editable.toString()), adapter.getData());
                }
            }
        });

        binding.editMultiple.setOnFocusChangeListener((view, b) -> onMultiFocusChange(view, b));
    }

    /**
     * Leaving an empty field fills in "1", which also runs that field's watcher.
     */
    private void onDaysFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && TextUtils.isEmpty(binding.editPeriod.getText())) {
            binding.editPeriod.setText("1");
        }
    }

    private void onMultiFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && TextUtils.isEmpty(binding.editMultiple.getText())) {
            binding.editMultiple.setText("1");
        }
    }

    /**
     * The avatar goes under "targetId" and the nickname under "roomId", while torrentId is stored
     * as "count". initView later passes nickname then avatar to setRoomAndTarget.
     */
    public static TrackingDialogFragment newInstance(String conversationId, int torrentId, double amount, ArrayList<BetOrder> records, String avatar, String nickname) {

        Bundle args = new Bundle();
        args.putString("id", conversationId);
        args.putInt("count", torrentId);
        args.putDouble("value", amount);
        args.putParcelableArrayList("data", records);
        args.putString("targetId", avatar);
        args.putString("roomId", nickname);

        TrackingDialogFragment fragment = new TrackingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TrackingListener listener;

    public void setListener(TrackingListener listener) {
        this.listener = listener;
    }

    /**
     * Has no effect before initView, while the presenter is still null.
     */
    public void  setRoomAndTarget(String roomId, String targetId) {
        if (presenter != null) {
            presenter.setRoomAndTarget(roomId, targetId);
        }
    }

    /**
     * Empty text clears all rows. A period above 10 is rewritten as "10", which fires the watcher
     * again and then reaches the presenter; e.g. "15" ends as a request for 10 periods.
     */
    private void onPeriodTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            if (adapter != null) {
                adapter.clear();
                presenter.updateItems(adapter.getData());
            }
            return;
        }
        if (Integer.parseInt(binding.editPeriod.getText().toString()) > 10) {
            binding.editPeriod.setText("10");
            binding.editPeriod.setSelection(binding.editPeriod.getText().length());
        } else {
            presenter.updateCountAndValue(TextUtils.isEmpty(binding.editMultiple.getText()) ? 0 : Integer.parseInt(binding.editMultiple.getText().toString()), conversationId, Integer.parseInt(editable.toString()));
        }
    }

    @Override
    public void onDeleteClick(int pos) {
        if (adapter != null) {
            if (adapter.getItemCount() < 2) {
                ToastUtils.show(R.string.at_least_one_record, requireContext());
            } else {
                skipWatcher = false;
                binding.editPeriod.setText("" + (adapter.getItemCount() - 1));
                binding.editPeriod.setSelection(binding.editPeriod.getText().length());
                adapter.remove(pos);
                presenter.updateItems(adapter.getData());
            }
        }
    }

    @Override
    public void onTrackingClosed() {
        if (listener != null) {
            listener.onTrackingUpdated();
        }
    }

    @Override
    public void initView() {

        binding.imageClose.setOnClickListener(this);
        binding.imageCancel.setOnClickListener(this);
        binding.imageConfirm.setOnClickListener(this);
        binding.textPeriodReduce.setOnClickListener(this);
        binding.textPeriodAdd.setOnClickListener(this);
        binding.textMultiReduce.setOnClickListener(this);
        binding.textMultiAdd.setOnClickListener(this);
        // The presenter gets the count, value, records and ids before setupRecycler calls
        // loadTracking.
        presenter = new TrackingPresenterImpl(requireActivity(), this);
        // Makes the first period text change after setup be ignored.
        skipWatcher = false;
        if (getArguments() != null) {
            conversationId = getArguments().getString("id");
            presenter.setCount(getArguments().getInt("count"));
            presenter.setValue(getArguments().getDouble("value"));
            ArrayList<BetOrder> records = getArguments().getParcelableArrayList("data");
            presenter.setRecords(records);
            String avatar = getArguments().getString("targetId");
            String nickname = getArguments().getString("roomId");
            presenter.setRoomAndTarget(nickname, avatar);
        }

        setupRecycler();
    }

    @Override
    public void onClick(View view){
        // Close and cancel both only notify the listener; the fragment does not dismiss itself.
        if (view.getId() == R.id.image_chat_tracking_close || view.getId() == R.id.image_cha_tracking_cancel) {
            if (listener != null) {
                listener.onTrackingDismissed();
            }
        } else if (view.getId() == R.id.image_chat_tracking_confirm) {
            if (adapter != null) {
                // Empty fields count as 1 here, not 0 as in loadTracking. The arguments go in this
                // order: multiple, period, checkbox state, rows.
                presenter.submitTracking(TextUtils.isEmpty(binding.editMultiple.getText()) ? 1 : Integer.parseInt(binding.editMultiple.getText().toString()),
                        TextUtils.isEmpty(binding.editPeriod.getText()) ? 1 : Integer.parseInt(binding.editPeriod.getText().toString()), binding.checkBox.isChecked(), adapter.getData());
            }
        } else if (view.getId() == R.id.text_chat_tracking_period_reduce) {
            // The step buttons keep the period within 1 to 10 and the multiple within 1 to 10000,
            // and do nothing on an empty field.
            if (!TextUtils.isEmpty(binding.editPeriod.getText())) {
                int origin = Integer.parseInt(binding.editPeriod.getText().toString());
                if (origin > 1) {
                    binding.editPeriod.setText(String.valueOf(origin - 1));
                    binding.editPeriod.setSelection(binding.editPeriod.getText().length());
                }
            }
        } else if (view.getId() == R.id.text_chat_tracking_period_add) {
            if (!TextUtils.isEmpty(binding.editPeriod.getText()) && Integer.parseInt(binding.editPeriod.getText().toString()) < 10) {
                binding.editPeriod.setText(String.valueOf(Integer.parseInt(binding.editPeriod.getText().toString()) + 1));
                binding.editPeriod.setSelection(binding.editPeriod.getText().length());
            }
        } else if (view.getId() == R.id.text_chat_tracking_multi_reduce) {
            if (!TextUtils.isEmpty(binding.editMultiple.getText())) {
                int origin = Integer.parseInt(binding.editMultiple.getText().toString());
                if (origin > 1) {
                    binding.editMultiple.setText(String.valueOf(origin - 1));
                    binding.editMultiple.setSelection(binding.editMultiple.getText().length());
                }
            }
        } else if (view.getId() == R.id.text_chat_tracking_multi_add) {
            if (!TextUtils.isEmpty(binding.editMultiple.getText()) && Integer.parseInt(binding.editMultiple.getText().toString()) < 10000) {
                binding.editMultiple.setText(String.valueOf(Integer.parseInt(binding.editMultiple.getText().toString()) + 1));
                binding.editMultiple.setSelection(binding.editMultiple.getText().length());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Notifies the presenter after the view is torn down.
        presenter.onDestroy();
    }

    /**
     * Redraws every row without replacing the adapter's data.
     */
    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * If the period exceeds the number of rows, it is lowered to that number with the watcher
     * suppressed; e.g. a period of 8 with 5 rows becomes "5". Otherwise the watcher is armed. A
     * null list clears the rows.
     */
    @Override
    public void setItems(List<LotteryRecord2> items) {
        if (items != null) {
            if (!TextUtils.isEmpty(binding.editPeriod.getText())) {
                if (items.size() < Integer.parseInt(binding.editPeriod.getText().toString())) {
                    skipWatcher = false;
                    binding.editPeriod.setText("" + items.size());
                    binding.editPeriod.setSelection(binding.editPeriod.getText().length());
                } else {
                    skipWatcher = true;
                }
            }
            if (adapter != null) {
                adapter.setData(items);
                presenter.updateItems(adapter.getData());
            }
        } else {
            if (adapter != null) {
                adapter.clear();
                presenter.updateItems(adapter.getData());
            }
        }
    }
}
