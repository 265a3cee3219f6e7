/*
 * Binds the chat pop-up card layout: a CardView root holding a button, an image and a text view.
 * inflate creates the card and passes it to bind, which finds each child by ID in order and throws
 * on the first one missing.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class ChatPopUpBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final Button buttonPopUp;
    @NonNull
    public final ImageView imageContent;
    @NonNull
    public final TextView textContent;

    private ChatPopUpBinding(@NonNull CardView rootView, @NonNull Button buttonPopUp, @NonNull ImageView imageContent, @NonNull TextView textContent) {
        this.rootView = rootView;
        this.buttonPopUp = buttonPopUp;
        this.imageContent = imageContent;
        this.textContent = textContent;
    }

    @NonNull
    public static ChatPopUpBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, so the exception can name the view that was not found.
        int i = R.id.btn_chat_pop_up;
        Button button = (Button) view.findViewById(R.id.btn_chat_pop_up);
        if (button != null) {
            i = R.id.image_chat_pop_up_content;
            ImageView imageView = (ImageView) view.findViewById(R.id.image_chat_pop_up_content);
            if (imageView != null) {
                i = R.id.text_chat_pop_up_content;
                TextView textView = (TextView) view.findViewById(R.id.text_chat_pop_up_content);
                if (textView != null) {
                    // The root is cast to CardView; a layout with another root type throws
                    // ClassCastException.
                    return new ChatPopUpBinding((CardView) view, button, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ChatPopUpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_chat_pop_up, viewGroup, false);
        // viewGroup must be non-null when z is true, since the card is attached by an explicit
        // addView rather than by the inflater.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public
    @NonNull
    CardView getRoot() {
        return this.rootView;
    }
}
