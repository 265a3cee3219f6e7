/*
 * Binds LotUserBank items into a RecyclerView, either as a saved card or account or as an "add"
 * tile. getItemViewType sends type "00" to BankCardViewHolder and every other type to
 * AltCardViewHolder. In onBindViewHolder, a non-empty user bank id shows masked card details, and
 * an empty one shows an add tile. Add-tile clicks go through onClick to itemClickListener with the
 * bound position, and card buttons go to actionListener. The setters change state00–state03 and
 * disabled, but none of them rebinds rows, so the caller must refresh the list afterwards.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.StringRes;

import java.util.Locale;

/**
 * Implements View.OnClickListener itself, so every add tile shares this one listener and tells
 * rows apart by the position stored in the view tag.
 */
public class BankCardAdapter extends BaseRecyclerAdapter<LotUserBank, RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * Receives onAction with addType "0" from the type-"00" card button and "1" from the type-"03"
     * card button. It is called without a null check, so it must be set before such a button can
     * be clicked.
     */
    private OnCardActionListener actionListener;

    /**
     * 是否不可用
     */
    private boolean disabled;

    /**
     * One flag per type code "00" to "03". While a flag equals "0", the add tile for that type is
     * hidden. All four start as "0", so every add tile stays hidden until the matching setter
     * passes another value.
     */
    private String state00 ="0",state01 ="0",state02 ="0",state03 ="0";
    /**
     * The view argument is not used; only the position and the fixed addType "0" reach the
     * listener.
     */
    private void onFirstActionClick(int position, View view) {
        actionListener.onAction(position, "0");
    }

    /**
     * Same as onFirstActionClick, but reports addType "1". It is only wired for type-"03" rows in
     * the AltCardViewHolder branch.
     */
    private void onSecondActionClick(int position, View view) {
        actionListener.onAction(position, "1");
    }

    public interface OnCardActionListener {
        void onAction(int position, String addType);
    }

    /**
     * Receives the position of a clicked add tile. onClick skips the call when this is null.
     */
    private ActivityCallback itemClickListener;


    public BankCardAdapter() {
        super();
        // Stable ids are backed by getItemId, which returns the position itself.
        setHasStableIds(true); // 启用 item id
    }

    @Override
    public int getItemViewType(int position) {
        LotUserBank item = getItem(position);
        // "00".equals tolerates a null type, so a null type maps to view type 1
        // (AltCardViewHolder) instead of throwing.
        return "00".equals(item.getType()) ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not a property of the item, so an item that moves to a new
        // position also gets a new id.
        return position; // 使用数据位置作为唯一 ID，确保每个 item 唯一
    }

    public void setState02(String state02) {
        this.state02 = state02;
    }

    public void setState00(String state00) {
        this.state00 = state00;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The context comes from the holder's view, so themed resources below resolve against the
        // RecyclerView's theme.
        final Context context = ViewHolderUtils.contextOf(holder);
        LotUserBank payTypeItem = getItem(position);
        if (holder instanceof BankCardViewHolder) {
            BankCardViewHolder viewHolder = (BankCardViewHolder) holder;
            // When the image url is empty, the logo is cleared, so a recycled holder does not keep
            // the previous logo.
            if (!TextUtils.isEmpty(payTypeItem.getImgUrl())) {
                ImageLoader.loadImageWithoutPlaceholder(viewHolder.bankLogoImage, payTypeItem.getImgUrl(), context);
            } else {
                viewHolder.bankLogoImage.setImageDrawable(null);
            }
            // A non-empty user bank id means a saved card to display; an empty one turns the row
            // into the add-card tile.
            if (!TextUtils.isEmpty(payTypeItem.getUserBankId())) {
                ViewUtils.setVisible(viewHolder.cardLayout, true);
                ViewUtils.setVisible(viewHolder.addCardLayout, false);
                viewHolder.cardLayout.setBackground(ContextCompat.getDrawable(context, DrawableIds.cardBackground));
                if (!TextUtils.isEmpty(payTypeItem.getAccountName())) {
                    // Masks all but the last character. For example, "abc" becomes "**c", and a
                    // one-character name becomes just "*".
                    if (payTypeItem.getAccountName().length() > 1) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < payTypeItem.getAccountName().length() - 1; i++) {
                            builder.append("*");
                        }
                        builder.append(payTypeItem.getAccountName().substring(payTypeItem.getAccountName().length() - 1));
                        viewHolder.accountNameText.setText(builder.toString());
                    } else {
                        viewHolder.accountNameText.setText("*");
                    }
                } else {
                    // Cleared explicitly so a recycled holder does not keep the previous row's
                    // name.
                    viewHolder.accountNameText.setText("");
                }
                viewHolder.bankNameText.setText(payTypeItem.getBankName());
                viewHolder.openBankNameText.setText(payTypeItem.getOpenBankName());
                ViewUtils.setVisible(viewHolder.actionButton, !disabled);
                // The lambda captures the position at bind time, so the listener reports that
                // position until the row is bound again.
                viewHolder.actionButton.setOnClickListener(v -> onFirstActionClick(position, v));
                if (!TextUtils.isEmpty(payTypeItem.getBankNo())) {
                    // Numbers longer than 8 keep the first 4 and last 4 characters and star the
                    // middle. A 16-digit number gives 4 + 8 stars + 4 characters, e.g.
                    // "1234********3456". Numbers of 8 or fewer characters show only length-1
                    // stars and no digits, so "123456" becomes "*****".
                    if (payTypeItem.getBankNo().length() > 8) {
                        StringBuilder builder = new StringBuilder(payTypeItem.getBankNo().substring(0, 4));
                        for (int i = 0; i < payTypeItem.getBankNo().length() - 8; i++) {
                            builder.append("*");
                        }
                        builder.append(payTypeItem.getBankNo().substring(payTypeItem.getBankNo().length() - 4));
                        viewHolder.bankNoText.setText(builder.toString());
                    } else {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < payTypeItem.getBankNo().length() - 1; i++) {
                            builder.append("*");
                        }
                        viewHolder.bankNoText.setText(builder.toString());
                    }
                } else {
                    viewHolder.bankNoText.setText("");
                }
                // 15dp horizontal and 20dp vertical padding are set on every bind, overriding
                // whatever the background drawable brings.
                viewHolder.cardLayout.setPadding(ViewUtils.dpToPx(15, context), ViewUtils.dpToPx(20, context), ViewUtils.dpToPx(15, context), ViewUtils.dpToPx(20, context));
            } else {
                // VectorDrawableCompat.create can return null. The tint is applied only when it is
                // non-null, and a null result leaves the icon empty.
                VectorDrawableCompat compat = VectorDrawableCompat.create(context.getResources(), DrawableIds.icAddBankCard, context.getTheme());
                if (compat != null) {
                    compat.setTint(ContextCompat.getColor(context, ColorIds.addBankCardTint));
                }
                viewHolder.addCardIcon.setImageDrawable(compat);
                viewHolder.addCardLayout.setBackground(ContextCompat.getDrawable(context, DrawableIds.addBankCardBackground));
                ViewUtils.setVisible(viewHolder.cardLayout, false);
                ViewUtils.setVisible(viewHolder.addCardLayout, true);

                KeyboardUtils.applyRippleForeground(context, viewHolder.addCardLayout);
                // The position in the tag is what onClick casts back to Integer and passes on.
                viewHolder.addCardLayout.setTag(position);
                viewHolder.addCardLayout.setOnClickListener(this);
                // Rows reach this holder only with type "00", so in practice only state00 decides
                // here; "0" hides the add tile.
                if(this.state00.equals("0") && payTypeItem.getType().equals("00")){
                    ViewUtils.setVisible(viewHolder.addCardLayout, false);
                }
                // Both branches set clickable and focusable explicitly, so a recycled tile from an
                // enabled list is reset when the list is disabled, and the reverse.
                if (disabled) {
                    viewHolder.addCardLayout.setClickable(false);
                    viewHolder.addCardLayout.setFocusable(false);
                } else {
                    viewHolder.addCardLayout.setClickable(true);
                    viewHolder.addCardLayout.setFocusable(true);
                }
            }
        } else if (holder instanceof AltCardViewHolder) {
            AltCardViewHolder viewHolder = (AltCardViewHolder) holder;
            // Same split as above: a saved account or wallet entry, or an add tile for its type.
            if (!TextUtils.isEmpty(payTypeItem.getUserBankId())) {
                ViewUtils.setVisible(viewHolder.cardLayout, true);
                ViewUtils.setVisible(viewHolder.addCardLayout, false);

                if (!TextUtils.isEmpty(payTypeItem.getAccountName())) {
                    if (payTypeItem.getAccountName().length() > 1) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < payTypeItem.getAccountName().length() - 1; i++) {
                            builder.append("*");
                        }
                        builder.append(payTypeItem.getAccountName().substring(payTypeItem.getAccountName().length() - 1));
                        viewHolder.accountNameText.setText(builder.toString());
                    } else {
                        viewHolder.accountNameText.setText("*");
                    }
                }
                // The raw number is shown here unmasked. The type-"03" case below overwrites it
                // with a masked value.
                viewHolder.accountNoText.setText(payTypeItem.getBankNo());
                viewHolder.cardLayout.setPadding(ViewUtils.dpToPx(15, context), ViewUtils.dpToPx(20, context), ViewUtils.dpToPx(15, context), ViewUtils.dpToPx(20, context));
                // Hidden and unwired before the switch so a holder recycled from a type-"03" row
                // does not keep a live button.
                ViewUtils.setVisible(viewHolder.actionButton, false);
                viewHolder.actionButton.setOnClickListener(null);
                // Switching on a null String throws NullPointerException, so getType must be
                // non-null for rows with a user bank id.
                switch (payTypeItem.getType()) {
                    case "02":
                        viewHolder.typeIconImage.setImageResource(DrawableIds.icPayType02);
                        viewHolder.cardLayout.setBackground(ContextCompat.getDrawable(context, DrawableIds.cardBackground));
                        break;
                    case "01":
                        viewHolder.typeIconImage.setImageResource(DrawableIds.icPayType01);
                        viewHolder.cardLayout.setBackground(ContextCompat.getDrawable(context, DrawableIds.cardBackground));
                        break;
                    case "03":
                        viewHolder.accountNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                        viewHolder.typeIconImage.setImageResource(DrawableIds.icDigiccy);
                        viewHolder.cardLayout.setBackground(ContextCompat.getDrawable(context, DrawableIds.cardBackground));
                        // Replaces the masked account name set above with the label and the
                        // digiccy name joined by a colon.
                        viewHolder.accountNameText.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%s:%s",context.getString(StringRes.digiccyNameLabel),payTypeItem.getDigiccyName()));
                        if (!TextUtils.isEmpty(payTypeItem.getBankNo())) {
                            if (payTypeItem.getBankNo().length() > 8) {
                                StringBuilder builder = new StringBuilder(payTypeItem.getBankNo().substring(0, 4));
                                for (int i = 0; i < payTypeItem.getBankNo().length() - 8; i++) {
                                    builder.append("*");
                                }
                                builder.append(payTypeItem.getBankNo().substring(payTypeItem.getBankNo().length() - 4));
                                // Only numbers longer than 8 get the label prefix. The shorter
                                // case below shows the stars alone, e.g. 6 characters give
                                // "*****".
                                viewHolder.accountNoText.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%s:%s",context.getString(StringRes.accountNoLabel),builder.toString()));
                            } else {
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < payTypeItem.getBankNo().length() - 1; i++) {
                                    builder.append("*");
                                }
                                viewHolder.accountNoText.setText(builder.toString());
                            }
                        }
                        // Only type "03" wires the action button; for other types it is hidden
                        // above.
                        ViewUtils.setVisible(viewHolder.actionButton, !disabled);
                        viewHolder.actionButton.setOnClickListener(v -> onSecondActionClick(position, v));
                        break;
                    default:
                        viewHolder.typeIconImage.setImageResource(ColorIds.defaultItemBackground);
                        break;
                }
            } else {
                ViewUtils.setVisible(viewHolder.cardLayout, false);
                ViewUtils.setVisible(viewHolder.addCardLayout, true);

                KeyboardUtils.applyRippleForeground(context, viewHolder.addCardLayout);
                // Each known type picks its own icon, tint, background and caption for the add
                // tile. Other types only get an empty caption.
                switch (payTypeItem.getType()) {
                    case "01":
                        VectorDrawableCompat compat = VectorDrawableCompat.create(context.getResources(), DrawableIds.icAddPayType01, context.getTheme());
                        if (compat != null) {
                            compat.setTint(ContextCompat.getColor(context, ColorIds.payType01Tint));
                        }
                        viewHolder.addCardIcon.setImageDrawable(compat);
                        viewHolder.addCardLayout.setBackground(ContextCompat.getDrawable(context, DrawableIds.addPayType01Background));
                        viewHolder.addCardText.setText(StringRes.addPayType01);
                        break;
                    case "02":
                        VectorDrawableCompat compat2 = VectorDrawableCompat.create(context.getResources(), DrawableIds.icAddPayType02, context.getTheme());
                        if (compat2 != null) {
                            compat2.setTint(ContextCompat.getColor(context, ColorIds.payType02Tint));
                        }
                        viewHolder.addCardIcon.setImageDrawable(compat2);
                        viewHolder.addCardLayout.setBackground(ContextCompat.getDrawable(context, DrawableIds.addPayType02Background));
                        viewHolder.addCardText.setText(StringRes.addPayType02);
                        break;
                    case "03":
                        VectorDrawableCompat compat3 = VectorDrawableCompat.create(context.getResources(), DrawableIds.icAddDigiccy, context.getTheme());
                        if (compat3 != null) {
                            compat3.setTint(ContextCompat.getColor(context, ColorIds.digiccyTint));
                        }
                        viewHolder.addCardIcon.setImageDrawable(compat3);
                        viewHolder.addCardLayout.setBackground(ContextCompat.getDrawable(context, DrawableIds.addDigiccyBackground));
                        viewHolder.addCardText.setText(StringRes.addDigiccy);
                        break;
                    default:
                        viewHolder.addCardText.setText("");
                        break;
                }

                // Stored so onClick can report which row's add tile was tapped.
                viewHolder.addCardLayout.setTag(position);
                viewHolder.addCardLayout.setOnClickListener(this);

                if (disabled) {
                    viewHolder.addCardLayout.setClickable(false);
                    viewHolder.addCardLayout.setFocusable(false);
                } else {
                    viewHolder.addCardLayout.setClickable(true);
                    viewHolder.addCardLayout.setFocusable(true);
                }
                // Runs after the clickable setup, so a hidden tile keeps its click settings but
                // cannot be seen. At most one branch matches, because each one checks a different
                // type.
                if(this.state01.equals("0")&&payTypeItem.getType().equals("01")){
                    ViewUtils.setVisible(viewHolder.addCardLayout, false);
                }else if(this.state02.equals("0")&&payTypeItem.getType().equals("02")){
                    ViewUtils.setVisible(viewHolder.addCardLayout, false);
                }else if(this.state03.equals("0")&&payTypeItem.getType().equals("03")){
                    //如果数字货币未开通
                    ViewUtils.setVisible(viewHolder.addCardLayout, false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Only add tiles carry an Integer tag and this listener, so the cast relies on onClick
            // being attached nowhere else.
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 (type "00") inflates the bank-card layout; any other value inflates the
        // digital layout.
        if (viewType == 0) {
            return new BankCardViewHolder(ItemBankCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new AltCardViewHolder(ItemDigitalBankCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setState03(String state03) {
        this.state03 = state03;
    }

    public void setState01(String state01) {
        this.state01 = state01;
    }

    /**
     * Takes effect only on rows bound after the call, because nothing here notifies the adapter.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setItemClickListener(ActivityCallback listener) {
        this.itemClickListener = listener;
    }

    public void setActionListener(OnCardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The row the withdraw screen has chosen; the caller refreshes the rows.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
