/*
 * An edit field for dialled numbers that is filled by insertText and deleteLastChar, and hides the
 * soft keyboard on every touch. After each insert, reformatNumber strips non-digits and feeds "+",
 * the default dial plan's calling code and the digits into libphonenumber's AsYouTypeFormatter. It
 * writes back only the formatted part after the calling code, then moves the cursor. The text size
 * is fitted by binary search to the view's width and height whenever the text, size or measure
 * changes. A contact name and picture URI travel with the number and are cleared on any text
 * change.
 */
package com.free.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.free.base.R;
import com.free.base.bean.DialPlan;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.credit.AppSettings;

public class AddressText extends AppCompatEditText implements GestureDetector.OnGestureListener {


    /**
     * Contact name paired with the current number; onTextChanged resets it to null.
     */
    private String displayedName;
    private Uri pictureUri;
    private OnAddressTouchListener addressTextListener;
    private GestureDetector gestureDetector;

    /**
     * Scratch paint used only for measuring, so trial sizes never change the view's own paint.
     */
    private Paint paint = new Paint();
    /**
     * Result of countDigitsBefore from the previous reformat, used to shift the cursor.
     */
    private int lastDigitCount;

    /**
     * Null when no default dial plan existed at construction; reformatNumber then does nothing.
     */
    private AsYouTypeFormatter asYouTypeFormatter;

    public AddressText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.set(getPaint());
        gestureDetector = new GestureDetector(context, this);
        initFormatter();
    }

    /**
     * Counts the characters that are not digits in the trimmed text, at positions 0 through index.
     * For "555 12" with index 4 it counts the one space and returns 1.
     */
    private int countDigitsBefore(int index) {
        char[] txt = getText().toString().trim().toCharArray();
        int n = 0;
        for (int i = 0; i < txt.length; i++) {
            if (i > index) {
                break;
            }
            if (!isDigit(txt[i])) {
                n++;
            }
        }
        return n;
    }

    /**
     * Reformats the entered digits with the formatter of the default dial plan's country.
     */
    private void reformatNumber() {
        if (asYouTypeFormatter == null) {
            return;
        }
        // Clearing first makes the formatter rebuild from the whole number each time, not carry on
        // from its earlier state.
        asYouTypeFormatter.clear();
        // keep only the digits
        String numberText = getText().toString().trim().replaceAll("[^0-9]","");

        DialPlan dialPlan = AppSettings.getDefaultDialPlan();
        // Without a dial plan the text is left as the insert made it, unformatted.
        if (dialPlan == null) {
            return;
        }
        String defaultCountryCode = dialPlan.getCountryCallingCode();

        // Prefixing "+" and the calling code makes the formatter read the input as an
        // international number; code "1" and digits "555" give "+1555".
        char[] number = ("+" + defaultCountryCode + numberText).toCharArray();
        // Taken before the text is replaced, so the cursor can be put back afterwards.
        int selection = getSelectionStart();

        System.currentTimeMillis();
        for (int i = 0; i < number.length; i++) {
            // Only the output after the last character is used, since that output formats the
            // whole number.
            if (i == number.length - 1) {
                String formatted = asYouTypeFormatter.inputDigit(number[i]);
                // Everything up to the end of the first occurrence of the calling code is cut off,
                // leaving the national part; "+1 555" with code "1" becomes "555".
                int idx = formatted.indexOf(defaultCountryCode);
                formatted = formatted.substring(idx + defaultCountryCode.length()).trim();
                getEditableText().clear();
                getEditableText().append(formatted);
            } else {
                asYouTypeFormatter.inputDigit(number[i]);
            }
        }

        // only put selected cursor at right position (non-digits can be removed, causing an offset)
        int n = countDigitsBefore(selection);
        try {
            // If more non-digits now come before the old cursor than last time, the cursor moves
            // right by the difference. For lastDigitCount 1, n 2 and selection 5 it goes to 6;
            // otherwise it stays put if still inside the text.
            if (n > lastDigitCount) setSelection(selection + (n-lastDigitCount));
            else if (selection <= getText().length()) setSelection(selection);
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Stored for the comparison in the next call.
        lastDigitCount = n;
    }

    /**
     * Binary search between 2 and 90 pixels for the largest size whose text width fits the padded
     * width. The size itself must also stay below the padded height. The loop stops once the range
     * is narrower than 0.5 and returns the lower bound, the last size that fitted, or 2 if none
     * fitted.
     */
    private float measureTextSize(String text, int viewWidth, int viewHeight) {
        int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        int availableHeight = viewHeight - getPaddingTop() - getPaddingBottom();

        float trySize = 90;
        float left = 2;
        float right = trySize;
        // Copied fresh from the view's paint, so the typeface and flags match the current state
        // before measuring.
        paint.set(getPaint());
        while (right - left > 0.5f) {
            trySize = (left + right)/2;
            paint.setTextSize(trySize);
            if (paint.measureText(text) < availableWidth && trySize < availableHeight) {
                left = trySize;
            } else {
                right = trySize;
            }
        }
        trySize = left;
        return trySize;
    }

    /**
     * Only the ASCII characters '0' to '9' count as digits.
     */
    private boolean isDigit(char c) {
        final char[] digits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
        for (char d: digits) {
            if (d == c) return true;
        }
        return false;
    }

    /**
     * A hint set on the view wins; the address_input_hint resource is used only when there is
     * none.
     */
    private String getHintText() {
        String hintText = getContext().getString(R.string.address_input_hint);
        if (getHint() != null) {
            return getHint().toString();
        } else {
            return hintText;
        }
    }

    private void adjustTextSize(int viewW, int viewH) {
        // Skips the work before layout, while the width is still zero.
        if (viewW <= 0) {
            return;
        }
        String hintText = getHintText();

        float trySize;
        float hintTextSize = measureTextSize(hintText, viewW, viewH);

        trySize = measureTextSize(getText().toString(), viewW, viewH);

        // Takes the smaller of the two fitted sizes so the hint and the text both fit at one size;
        // hint 40 and text 30 give 30.
        if (trySize < hintTextSize) {
            hintTextSize = trySize;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
    }

    public void clearDisplayedName() {
        displayedName = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first, so the touch still reaches the editor, and only then is the soft
        // keyboard hidden.
        boolean result = super.dispatchTouchEvent(ev);

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is called for every dispatched event, moves and releases included, not only
        // for the first touch.
        if (addressTextListener != null) {
            addressTextListener.onTouched();
        }
        return result;
    }

    public String getDisplayedName() {
        return displayedName;
    }

    public Uri getPictureUri() {
        return pictureUri;
    }

    public void clearText() {
        getEditableText().clear();
        if (asYouTypeFormatter != null) {
            asYouTypeFormatter.clear();
        }
    }

    public void deleteLastChar() {
        if (getText().length() > 0) {
            int selection = getSelectionStart();
            if (selection == -1) {
                selection = getEditableText().length() - 1;
            }
            // Deletes the character just before the cursor; with the cursor at 0 nothing changes.
            if (selection > 0) {
                getEditableText().delete(selection - 1, selection);
            }
        }
    }

    public void insertText(String text) {
        int selection = getSelectionStart();
        // Without a selection the text is appended at the end.
        if (selection == -1) {
            selection = length();
        }
        if (selection >= 0) {
            getEditableText().insert(selection, text);
        }
        // Reformatting follows every insert, so the field holds the formatted number after each
        // one.
        reformatNumber();
    }

    public void initFormatter() {
        // Uses the dial plan's country code as the formatter's region. With no dial plan, any
        // earlier formatter is kept as it was.
        DialPlan dialPlan = AppSettings.getDefaultDialPlan();
        if (dialPlan != null) {
            asYouTypeFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(dialPlan.getCountryCode());
        }
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // A press shows the cursor; returning false leaves the event unconsumed.
        setCursorVisible(true);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal measure, the text is refitted to the width from the spec and the
        // measured height, and that spec width is used as the final width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();
        adjustTextSize(width, height);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Only width changes refit the text; a change in height alone does not.
        if (w != oldW) {
            adjustTextSize(getWidth(), getHeight());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Any edit, including one made by reformatting, drops the contact name and picture, since
        // they may no longer match the number.
        clearDisplayedName();
        pictureUri = null;
        adjustTextSize(getWidth(), getHeight());
        setCursorVisible(true);
    }

    public void setAddressTextListener(OnAddressTouchListener addressTextListener) {
        this.addressTextListener = addressTextListener;
    }

    public void setContactAddress(String number, String contactName) {
        setText(number);
        // setText triggers onTextChanged, which clears displayedName, so the name has to be set
        // after the text.
        displayedName = contactName;
    }

    public void setDisplayedName(String name) {
        displayedName = name;
    }


    public void setPictureUri(Uri uri) {
        pictureUri = uri;
    }

    public interface OnAddressTouchListener {
        void onTouched();
    }
 }
