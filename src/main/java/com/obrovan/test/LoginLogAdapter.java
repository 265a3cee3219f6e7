/*
 * Fills TwoLineAdapter's holder for each record. The first line is the login time, passed through
 * a Date and formatted as year-month-day hours:minutes:seconds, and the second is the address as
 * given.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;

import java.util.Date;

/**
 * Rows of the login log: the login time and the address it came from.
 */
public class LoginLogAdapter extends TwoLineAdapter<LoginRecord> {

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LoginRecord record = getItem(position);
        holder.text1.setText(DateUtils.format(new Date(record.getLoginTime()), "yyyy-MM-dd HH:mm:ss"));
        holder.text2.setText(record.getLoginAddress());
    }
}
