/*
 * Callback that receives a picked date together with the clicked view.
 */
package com.obrovan.test;

import android.view.View;

import java.util.Date;

public interface DatePickListener {
    void onDateClick(Date date, View view);
}
