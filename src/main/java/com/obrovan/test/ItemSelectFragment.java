/*
 * Shows a selectable list with one row per zodiac name, each with its selected and unselected
 * icons, plus an optional top row of toggle buttons. User actions are forwarded to a
 * SelectionListener. newInstance packs the options into the arguments bundle. initView binds the
 * views, shows the buttons if requested, then builds the list adapter from those arguments.
 * Setters that touch an adapter check it for null first, so their calls before initView are
 * skipped. Row selection changes reach the listener as onRangeChanged, button taps as onItemClick,
 * and a tap on the empty layout as onConfirmClick.
 */
package com.obrovan.test;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ArrayRes;
import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.widget.NestingGridView;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectFragment extends BaseFragment implements BallRowAdapter.SelectionListener,
    View.OnClickListener {


  protected LinearLayout layoutPanel;
  protected LinearLayout emptyLayout;
  protected RecyclerView recyclerView;
  protected NestingGridView gridView;
  /**
   * Optional: each callback is silently skipped while this is null.
   */
  private SelectionListener listener;
  private BallRowAdapter listAdapter;
  /**
   * Created on the first showButtons call that receives a non-null list, and reused after that.
   */
  private ButtonAdapter<BetItem> gridAdapter;

  public interface SelectionListener {
     void onConfirmClick();

     void onRangeChanged(int min, int max);

     void onItemClick(int index);
  }

  /**
   * Builds one unselected BetItem per zodiac name, pairing the name at index i with the icon ids
   * at index i of the two icon arrays. rate and numType come from the value and date arguments
   * read in initView.
   */
  private void setupRecyclerView(double rate, long numType) {
    ViewUtils.setVisible(emptyLayout, false);
    LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
    recyclerView.setLayoutManager(layoutManager);
    String[] titleArray = LotteryUtils.ZODIAC_NAMES;
    TypedArray selectedIcons = getResources().obtainTypedArray(ArrayRes.selected_icons);
    TypedArray unselectedIcons = getResources().obtainTypedArray(ArrayRes.unselected_icons);
    List<BetItem> list = new ArrayList<>();
    int i = 0;
    for (String title : titleArray) {
      BetItem item = new BetItem();
      item.setSelected(false);
      item.setOperator(title);
      item.setSelectedIcon(selectedIcons.getResourceId(i, 0));
      item.setUnselectedIcon(unselectedIcons.getResourceId(i, 0));
      list.add(item);
      i++;
    }

    // TypedArrays must be recycled after use, and the icon ids have already been copied into the
    // items by this point.
    selectedIcons.recycle();
    unselectedIcons.recycle();
    listAdapter = new BallRowAdapter(list, numType);
    listAdapter.setListener(this);
    listAdapter.setRatio(rate);
    recyclerView.setAdapter(listAdapter);

    // If newInstance stored a BallGroup list under the key data, that list is passed to the
    // adapter after the adapter has been created from the zodiac items.
    if (getArguments() != null) {
      ArrayList data =
          getArguments().getParcelableArrayList("data");
      if (data != null) {
        listAdapter.setData(data);
      }
    }

    // With no item animator, data changes and item updates redraw rows directly, without change
    // animations.
    recyclerView.setItemAnimator(null);
    DividerDecoration.DividerBuilder dividerBuilder =
        new DividerDecoration.DividerBuilder(requireActivity());
    dividerBuilder.colorRes(ColorIds.colorUpperT0);
    dividerBuilder.sizeRes(DimenRes2.divider_height);
    recyclerView.addItemDecoration(dividerBuilder.build());
  }

  /**
   * Toggle the selected state of an item.
   * @param index The index of the item to toggle
   */
  private void toggleItem(int index) {
    // Flips the selection flag of the grid item in place, then reports the index to the listener.
    gridAdapter.getItem(index).setSelected(!gridAdapter.getItem(index).isSelected());
    if (listener != null) {
      listener.onItemClick(index);
    }
  }

  /**
   * Create a new instance of ItemSelectFragment with the following parameters.
   *
   * @param isTop Whether to show the top panel
   * @param data The list of ball groups
   * @param btn The list of buttons
   * @param value The value
   * @param minNumber The number passed to the list adapter
   * @return A new instance of ItemSelectFragment
   */
  public static ItemSelectFragment newInstance(boolean isTop, List<BallGroup> data, List<BetItem> btn, double value, long minNumber) {
    // initView reads back the keys type, btn, value and date, and setupRecyclerView reads data.
    // btn is stored only when it is non-null. data must be non-null, because it is copied into a
    // new ArrayList.
    Bundle bundle = new Bundle();
    bundle.putBoolean("type", isTop);
    bundle.putParcelableArrayList("data", new ArrayList<>(data));
    if (btn != null) {
      bundle.putParcelableArrayList("btn", new ArrayList<>(btn));
    }
    bundle.putDouble("value", value);
    // minNumber is stored under the key date and later becomes the numType given to
    // BallRowAdapter.
    bundle.putLong("date", minNumber);
    ItemSelectFragment fragment = new ItemSelectFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Get the items of the grid adapter.
   * @return the grid adapter's items, or null if the grid adapter is not initialized.
   */
  public List<BetItem> getItems() {
    return gridAdapter != null ? gridAdapter.getItems() : null;
  }

  /**
   * Hides both the top panel and the empty layout. It clears the list adapter's selection before
   * its contents and empties the grid. The RecyclerView's own visibility is left as it was.
   */
  public void clearData() {
    ViewUtils.setVisible(layoutPanel, false);
    ViewUtils.setVisible(emptyLayout, false);
    if (listAdapter != null) {
      listAdapter.clearSelection();
      listAdapter.clear();
    }

    if (gridAdapter != null) {
      gridAdapter.setData(new ArrayList<BetItem>());
      gridAdapter.notifyDataSetChanged();
    }
  }

  public boolean isEmptyShown() {
    return ViewUtils.isVisible(emptyLayout);
  }

  /**
   * Hides the empty layout and shows the list, even when the adapter does not exist yet.
   */
  public void setData(List<BallGroup> list) {
    setEmptyVisible(false);
    if (listAdapter != null) {
      listAdapter.setData(list);
    }
  }

  public void updateItem(int position, BallGroup ball) {
    if (listAdapter != null) {
      listAdapter.updateItem(position, ball);
    }
  }

  /**
   * Both indexes are set on the adapter before the new list is handed over.
   */
  public void setDataAndPosition(List<BallGroup> list, int index, int subIndex) {
    setEmptyVisible(false);
    if (listAdapter != null) {
      listAdapter.setSelectedIndex(index);
      listAdapter.setSecondaryIndex(subIndex);
      listAdapter.setData(list);
    }
  }

  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  public void setValue(double vaue) {
    if (listAdapter != null) {
      listAdapter.setRatio(vaue);
    }
  }

  /**
   * The empty layout and the list are shown opposite each other: true shows the empty layout and
   * hides the RecyclerView, and false does the reverse. Each view is skipped while it is still
   * null.
   */
  public void setEmptyVisible(boolean visible) {
    if (emptyLayout != null) {
      ViewUtils.setVisible(emptyLayout, visible);
    }

    if (recyclerView != null) {
      ViewUtils.setVisible(recyclerView, !visible);
    }
  }

  /**
   * Lays out every button in one row, because the column count equals the item count; for example,
   * five items give five columns. A null list leaves the grid unchanged.
   */
  public void showButtons(List<BetItem> items) {
    if (items == null) {
      return;
    }

    if (gridAdapter == null) {
      gridAdapter = new ButtonAdapter<>(requireActivity());
      gridAdapter.setOnItemClickListener(this::toggleItem);
    }

    gridAdapter.setData(items);
    gridView.setNumColumns(items.size());
    gridView.setAdapter(gridAdapter);
  }

  /**
   * Hiding the panel keeps the current buttons; they are replaced only when the panel is shown
   * again with a non-null list.
   */
  public void showTopPanel(boolean isVisible, List<BetItem> items) {
    if (layoutPanel != null) {
      ViewUtils.setVisible(layoutPanel, isVisible);
    }

    if (isVisible) {
      showButtons(items);
    }
  }

  public void setSelectedIndex(int index) {
    if (listAdapter != null) {
      listAdapter.setSelectedIndex(index);
    }
  }

  public void refreshAdapter() {
    if (gridAdapter != null) {
      gridAdapter.notifyDataSetChanged();
    }
  }

  /**
   * BallRowAdapter calls this through the listener registered in setupRecyclerView, and it is
   * relayed as onRangeChanged.
   */
  @Override
  public void onSelectionChanged(int min, int max) {
    if (listener != null) {
      listener.onRangeChanged(min, max);
    }
  }

  /**
   * Unlike setSelectedIndex, this also calls notifyDataSetChanged, so the list redraws at once.
   */
  public void setSecondaryIndex(int index) {
    if (listAdapter != null) {
      listAdapter.setSecondaryIndex(index);
      listAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override public View createView(LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle bundle) {
    return inflater.inflate(LayoutRes.fragment_item_select, container, false);
  }

  /**
   * Views are bound first because showButtons needs gridView and setupRecyclerView needs
   * recyclerView and emptyLayout. Without arguments, the panel stays hidden and the list is built
   * with ratio 0.0 and numType 0.
   */
  @Override public void initView(View view) {
    layoutPanel = view.findViewById(IdRes.layout_panel);
    gridView = view.findViewById(IdRes.grid_view);
    recyclerView = view.findViewById(IdRes.recycler_view);
    int emptyViewResId = IdRes.layout_empty;
    emptyLayout = view.findViewById(emptyViewResId);
    // Taps on the empty layout go to onClick, which turns them into onConfirmClick.
    view.findViewById(emptyViewResId)
        .setOnClickListener(this);

    double ball = 0.0;
    boolean z = false;
    long date = 0L;
    if (getArguments() != null) {
      // Buttons from btn are shown only when type is true. A missing btn list reaches showButtons
      // as null and is ignored.
      z = getArguments().getBoolean("type", z);
      if (z) {
        showButtons(getArguments().getParcelableArrayList("btn"));
      }
      ball = getArguments().getDouble("value");
      date = getArguments().getLong("date", 0);
    }

    // Panel visibility follows type, even when no buttons were shown.
    ViewUtils.setVisible(layoutPanel, z);
    setupRecyclerView(ball, date);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == IdRes.layout_empty) {
      if (listener != null) {
        listener.onConfirmClick();
      }
    }
  }
}
