/*
 * Brief confirmation dialog showing the chat_sign_success text under an icon, which closes itself
 * 1.5 seconds after its view is created. The content view is built in code rather than inflated.
 * The delay runs as an RxJava timer held in a CompositeDisposable that is created with the view
 * and cleared when the view is destroyed. A dialog closed earlier therefore gets no late dismiss
 * call.
 */
package com.alpha.book.ui.fragment.chat;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alpha.tg050201.R;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ChatSignSuccessDialog extends DialogFragment {
    
    private CompositeDisposable timer;
    
    public static ChatSignSuccessDialog newInstance() {
        Bundle args = new Bundle();
        ChatSignSuccessDialog fragment = new ChatSignSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(this.getDialog() != null && this.getDialog().getWindow() != null) {
            Window window = this.getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
            // content. The transparent background drops the default dialog frame.
            window.setLayout(-1, -2);
        }
        
    }
    
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(getDialog() != null && getDialog().getWindow() != null) {
            // Feature 1 is FEATURE_NO_TITLE. requestFeature has to run before the window's content
            // is set, which is why it sits in onCreateView and not in onActivityCreated.
            getDialog().getWindow().requestFeature(1);
        }

        // A new CompositeDisposable is made for each view, so onDestroyView can cancel that view's
        // pending dismiss.
        timer = new CompositeDisposable();
        
        // A single TextView with the success icon as its top compound drawable forms the whole
        // content. The padding values are raw pixels.
        TextView imageView = new TextView(this.requireContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        imageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_chat_sign_success, 0, 0);
        imageView.setText(R.string.chat_sign_success);
        imageView.setBackgroundColor(0xFFFFFFFF);
        imageView.setPadding(48, 48, 48, 48);
        // Close the dialog automatically after 1.5 seconds
        timer.add(Observable.just(1)
                           .delay(1500, TimeUnit.MILLISECONDS)
                           .subscribeOn(Schedulers.newThread())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(integer -> dismissOnTick(integer)));
        
        return imageView;
    }
    
    /**
     * The emitted value is ignored. dismissAllowingStateLoss lets the dismiss go through even if
     * the host state was already saved when the delay ends.
     */
    private void dismissOnTick(Integer integer) throws Exception {
        dismissAllowingStateLoss();
    }
    
    @Override
    public void onDestroyView() {
        // Clearing before super disposes the pending delay, so dismissOnTick does not run once the
        // view is gone.
        timer.clear();
        super.onDestroyView();
        
    }
}
