/*
 * Copies the binding's two text views so each row looks them up only once.
 */
package com.obrovan.test;

import android.widget.TextView;

/** Holds the views of one OptionAdapter row. */
class OptionViewHolder {
    final TextView label;
    final TextView value;

    OptionViewHolder(OptionItemBinding binding) {
        label = binding.label;
        value = binding.value;
    }
}
