/*
 * Dialog for opening a red packet in chat. bindData reads the packet and its display strings from
 * the arguments and picks a state from rpInfo's status. Tapping open while that status is "00"
 * starts a pulse animation and asks RedpacketOpenPresenterImpl to claim the packet. The presenter
 * answers through the RedpacketOpenView callbacks: success closes the dialog and opens
 * EnvelopesDetailActivity, failure stops the pulse, and an empty packet switches to the no-packet
 * state. The presenter's work is released with the view.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.alpha.book.iMlib.ValueHolder;
import com.alpha.book.ui.activity.chat.EnvelopesDetailActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.BaseBindingDialogFragment;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.PulseAnimation;
import com.obrovan.test.RedPacketMessage2;
import com.obrovan.test.RedpacketDialogBinding;
import com.obrovan.test.RedpacketReceiveResult;
import com.obrovan.test.StringUtils;
import com.obrovan.test.UserManager;
import com.obrovan.test.ViewUtils;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;

public class RedpacketDialogFragment extends BaseBindingDialogFragment<RedpacketDialogBinding> implements RedpacketOpenView, View.OnClickListener {

    /**
     * Name and avatar URL read from the arguments. They are only forwarded to
     * EnvelopesDetailActivity, not displayed here.
     */
    private String userName;
    
    private String avatarUrl;
    
    private String envelopeId;
    
    private String blessing; // 红包祝福语
    
    private RedPacketMessage2 rpInfo;
    
    /**
     * Passed as the second argument of requestOpen, which the presenter sends as the room id.
     */
    private String redpacketChatId;
    
    private RedpacketOpenPresenter presenter;

    @Override
    protected RedpacketDialogBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return RedpacketDialogBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView() {
        binding.btnClose.setOnClickListener(this);
        binding.btnLookOthers.setOnClickListener(this);
        presenter = new RedpacketOpenPresenterImpl(requireActivity(), this);
        
        // throttleFirst lets only the first tap in each 1000 ms window through, so quick repeated
        // taps send one request.
        RxView.clicks(binding.btnOpen)
              .throttleFirst(1000, TimeUnit.MILLISECONDS)
              .subscribe(new Consumer<Object>() {
                  @Override
                  public void accept(Object o) throws Exception {
                      // Only an openable packet sends a request. onRedpacketEmpty changes the
                      // status to "03", so later taps do nothing.
                      if ("00".equals(rpInfo.getRedpacketStatus())) {
                          startPulseAnimation();
                          presenter.requestOpen(envelopeId,redpacketChatId);
                      }
                  }
              });
    }

    @Override
    public void onReady() {

    }

    @Override
    protected void bindData(Bundle args) {
        if(args != null) {
            envelopeId = args.getString("envelopeId");
            blessing = args.getString("blessing");
            rpInfo = args.getParcelable("rpInfoModel");
            userName = args.getString("name");
            avatarUrl = args.getString("url");
            // The avatar and nickname shown come from UserManager with ValueHolder.value, not from
            // the name and url arguments.
            if (StringUtils.isNotEmpty(UserManager.getAvatarUrl(ValueHolder.value))) {
                ImageLoader.loadImageWithoutPlaceholder(binding.ivAvatar, UserManager.getAvatarUrl(ValueHolder.value), requireActivity());
            }
            binding.tvUserName.setText(UserManager.getNickname(ValueHolder.value));
            redpacketChatId = args.getString("id");

            // The look-others button is visible only when rpInfo.isSelf() is true, and its text
            // changes with the same flag.
            if (rpInfo.isSelf()) {
                binding.btnLookOthers.setText(R.string.red_packet_look_myself);
                ViewUtils.setVisible(binding.btnLookOthers, true);
            }else {
                binding.btnLookOthers.setText(R.string.red_packet_look_others);
                ViewUtils.setVisible(binding.btnLookOthers, false);
            }
            // Status "00" shows the openable layout, "01" the expired text and "03" the no-packet
            // text. Any other status leaves the layout as inflated.
            String redpacketStatus = rpInfo.getRedpacketStatus();
            if ("00".equals(redpacketStatus)) {
                showOpenable();
            } else if ("01".equals(redpacketStatus)) {
                showExpired();
            } else if ("03".equals(redpacketStatus)){
                showNoRedpacket();
            }
        }
    }
    
    @Override
    public void onOpenSuccess(RedpacketReceiveResult result) {
        // The dialog closes before the detail screen starts. That screen gets the chat id from the
        // server result rather than from envelopeId.
        dismissAllowingStateLoss();
        
        Bundle bundle = new Bundle();
        bundle.putString("id", result.getRedpacketChatId());
        bundle.putString("name", userName);
        bundle.putString("url", avatarUrl);
        if (rpInfo != null) {
            // A null rpInfo leaves "type" out of the bundle.
            bundle.putBoolean("type",rpInfo.isSelf());
        }

        openActivity(EnvelopesDetailActivity.class, bundle);
    }

    @Override
    public void onOpenFailed() {
        // Stops the endlessly repeating pulse started on tap.
        binding.btnOpen.clearAnimation();
    }
    
    @Override
    public void onRedpacketEmpty() {
        // Storing "03" keeps the open handler from sending more requests. INVISIBLE rather than
        // GONE hides the openable layout, blessing and button while keeping their space, so the
        // dialog doesn't change size.
        rpInfo.setRedpacketStatus("03");
        onOpenFailed();
        binding.layoutOpenable.setVisibility(View.INVISIBLE);
        binding.tvStatus.setVisibility(View.VISIBLE);
        binding.tvStatus.setText(getString(R.string.no_rp));
        binding.tvBlessing.setVisibility(View.INVISIBLE);
        binding.btnOpen.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close){
            dismissAllowingStateLoss();
        }else if(v.getId() == R.id.tv_look_others) {
            dismissAllowingStateLoss();
            Bundle bundle = new Bundle();
            // This path passes envelopeId as "id", whereas onOpenSuccess passes the id from the
            // server result.
            bundle.putString("id", envelopeId);
            bundle.putString("name", userName);
            bundle.putString("url", avatarUrl);
            if (rpInfo != null) {
                bundle.putBoolean("type",rpInfo.isSelf());
            }
            openActivity(EnvelopesDetailActivity.class, bundle);
        }
    }
    
    private void showOpenable() {
        binding.layoutOpenable.setVisibility(View.VISIBLE);
        binding.tvStatus.setVisibility(View.INVISIBLE);
        binding.tvBlessing.setVisibility(View.VISIBLE);
        binding.tvBlessing.setText(blessing);
        binding.btnOpen.setVisibility(View.VISIBLE);
    }
    
    private void showExpired() {
        binding.tvStatus.setVisibility(View.VISIBLE);
        // Only adds the expired text; the open button and blessing stay as the layout first had
        // them.
        binding.tvStatus.setText(requireActivity().getString(R.string.rp_expire));
    }
    
    /**
     * 没有可领取的红包
     */
    private void showNoRedpacket() {
        binding.tvStatus.setVisibility(View.VISIBLE);
        binding.tvStatus.setText(getString(R.string.no_rp));
        binding.btnOpen.setVisibility(View.INVISIBLE);
    }
    
    /**
     * 点击领取红包按钮后的动画
     */
    private void startPulseAnimation() {
        Animation anb = new PulseAnimation();
        // Repeats until onOpenFailed or onRedpacketEmpty clears it, or until the dialog closes on
        // success.
        anb.setRepeatCount(Animation.INFINITE);
        binding.btnOpen.startAnimation(anb);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending requests and drops the presenter's view reference, so no callback
        // reaches this fragment after its view is gone.
        presenter.onDestroy();
    }
}
