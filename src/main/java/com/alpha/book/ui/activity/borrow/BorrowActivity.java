/*
 * Fills the whole content area with a BorrowFragment built from the intent's "type" flag.
 */
package com.alpha.book.ui.activity.borrow;

import android.os.Bundle;

import com.obrovan.test.BaseActivity;
import com.obrovan.test.BorrowFragment;

/**
 * Borrowing, opened from the personal centre and the discover tab; shows BorrowFragment with the
 * caller's boolean "type" flag.
 */
public class BorrowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is skipped after recreation because the restored fragment is already in place. A
        // missing "type" extra counts as false.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, BorrowFragment.newInstance(getIntent().getBooleanExtra("type", false)))
                    .commit();
        }
    }
}
