/*
 * A four-digit numeric password entry drawn as a row of square cells with a dot for each digit
 * typed, built on one EditText whose own text, cursor and background are hidden. A TextWatcher
 * reports every edit to the PasswordChangeListener and reports completion when the fourth digit
 * arrives. The keyboard and focus helpers all route through setSoftInputVisible, which focuses the
 * field before showing the keyboard and clears focus before hiding it.
 */
package com.alpha.common.widget.gridPassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The 4-character password grid of the fund-password, withdraw and red-packet screens: one masked
 * field that reports each change and the completed password.
 */
public class GridPasswordView extends EditText {

    public interface PasswordChangeListener {
        void onPasswordChanged(String password);

        void onPasswordCompleted(String password);
    }

    /**
     * Number of cells, the most digits allowed and the length that counts as complete.
     */
    private static final int LENGTH = 4;
    private PasswordChangeListener listener;
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter rejects a fifth digit, so the text never passes LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Drawn as LENGTH cells with a dot for each digit typed (onDraw), not as a plain field.
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the minimum size is 352 × 88 px: four 44 dp cells in a row.
        setMinimumWidth((int) (LENGTH * 44 * density));
        setMinimumHeight((int) (44 * density));
        setBackground(null);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is reported before a listener is set; clear() reports an empty password.
                if (listener == null) {
                    return;
                }
                listener.onPasswordChanged(s.toString());
                // Fires each time the text reaches four digits, including after a delete and
                // retype.
                if (s.length() == LENGTH) {
                    listener.onPasswordCompleted(s.toString());
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // Each cell is square, the smaller of a quarter of the inner width and the full height:
        // width 400, height 88 and no padding give 88 px cells, drawn from the left padding.
        float cell = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) LENGTH, getHeight());
        float top = (getHeight() - cell) / 2;
        for (int i = 0; i < LENGTH; i++) {
            float left = getPaddingLeft() + i * cell;
            cellPaint.setStyle(Paint.Style.STROKE);
            cellPaint.setStrokeWidth(density);
            cellPaint.setColor(isFocused() ? 0xFF1E88E5 : 0xFF9E9E9E);
            // Insetting by one dp keeps the one-dp stroke inside the cell.
            canvas.drawRect(left + density, top + density, left + cell - density, top + cell - density, cellPaint);
            // Cells before the current length get a dot, so the count of dots is the count of
            // digits typed.
            if (i < length()) {
                cellPaint.setStyle(Paint.Style.FILL);
                cellPaint.setColor(0xFF333333);
                canvas.drawCircle(left + cell / 2, top + cell / 2, 5 * density, cellPaint);
            }
        }
    }

    public void setOnPasswordChangedListener(PasswordChangeListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void clear() {
        setText("");
    }

    public void clearPassword() {
        clear();
    }

    public void setActive(boolean active) {
        setSoftInputVisible(active);
    }

    public void setInputAllowed(boolean allowed) {
        setFocusableInTouchMode(allowed);
        // Disallowing input also hides the keyboard and drops focus; allowing it again does not
        // reopen the keyboard.
        if (!allowed) {
            hideSoftInput();
        }
    }

    public void showKeyboard() {
        setSoftInputVisible(true);
    }

    public void requestInputFocus() {
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void hideSoftInput() {
        setSoftInputVisible(false);
    }

    public void setSoftInputVisible(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            requestInputFocus();
            // showSoftInput acts on the focused view, which is why focus is requested first.
            if (imm != null) imm.showSoftInput(this, 0);
        } else {
            clearFocus();
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
