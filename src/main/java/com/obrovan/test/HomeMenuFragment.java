/*
 * Builds the home menu strip from arguments packed by newInstance and keeps its badge, envelope
 * and marquee in step with what the host pushes in. Whenever DeviceUtils3.isRestricted is true,
 * the envelope, the gift badge and dot, and the games entry are hidden whatever the arguments say.
 * A click opens another screen, hands off to the MenuListener, or starts a customer-service
 * request whose subscription is held in disposables until onDestroyView. The gift screen is opened
 * for result with request code 4, and a RESULT_OK reply posts ChangeMainTabEvent(1) on the default
 * EventBus.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alpha.book.ui.activity.game.ElectronicGameActivityNew;
import com.alpha.common.ui.activity.personalCenter.gift.GiftActivity;
import com.alpha.common.ui.activity.personalCenter.infoNotice.NoticeActivity;
import com.alpha.common.ui.activity.promotion.PromotionActivity;
import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Home menu strip: charge, gift, promotion, service, notice marquee, envelope and games entries.
 * Clicks on all of them are routed through onClick, and charge and envelope are handed to the
 * MenuListener.
 */
public class HomeMenuFragment extends BaseBindingFragment<HomeMenuBinding> implements View.OnClickListener {

    /**
     * May be null, and then charge and envelope clicks fall through onClick and do nothing.
     */
    private MenuListener menuListener;

    /**
     * Created in initView; collects the customer-service request subscriptions so that
     * onDestroyView can dispose them.
     */
    private CompositeDisposable disposables;

    /**
     * The argument keys "value", "type", "dataChess", "number" and "envelope" must match the keys
     * read back later. Of these, initView reads only "number" and "envelope", and the games entry
     * "dataChess".
     */
    public static HomeMenuFragment newInstance(
            boolean isMaintain,
            boolean isShowActivityEntry,
            ArrayList<PlatformInfo> platformList,
            int giftCount,
            boolean showEnvelope
    ) {
        Bundle args = new Bundle();
        args.putBoolean("value", isMaintain);
        args.putBoolean("type", isShowActivityEntry);
        // The list is stored only when it is non-empty, so the games entry later reads null for
        // both a null list and an empty one.
        if (platformList != null && platformList.size() > 0) {
            args.putParcelableArrayList("dataChess", platformList);
        }
        args.putInt("number", giftCount);
        args.putBoolean("envelope", showEnvelope);

        HomeMenuFragment fragment = new HomeMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public HomeMenuBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return HomeMenuBinding.inflate(inflater, container, false);
    }

    /**
     * Restriction overrides the flag. The background, icon and label are always switched together,
     * so no part of the entry is left showing.
     */
    public void setMenuVisible(boolean showEnvelope) {
        if (DeviceUtils3.isRestricted(requireContext())) {
            ViewUtils.setVisible(binding.bgHomeMenuEnvelope, false);
            ViewUtils.setVisible(binding.envelopeIcon, false);
            ViewUtils.setVisible(binding.envelopeLabel, false);
        } else {
            ViewUtils.setVisible(binding.bgHomeMenuEnvelope, showEnvelope);
            ViewUtils.setVisible(binding.envelopeIcon, showEnvelope);
            ViewUtils.setVisible(binding.envelopeLabel, showEnvelope);
        }
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * A null event is handled like a count of zero: the number is hidden and the dot shown.
     * updateGiftBadge repeats the restriction check itself.
     */
    public void updateGiftCount(NoticeBadgeChangeEvent event) {
        if (DeviceUtils3.isRestricted(requireContext())) {
            ViewUtils.setVisible(binding.giftCountBadge, false);
            ViewUtils.setVisible(binding.giftDot, false);
        } else if (event != null) {
            updateGiftBadge(event.getAvailableGiftCount());
        } else {
            ViewUtils.setVisible(binding.giftCountBadge, false);
            ViewUtils.setVisible(binding.giftDot, true);
        }
    }

    /**
     * Entries with empty content are skipped. The first kept entry is preceded by a run of spaces,
     * and every kept entry is followed by a longer run that spaces the items apart as they scroll.
     * Each content is parsed as HTML twice: the first pass turns escaped text such as
     * &lt;b&gt;Hi&lt;/b&gt; into <b>Hi</b>, and the second strips those tags. With no kept entries
     * the text is set to empty.
     */
    public void showMarquee(List<AdvisoryEssay> recents) {
        SpannableStringBuilder contents = new SpannableStringBuilder();
        int validIndex = 0;
        for (AdvisoryEssay info : recents) {
            if (TextUtils.isEmpty(info.getContent())) continue;
            if (validIndex == 0) {
                contents.append("         ");
            }

            // FROM_HTML_MODE_LEGACY exists from API 24 (N), so older releases use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contents.append(Html.fromHtml(
                        Html.fromHtml(info.getContent(), Html.FROM_HTML_MODE_LEGACY).toString(),
                        Html.FROM_HTML_MODE_LEGACY
                ));
            } else {
                contents.append(Html.fromHtml(
                        Html.fromHtml(info.getContent()).toString()
                ));
            }

            contents.append("                         ");
            validIndex++;
        }
        // toString drops any spans, so only plain text is shown. setSelected(true) is what lets a
        // TextView using marquee ellipsizing start scrolling.
        binding.textHomeMenuNotice.setText(contents.toString());
        binding.textHomeMenuNotice.setSelected(true);
    }

    @Override
    public void initView() {
        binding.bgHomeMenuCharge.setOnClickListener(this);
        binding.bgHomeMenuGift.setOnClickListener(this);
        binding.bgHomeMenuPromotion.setOnClickListener(this);
        binding.bgHomeMenuService.setOnClickListener(this);
        binding.textHomeMenuNotice.setOnClickListener(this);
        binding.bgHomeMenuEnvelope.setOnClickListener(this);
        binding.fullModeIcon.setOnClickListener(this);
        binding.fullModeLabel.setOnClickListener(this);

        // Must exist before any customer-service click, because onBind adds to it.
        disposables = new CompositeDisposable();

        boolean showEnvelope = false;
        // Without arguments the badge is left in its layout state and the envelope stays hidden.
        if (getArguments() != null) {
            updateGiftBadge(getArguments().getInt("number", 0));
            showEnvelope = getArguments().getBoolean("envelope", false);
        }
        setMenuVisible(showEnvelope);

        // The games entry, both icon and label, is hidden on restricted devices.
        if (DeviceUtils3.isRestricted(requireContext())) {
            binding.fullModeLabel.setVisibility(View.GONE);
            binding.fullModeIcon.setVisibility(View.GONE);
        } else {
            binding.fullModeLabel.setVisibility(View.VISIBLE);
            binding.fullModeIcon.setVisibility(View.VISIBLE);
        }

        DeviceUtils2.setup(requireActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result matters. Request code 4 is the one used when onClick opens the gift
        // screen.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4:
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChangeMainTabEvent(1));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bg_home_menu_charge) {
            if (menuListener != null) {
                menuListener.onChargeClicked();
                return;
            }
        } else if (v.getId() == R.id.bg_home_menu_gift) {
            // The gift screen opens only for a logged-in user (non-empty token) whose FREE_TRIAL
            // flag is false. Otherwise a toast names the condition that failed.
            String token = AppConfig.USER_TOKEN.get(requireContext());
            if (!TextUtils.isEmpty(token)) {
                if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                    startActivityForResult(new Intent(requireContext(), GiftActivity.class), 4);
                    requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                }
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
            return;
        } else if (v.getId() == R.id.bg_home_menu_promotion) {
            openActivity(PromotionActivity.class);
            return;
        } else if (v.getId() == R.id.bg_home_menu_service) {
            openCustomerService();
            return;
        } else if (v.getId() == R.id.text_home_menu_notice) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "02");
            bundle.putString("title", getString(R.string.marquee));
            openActivityWithExtras(NoticeActivity.class, bundle);
            return;
        } else if (v.getId() == R.id.bg_home_menu_envelope) {
            if (menuListener != null) {
                menuListener.onEnvelopeClicked();
                return;
            }
        } else if (v.getId() == R.id.image_home_menu_full_mode || v.getId() == R.id.text_home_menu_full_mode) {
            // The games entry (full mode only): a page per game platform of "dataChess".
            Bundle bundle = new Bundle();
            // Passes the platform list stored by newInstance, or null when there are no arguments
            // or no list was stored.
            bundle.putParcelableArrayList("dataChess", getArguments() != null ? getArguments().getParcelableArrayList("dataChess") : null);
            openActivityWithExtras(ElectronicGameActivityNew.class, bundle);
        }
    }

    private void openCustomerService() {
        // The request runs on the io scheduler and delivers to the main thread. onBind registers
        // the subscription in disposables, so leaving the view cancels it.
        ApiClient.getInstance()
                 .getService()
                 .queryQrcodesAndServicer("lottery-api-tg0502",
                     RequestHeaders.getUserHeaders(requireActivity())).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread())
                 .subscribe(new ApiObserver<QrcodesAndServicer>(requireActivity()) {
                     @Override
                     public void onSuccess(QrcodesAndServicer serviceRes) {
                         if (serviceRes == null || serviceRes.getServicer() == null) {
                             ToastUtils
                                     .show(R.string.home_no_services_info, requireContext());
                         } else {
                             // A URL that is empty or does not begin with http is ignored, with no
                             // message to the user.
                             if (!TextUtils.isEmpty(serviceRes.getServicer().getUrl()) &&
                                 (serviceRes.getServicer().getUrl().startsWith("http") ||
                                  serviceRes.getServicer().getUrl()
                                            .startsWith("https"))) {
                                 KeyboardUtils
                                         .openUrl(requireActivity(),
                                            serviceRes.getServicer().getUrl());
                             }
                         }
                     }

                     @Override
                     public void onFailure(String msg) {
                         // An empty failure message falls back to the generic network_error text.
                         if (TextUtils.isEmpty(msg)) {
                             ToastUtils.show(R.string.network_error,
                                          requireActivity());
                         } else {
                             ToastUtils.show(msg, requireActivity());
                         }
                     }

                     @Override
                     public void onBind(Disposable d) {
                         disposables.add(d);
                     }

                     @Override
                     public void onRequestDone() {

                     }
                 });
    }

    @SuppressLint("SetTextI18n")
    private void updateGiftBadge(int giftCount) {
        // Restricted devices never show either badge view, whatever the count.
        if (DeviceUtils3.isRestricted(requireContext())) {
            ViewUtils.setVisible(binding.giftCountBadge, false);
            ViewUtils.setVisible(binding.giftDot, false);
            return;
        }

        // Example: 150 shows "99+", 7 shows "7", and 0 or any negative count hides the number and
        // shows the dot instead.
        if (giftCount > 0) {
            ViewUtils.setVisible(binding.giftCountBadge, true);
            ViewUtils.setVisible(binding.giftDot, false);
            if (giftCount > 99) {
                binding.giftCountBadge.setText("99+");
            } else {
                binding.giftCountBadge.setText(String.valueOf(giftCount));
            }
        } else {
            ViewUtils.setVisible(binding.giftCountBadge, false);
            ViewUtils.setVisible(binding.giftDot, true);
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initView created the set. clear disposes
        // pending requests so their callbacks never touch this view's binding.
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroyView();
    }

    /**
     * Implemented by the host to handle the two entries this fragment does not open itself.
     */
    public interface MenuListener {
        void onChargeClicked();

        void onEnvelopeClicked();

    }
}
