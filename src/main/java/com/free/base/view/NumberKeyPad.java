/*
 * A single dial-pad key that shows a digit and extra text from XML. When tapped, it posts a
 * KeyPressEvent, plays a DTMF tone if the tone preference allows, and inserts the digit into the
 * attached AddressText. initView inflates the layout, applies the attributes and creates one
 * KeyListener that handles click, touch and, for the 0, # and * keys, long click. A parent pad
 * supplies the target widget through setAddressWidget.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.base.R;
import com.free.base.helper.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

import events.KeyPressEvent;

import java.util.HashMap;

public class NumberKeyPad extends LinearLayout implements AddressWidgetHost {


    private AddressText addressWidget;
    private TextView numberView;
    private TextView extraView;
    private ToneGenerator toneGenerator;

    private String numberText;
    private String extraText;
    private ColorStateList numberColor;

    // 数字键对应的按键音
    private static HashMap<String, Integer> digitValues = new HashMap<String, Integer>() {
        {
            put("0", Integer.valueOf(0));
            put("1", Integer.valueOf(1));
            put("2", Integer.valueOf(2));
            put("3", Integer.valueOf(3));
            put("4", Integer.valueOf(4));
            put("5", Integer.valueOf(5));
            put("6", Integer.valueOf(6));
            put("7", Integer.valueOf(7));
            put("8", Integer.valueOf(8));
            put("9", Integer.valueOf(9));
        }
    };

    /**
     * Read on every click, so a changed preference takes effect immediately; it defaults to on
     * when never set.
     */
    private boolean getDialpadTone() {
        return PreferenceHelper.getInstance().getBoolean("key_dialpad_tone", true);
    }

    public NumberKeyPad(Context context) {
        super(context);
        initView(context);
    }

    public NumberKeyPad(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberKeyPad);
        numberText = typedArray.getString(R.styleable.NumberKeyPad_num);
        extraText = typedArray.getString(R.styleable.NumberKeyPad_extra);
        numberColor = typedArray.getColorStateList(R.styleable.NumberKeyPad_numColor);
        typedArray.recycle();

        initView(context);
    }

    public NumberKeyPad(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberKeyPad);
        numberText = typedArray.getString(R.styleable.NumberKeyPad_num);
        extraText = typedArray.getString(R.styleable.NumberKeyPad_extra);
        numberColor = typedArray.getColorStateList(R.styleable.NumberKeyPad_numColor);
        typedArray.recycle();

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_number_key_pad, this);
        numberView = findViewById(R.id.tv_number);
        extraView = findViewById(R.id.tv_number_extra);

        // A null color from a missing numColor attribute keeps the layout's text color.
        if (numberColor != null) {
            numberView.setTextColor(numberColor);
        }

        if (!TextUtils.isEmpty(numberText)) {
            numberView.setText(numberText);
        }

        if (!TextUtils.isEmpty(extraText)) {
            extraView.setText(extraText);
        }
        setLongClickable(true);
        // Created only after numberView is found and its text set, because the listener's digit
        // field reads that text when constructed; the text needs at least one character.
        KeyListener keyListener = new KeyListener();

        setOnClickListener(keyListener);
        setOnTouchListener(keyListener);
        // Only the 0, # and * keys get a long-click action, chosen by the displayed text after the
        // attributes are applied.
        if (TextUtils.equals("0", numberView.getText()) ||
            TextUtils.equals("#", numberView.getText()) ||
            TextUtils.equals("*", numberView.getText())) {
            setOnLongClickListener(keyListener);
        }
        setupDialTone(context);
    }

    private void setupDialTone(Context context) {
        try {
            // 有可能崩
            toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
        } catch (Exception e) {
        }
    }

    private class KeyListener implements OnClickListener, OnTouchListener, OnLongClickListener {


        /**
         * Only the first character is kept, so the text "5" gives '5'; later text changes do not
         * affect it.
         */
        final char digit = numberView.getText().subSequence(0, 1).charAt(0);

        @Override
        public void onClick(View v) {
            try {
                String key = String.valueOf(digit);
                EventBus.getDefault().post(new KeyPressEvent(key));
                // Calling stopTone before startTone cuts off a tone still playing on rapid taps;
                // each tone lasts 100 ms.
                if (getDialpadTone() && toneGenerator != null && digitValues.containsKey(key)) {
                    toneGenerator.stopTone();
                    toneGenerator.startTone(digitValues.get(key).intValue(), 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (addressWidget != null) {
                addressWidget.insertText(String.valueOf(digit));
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so the touch is not consumed and click and long-click detection still
            // run.
            getDialpadTone();
            return false;
        }


        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            // v is this key, so the check is against the key's own id; the extra text is trimmed
            // before insertion.
            if (id == R.id.Digit00 || id == R.id.DigitStar) {
                if (addressWidget == null) {
                    return true;
                }

                addressWidget.insertText(extraView.getText().toString().trim());
            }
            // Returning true consumes the long press, so no click, and no digit, follows it.
            return true;
        }
    }

    @Override
    public void setAddressWidget(AddressText widget) {
        this.addressWidget = widget;
    }

    @Override
    public void setCallingCodeWidget(TextView textView) {

    }
}
