/*
 * Dialog that shows one chat announcement handed to newInstance: its image when it has an image
 * URL, otherwise its text. The announcement travels in the arguments Bundle under "data", and
 * bindData reads it back to decide which of the two content views is visible. Tapping the popup
 * button dismisses the dialog.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alpha.tg050201.R;
import com.obrovan.test.ChatAnnounce;
import com.obrovan.test.ChatPopUpBinding;
import com.obrovan.test.BaseBindingDialogFragment;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.ViewUtils;

public class ChatPopupFragment extends BaseBindingDialogFragment<ChatPopUpBinding> implements View.OnClickListener {
    
    public static ChatPopupFragment newInstance(ChatAnnounce announce) {
        Bundle args = new Bundle();
        // The key "data" must match the one bindData reads. Keeping the announcement in the
        // arguments lets it survive fragment re-creation.
        args.putParcelable("data", announce);
        ChatPopupFragment fragment = new ChatPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected ChatPopUpBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return ChatPopUpBinding.inflate(inflater, parent, false);
    }
    
    @Override
    public void initView() {
        binding.buttonPopUp.setOnClickListener(this);
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_chat_pop_up) {
            // dismissAllowingStateLoss still closes the dialog when the host has already saved its
            // state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void bindData(Bundle args) {
        if (args != null) {
            ChatAnnounce announce = args.getParcelable("data");

            if (announce != null) {
                // A null or empty image URL falls back to the text view. A null Bundle or null
                // announcement leaves both views as inflated.
                if (!TextUtils.isEmpty(announce.getImgUrl())) {
                    ViewUtils.setVisible(binding.textContent, false);
                    ViewUtils.setVisible(binding.imageContent, true);
                    ImageLoader.loadImageWithoutPlaceholder(binding.imageContent, announce.getImgUrl(),requireActivity());
                }else {
                    ViewUtils.setVisible(binding.textContent, true);
                    ViewUtils.setVisible(binding.imageContent, false);
                    binding.textContent.setText(announce.getContent());
                }
            }

        }
    }
}
