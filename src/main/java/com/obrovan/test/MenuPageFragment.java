/*
 * Shows a four-column grid of menu items supplied through the fragment arguments and turns a tap
 * into an action chosen by the item's menu id. Most actions need a stored user token, and several
 * also need free-trial mode to be off. When a check fails a toast is shown; otherwise a screen or
 * dialog opens and the optional OnActionFinishedListener is told. A MenuPresenter built in
 * initView, with this fragment as its view, handles menu ids 5 and 8. The fragment implements the
 * view callbacks onUserExpInfo, onServicerInfo, onResult and showRedPacket.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.ui.activity.borrow.BorrowActivity;
import com.alpha.book.ui.activity.chat.SendGroupEnvelopesActivity;
import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.book.ui.activity.yubao.YuBaoInfoActivity;
import com.alpha.book.ui.fragment.chat.ChatRankingDialogFragment;
import com.alpha.book.ui.fragment.chat.RedPacketDialog;
import com.alpha.common.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.alpha.common.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.alpha.common.ui.activity.personalCenter.gift.GiftActivity;
import com.alpha.tg050201.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MenuPageFragment extends BaseBindingFragment<MenuPageBinding> implements MenuPageView, ActivityCallback,
    RedPacketDialog.DialogListener {

  /**
   * Null until initView runs setupRecyclerView, which is why onItemClick and onUserExpInfo check
   * it first.
   */
  private MenuPageAdapter adapter;
  /**
   * The no-argument Handler binds to the Looper of the thread that builds the fragment;
   * onDestroyView drops all of its pending callbacks and messages.
   */
  private final Handler handler = new Handler();

  /**
   * Optional: each place that notifies it checks for null first, so the actions still run when no
   * listener is set.
   */
  private OnActionFinishedListener listener;
  /**
   * Assigned in initView; onDestroyView calls onDestroy on it without a null check, so initView
   * must have run before the view is destroyed.
   */
  private MessageListener2 presenter;

  /**
   * Stores the items under the "data" key that initView reads back; putParcelableArrayList
   * requires MenuItem2 to be Parcelable.
   */
  public static MenuPageFragment newInstance(ArrayList<MenuItem2> data) {
    Bundle args = new Bundle();
    args.putParcelableArrayList("data", data);
    MenuPageFragment fragment = new MenuPageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public MenuPageBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
    return MenuPageBinding.inflate(inflater, container, false);
  }

  @Override
  public void initView() {
    // The presenter is built first, then the grid and adapter, then the entrance animation is
    // scheduled for the next layout pass; the items reach the adapter last.
    presenter = new MenuPresenter(requireContext(), this);
    setupRecyclerView();
    runLayoutAnimation(binding.recyclerView);
    // Without arguments the grid stays empty.
    if (getArguments() != null) {
      ArrayList<MenuItem2> data = getArguments().getParcelableArrayList("data");
      adapter.setData(data);
    }
  }

  public void setListener(OnActionFinishedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onItemClick(int position) {
    // Only positions from 0 to itemCount-1 are acted on; with 8 items, a position of 8 or -1 does
    // nothing.
    if (adapter != null && adapter.getItemCount() > position && position > -1) {
      int menuId = adapter.getItem(position).getMenuId();
      // Menu ids with no case here are ignored.
      switch (menuId) {
        // Sends an envelope: the room (the dialog's host) gets the send screen's result and posts it.
        case 1:
          // Gate shared by cases 1 to 4: a null or empty token shows the login toast, and trial
          // mode shows the limit toast. Only when both checks pass does the screen open and the
          // listener get told.
          if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            if (!AppConfig.FREE_TRIAL.load(requireContext())) {
              // Started through the activity with request code 4, so the activity's
              // onActivityResult receives the result, not this fragment's.
              requireActivity().startActivityForResult(new Intent(requireContext(), SendGroupEnvelopesActivity.class), 4);
              if (listener != null) {
                listener.onActionFinished();
              }
            } else {
              ToastUtils.show(R.string.please_free_trial_limit, requireContext());
            }
          } else {
            ToastUtils.show(R.string.please_login, requireContext());
          }
          break;

        case 2: // 余额宝
          if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            if (!AppConfig.FREE_TRIAL.load(requireContext())) {
              openActivity(YuBaoInfoActivity.class);
              if (listener != null) {
                listener.onActionFinished();
              }
            } else {
              ToastUtils.show(R.string.please_free_trial_limit, requireContext());
            }
          } else {
            ToastUtils.show(R.string.please_login, requireContext());
          }
          break;

        case 3: // 我要借款
          if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            if (!AppConfig.FREE_TRIAL.load(requireContext())) {
              Bundle bundle = new Bundle();
              // The borrow screen gets the stored BORROW_TYPE flag under the extra key "type".
              bundle.putBoolean("type", AppConfig.BORROW_TYPE.load(requireContext()));
              openActivityWithExtras(BorrowActivity.class, bundle);
              if (listener != null) {
                listener.onActionFinished();
              }
            } else {
              ToastUtils.show(R.string.please_free_trial_limit, requireContext());
            }
          } else {
            ToastUtils.show(R.string.please_login, requireContext());
          }
          break;

        case 4: // 礼物
          if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            if (!AppConfig.FREE_TRIAL.load(requireContext())) {
              openActivity(GiftActivity.class);
              if (listener != null) {
                listener.onActionFinished();
              }
            } else {
              ToastUtils.show(R.string.please_free_trial_limit, requireContext());
            }
          } else {
            ToastUtils.show(R.string.please_login, requireContext());
          }
          break;

        case 5:
          if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            // Case 5 checks only the token, not trial mode; once onUserExpInfo has marked this
            // item disabled, further taps do nothing.
            if (!adapter.getItem(position).isDisable()) {
              presenter.onStart();
            }
          } else {
            ToastUtils.show(R.string.please_login, requireContext());
          }
          break;

        case 6: // 排行
          // No login check: the ranking dialog opens for anyone, and the listener is not told.
          ChatRankingDialogFragment dialog = ChatRankingDialogFragment.newInstance();
          FragmentTransaction ft = getChildFragmentManager().beginTransaction();
          ft.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
          ft.add(dialog, "tg_chat_ranking");
          // commitAllowingStateLoss adds the dialog even after the fragment state has been saved;
          // the transaction is then lost if that state is restored.
          ft.commitAllowingStateLoss();
          break;

        case 7: // 代理
          // Agent center needs only a token, and the listener is told in both outcomes, including
          // after the login toast.
          if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            openActivity(AgentCenterActivity.class);
          } else {
            ToastUtils.show(R.string.please_login, requireContext());
          }
          if (listener != null) {
            listener.onActionFinished();
          }
          break;

        case 8:
          // Case 8 runs presenter.onStop with no login check and no listener call here.
          presenter.onStop();
          break;
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    // Request codes 1 and 2 reopen the screens for menu ids 2 and 3 without repeating the token
    // and trial checks.
    switch (requestCode) {
      case 1:
        openActivity(YuBaoInfoActivity.class);
        if (listener != null) {
          listener.onActionFinished();
        }
        break;

      case 2:
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", AppConfig.BORROW_TYPE.load(requireContext()));
        openActivityWithExtras(BorrowActivity.class, bundle);
        if (listener != null) {
          listener.onActionFinished();
        }
        break;
    }
  }

  @Override
  public void onUserExpInfo(SignResult userExpInfo) {
    // Nothing happens with no adapter, an empty list or a null result.
    if (adapter == null || adapter.getItemCount() <= 0 || userExpInfo == null) {
      return;
    }
    int position = -1;
    int index = 0;
    // Only the first item with menu id 5 is disabled, and only its row is redrawn; if no item has
    // id 5, position stays -1 and nothing is redrawn.
    for (MenuItem2 member : adapter.getData()) {
      if (5 == member.getMenuId()) {
        member.setDisable(true);
        position = index;
        break;
      }
      index++;
    }
    if (position > -1 && adapter.getItemCount() > position) {
      adapter.notifyItemChanged(position);
    }
  }

  @Override
  public void onConfirm() {
    // With no token this opens the login screen rather than showing a toast; with a token, trial
    // mode still blocks the charge screen.
    if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
      if (!AppConfig.FREE_TRIAL.load(requireContext())) {
        openActivity(ChargeTypeActivity.class);
      } else {
        ToastUtils.show(R.string.please_free_trial_limit, requireContext());
      }
    } else {
      openActivity(LoginActivity.class);
    }
  }

  @Override
  public void onServicerInfo(QrcodesAndServicer userInfo) {
    // A null result, or one without servicer info, shows a toast; a servicer with an empty URL
    // does nothing. In every case the listener is told afterwards.
    if (userInfo == null || userInfo.getServicer() == null) {
      ToastUtils.show(R.string.home_no_services_info, requireContext());
    } else {
      if (!TextUtils.isEmpty(userInfo.getServicer().getUrl())) {
        KeyboardUtils.openUrl(requireActivity(), userInfo.getServicer().getUrl());
      }
    }
    if (listener != null) {
      listener.onActionFinished();
    }
  }

  @Override
  public void onDestroyView() {
    // Teardown runs before super so that no queued handler message or presenter work outlives this
    // view.
    presenter.onDestroy();
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  @Override
  public void onResult(boolean flag) {
    // false posts ChangeMainTabEvent(1, 0) and true posts (1, 1), so the second argument mirrors
    // the flag; then the listener is told.
    if (flag == false) {
      EventBus.getDefault().post(new ChangeMainTabEvent(1, 0));
    } else {
      EventBus.getDefault().post(new ChangeMainTabEvent(1, 1));
    }

    if (listener != null) {
      listener.onActionFinished();
    }
  }

  private void setupRecyclerView() {
    // The grid uses the recycler's own context, and the fragment registers itself as the adapter's
    // click listener.
    Context context = binding.recyclerView.getContext();
    binding.recyclerView.setLayoutManager(createLayoutManager(context));
    adapter = new MenuPageAdapter();
    adapter.setOnItemClickListener(this);
    binding.recyclerView.setAdapter(adapter);
  }

  private void runLayoutAnimation(final RecyclerView recyclerView) {
    final Context context = recyclerView.getContext();
    final LayoutAnimationController controller =
        AnimationUtils
            .loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
    recyclerView.setLayoutAnimation(controller);
    // In initView the adapter is already set, so it is notified, and the animation plays on the
    // next layout pass.
    if (recyclerView.getAdapter() != null) {
      recyclerView.getAdapter().notifyDataSetChanged();
    }
    recyclerView.scheduleLayoutAnimation();
  }

  /**
   * Four columns; protected so that a subclass can return a different layout manager.
   */
  protected RecyclerView.LayoutManager createLayoutManager(Context context) {
    return new GridLayoutManager(context, 4);
  }

  @Override
  public void showRedPacket(String userId, final List<RedPacketItem> data, final String message) {
    // data is copied into a new ArrayList for the dialog, so it must be non-null, and later
    // changes to the caller's list do not reach the dialog.
    final RedPacketDialog dialog = RedPacketDialog.newInstance(userId, new ArrayList<>(data), message, "");
    // The fragment is the dialog's listener, so the dialog's DialogListener callbacks arrive in
    // this fragment.
    dialog.setListener(this);
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
    ft.add(dialog, "tg_homepage_red_packet");
    ft.commitAllowingStateLoss();
  }

  /**
   * Notified after an action is launched or refused, in the cases that call it.
   */
  public interface OnActionFinishedListener {
    void onActionFinished();
  }
}
