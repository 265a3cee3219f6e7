/*
 * RecyclerView holder that takes its root view from a view binding and keeps the binding's image
 * and text views in public fields.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageTextViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView textView;


    public ImageTextViewHolder(ImageTextBinding binding) {
        super(binding.getRoot());

        imageView=binding.imageView;
        textView=binding.textView;
    }
}
