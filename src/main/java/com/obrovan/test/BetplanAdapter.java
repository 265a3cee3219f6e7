/*
 * Spinner-style adapter over a list of BetPlan whose closed view and dropdown rows both show
 * getBetplanName. The list passed in is kept directly and also handed to ArrayAdapter, so getItem,
 * getCount and both views read that same list. selectedIndex starts at 0 and affects only the
 * dropdown colours. Nothing here changes it when the user picks a row, so callers must call
 * setSelectedIndex themselves.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

import java.util.List;

public class BetplanAdapter extends ArrayAdapter<BetPlan> {

        private final Context context;
        private final List<BetPlan> items;
        /**
         * Index of the dropdown row painted orange; it is not checked against the list size.
         */
        private int selectedIndex;

        public BetplanAdapter(Context context, int textViewResourceId, List<BetPlan> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.items = objects;
            this.selectedIndex = 0;
        }

        @Override
        public BetPlan getItem(int position) {
            return items.get(position);
        }

        public List<BetPlan> getItems() {
            return items;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of a NullPointerException.
            return items == null ? 0 : items.size();
        }

        /**
         * @return 下拉列表的Item view
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The cast needs the textViewResourceId layout to be a TextView at its root.
            TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
            if (selectedIndex == position) {
                tv.setTextColor(ContextCompat.getColor(context,R.color.orange_FF7614));
            } else {
                tv.setTextColor(ContextCompat.getColor(context,R.color.black_222222));
            }
            // The text is overwritten with the plan name rather than left as ArrayAdapter's
            // toString of the item.
            tv.setText(items.get(position).getBetplanName());
            return tv;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    /**
     * @return 选择后Item view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        // The closed view gets a transparent colour, so the selected name is set but not visible.
        tv.setTextColor(ContextCompat.getColor(context,R.color.transparent));
        tv.setText(items.get(position).getBetplanName());
        return tv;
    }
    }
