/*
 * Caches the banner image, the nested platform list and the two type-name labels from a
 * GameLotteryBinding once, so binding a row needs no view lookups.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A game type row with its banner and its first platforms (ChannelListAdapter's list mode). */
public class PlatformListViewHolder extends RecyclerView.ViewHolder {
    final ImageView icon;
    /**
     * This holder sets no adapter on the nested list.
     */
    final RecyclerView platformList;
    final TextView typeName;
    final TextView typeEnName;

    public PlatformListViewHolder(GameLotteryBinding binding) {
        super(binding.getRoot());
        icon = binding.imageGameBanner;
        platformList = binding.recyclerPlatforms;
        typeName = binding.textTypeName;
        typeEnName = binding.textTypeEnName;
    }
}
