/*
 * Static helpers for RecyclerView holders: one gets a holder's context through its item view, the
 * other rejects a null holder.
 */
package com.obrovan.test;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderUtils {

    public static Context contextOf(RecyclerView.ViewHolder h) {
        return h.itemView.getContext();
    }

    /** Fails at once on a null holder. */
    public static void checkHolder(RecyclerView.ViewHolder h) {
        if (h == null) throw new NullPointerException("holder");
    }
}
