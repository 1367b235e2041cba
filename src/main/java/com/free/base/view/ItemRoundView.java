/*
 * A rounded menu row with an icon, title, optional action button, bottom line, ad label, fire
 * marker and red dot. Each constructor resets fields, then readAttributes stores the context and
 * loads XML attributes, and inflateViews builds the layout and applies them. The public setters
 * change the button text and the red dot after inflation and do nothing before it.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.base.R;

public class ItemRoundView extends RelativeLayout {

    private int iconRes;
    private String titleText;
    private String btnText;
    private int titleColor;
    private int backgroundRes;
    private int bottomLineColor;
    /**
     * The show flags default to false, so a row built without attributes hides the line.
     */
    private boolean showBottomLine;
    private boolean showAdLabel;
    private boolean showFire;
    /**
     * Applied as equal padding on all four sides, not as a layout margin.
     */
    private int margin;
    private View redPointView;
    private View adLabelView;
    private View fireView;

    public ItemRoundView(Context context) {
        super(context);
        btnText = null;
        btnView = null;
        // btnView is null here, so setBtnText in inflateViews is what first makes the button
        // usable.
        this.context = null;
        iconRes = 0;
        iconView = null;
        titleText = null;
        titleView = null;
        titleColor = 0;
        // Used only when no attributes are given; from XML the default is the main_color_white
        // resource.
        bottomLineColor = 0xFFFFFFFF;
        init(context, null);
    }

    public ItemRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnText = null;
        btnView = null;
        this.context = null;
        iconRes = 0;
        iconView = null;
        titleText = null;
        titleView = null;
        titleColor = 0;
        bottomLineColor = 0xFFFFFFFF;
        init(context, attrs);
    }

    public ItemRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        btnText = null;
        btnView = null;
        this.context = null;
        iconRes = 0;
        iconView = null;
        titleText = null;
        titleView = null;
        titleColor = 0;
        bottomLineColor = 0xFFFFFFFF;
        init(context, attrs);
    }
    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        inflateViews();
    }
    private void readAttributes(Context context, AttributeSet attrs) {
        // Stored before the null check, so inflation still happens for views built in code.
        this.context = context;
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ItemRoundView);
        iconRes = a.getResourceId(R.styleable.ItemRoundView_item_round_img, 0);
        titleText = a.getString(R.styleable.ItemRoundView_item_round_title);
        btnText = a.getString(R.styleable.ItemRoundView_item_round_btn);
        // Title color defaults to the title resource only from XML; without attributes it stays 0,
        // which is fully transparent.
        titleColor = a.getColor(R.styleable.ItemRoundView_item_round_text_color, getResources().getColor(R.color.title));
        // 0 here makes setBackgroundResource remove any background.
        backgroundRes = a.getResourceId(R.styleable.ItemRoundView_item_round_background, 0);
        bottomLineColor = a.getColor(R.styleable.ItemRoundView_item_round_bottom_line_color, getResources().getColor(R.color.main_color_white));
        showBottomLine = a.getBoolean(R.styleable.ItemRoundView_item_round_show_bottom_line, false);
        showAdLabel = a.getBoolean(R.styleable.ItemRoundView_item_round_show_ad_label, false);
        showFire = a.getBoolean(R.styleable.ItemRoundView_item_round_show_fire, false);
        margin = a.getDimensionPixelSize(R.styleable.ItemRoundView_item_round_margin, 0);
        a.recycle();
    }

    private View iconView;
    private TextView titleView;
    private TextView btnView;
    private Context context;

    private void inflateViews() {
        // Guards against a context never being stored, in which case no child views exist and
        // every setter does nothing.
        if (context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.item_round_view_layout, this);
        iconView = findViewById(R.id.icon_view);
        titleView = (TextView) findViewById(R.id.title_view);
        btnView = (TextView) findViewById(R.id.btn_view);
        adLabelView = findViewById(R.id.icon_ad_label);
        fireView = findViewById(R.id.iv_fire);
        if (iconRes != 0) {
            iconView.setBackgroundResource(iconRes);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        titleView.setTextColor(titleColor);
        // A null or empty XML button text hides the button.
        setBtnText(btnText);

        redPointView = findViewById(R.id.item_view_red_point);

        View v = findViewById(R.id.line);
        // The line's color is applied whether or not the line is shown.
        if (!showBottomLine) {
            v.setVisibility(GONE);
        } else {
            v.setVisibility(VISIBLE);
        }
        v.setBackgroundColor(bottomLineColor);
        setBackgroundResource(backgroundRes);

        // E.g. item_round_margin of 8dp at density 2 gives 16 px of padding on each side.
        int padding = margin;
        setPadding(padding, padding, padding, padding);

        // Only turns the label on; when false, the layout's own visibility is kept.
        if (showAdLabel){
            adLabelView.setVisibility(VISIBLE);
        }
        if (showFire){
            fireView.setVisibility(VISIBLE);
        }
    }

    public View getBtnView(){
        return btnView;
    }

    /**
     * Empty or null text hides the button; any other text shows it. Calls before inflation are
     * ignored.
     */
    public void setBtnText(String text) {
        if (btnView == null) return;
        if (TextUtils.isEmpty(text)) {
            btnView.setVisibility(GONE);
        } else {
            btnView.setText(text);
            btnView.setVisibility(VISIBLE);
        }
    }

    /**
     * Ignored if the layout has no red-dot view or has not been inflated.
     */
    public void setShowRedPoint(boolean show) {
        if (redPointView != null) {
            redPointView.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
