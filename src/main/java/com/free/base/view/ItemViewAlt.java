/*
 * Builds a list row inside a RelativeLayout from its own layout: an icon, a title, an action
 * button, a bottom divider and optional ad, fire and red-point markers. Construction runs
 * initParams and then initView. initParams reads the XML attributes into fields; initView inflates
 * the layout, caches the child views and applies those fields, so the reads must come first. After
 * that, public setters change the button text, the title, the red point and the enabled state.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.free.base.R;

public class ItemViewAlt extends RelativeLayout {
    private String btnText = null;
    private TextView btnView = null;
    private Context context = null;
    private int iconResId = 0;
    private ImageView iconView = null;
    private String titleStr = null;
    private TextView titleView = null;
    private int titleTextColor = 0;
    /**
     * These values apply only without attributes; when attributes exist, initParams overwrites
     * each one with the attribute value or its color resource fallback.
     */
    private int backgroundColor = 0xFFFFFFFF;
    private int bottomLineColor = 0xFFFFFFFF;
    private int btnTextColor = 0xFFFFFFFF;
    private boolean showBottomLine = false;
    private boolean showAdLabel = false;
    private boolean showFire = false;
    private boolean showAppendTitleAdLabel = false;
    private boolean titleBold = false;
    private boolean btnTextBold = false;
    private int itemMargin = 0;

    private View redPoint;//小红点
    private View iconAdLabel;//Ad标签
    private View iconTitleAdLabel;//标题后的Ad
    private View ivFire;//fire
    private CountdownView countdownView;//倒计时

    public ItemViewAlt(Context context) {
        super(context);
        init(context, null);
    }

    public ItemViewAlt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemViewAlt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        //初始化控件属性
        initParams(context, attrs);

        //载入布局
        initView();
    }

    //初始化控件属性
    private void initParams(Context context, AttributeSet attrs) {
        // The context is saved before returning on null attrs, so a row built in code still
        // inflates, using the field defaults.
        this.context = context;
        if (null == attrs)
            return;

        // Each getter below returns its default argument when the XML tag omits that attribute.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ItemViewAlt);

        iconResId = array.getResourceId(R.styleable.ItemViewAlt_item_img, 0);

        titleStr = array.getString(R.styleable.ItemViewAlt_item_title);
        btnText = array.getString(R.styleable.ItemViewAlt_item_btn);

        titleTextColor = array.getColor(R.styleable.ItemViewAlt_item_text_color, getResources().getColor(R.color.title));
        btnTextColor = array.getColor(R.styleable.ItemViewAlt_item_btn_text_color, getResources().getColor(R.color.colorMainBtnColor));

        // An absent background attribute falls back to the transparent color resource, so the row
        // shows whatever lies behind it.
        backgroundColor = array.getColor(R.styleable.ItemViewAlt_item_background_color, getResources().getColor(R.color.transparent));
        bottomLineColor = array.getColor(R.styleable.ItemViewAlt_item_bottom_line_color, getResources().getColor(R.color.main_color_white));
        showBottomLine = array.getBoolean(R.styleable.ItemViewAlt_item_show_bottom_line, false);
        showAdLabel = array.getBoolean(R.styleable.ItemViewAlt_item_show_ad_label, false);
        showAppendTitleAdLabel = array.getBoolean(R.styleable.ItemViewAlt_item_show_append_title_ad_label, false);
        showFire = array.getBoolean(R.styleable.ItemViewAlt_item_show_fire, false);

        // A dimension such as 8dp becomes 16px at density 2.0; that single value pads all four
        // sides.
        itemMargin = array.getDimensionPixelSize(R.styleable.ItemViewAlt_item_margin, 0);
        titleBold = array.getBoolean(R.styleable.ItemViewAlt_item_title_bold, false);
        btnTextBold = array.getBoolean(R.styleable.ItemViewAlt_item_btn_text_bold, false);

        // Recycling must come after the last read from the array.
        array.recycle();
    }

    //初始化控件布局
    private void initView() {
        if (null == context)
            return;

        // The layout's children attach directly under this view, so the findViewById lookups below
        // search them.
        LayoutInflater.from(context).inflate(R.layout.item_view_layout_alt, this);
        iconView = findViewById(R.id.icon_view);
        titleView = findViewById(R.id.title_view);
        btnView = findViewById(R.id.btn_view);
        countdownView = findViewById(R.id.countdownView);
        iconAdLabel = findViewById(R.id.icon_ad_label);
        iconTitleAdLabel = findViewById(R.id.icon_title_ad_label);
        ivFire = findViewById(R.id.iv_fire);
        // Zero means item_img was not set, and the layout's own image is kept.
        if (0 != iconResId)
            iconView.setImageResource(iconResId);
        if (!TextUtils.isEmpty(titleStr))
            titleView.setText(titleStr);
        // Without attributes, titleTextColor is still 0 here and is applied as is.
        titleView.setTextColor(titleTextColor);

        //设置粗体
        if (titleBold) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // This runs after btnView is assigned; a null or empty item_btn hides the button.
        setBtnText(btnText);

        if (btnTextBold) {//设置粗体
            btnView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // The button color is applied unconditionally: either the attribute, the colorMainBtnColor
        // fallback or, with no attributes, the white field default.
        btnView.setTextColor(btnTextColor);

        redPoint = findViewById(R.id.item_view_red_point);

        View view = findViewById(R.id.line);
        if (!showBottomLine) {

            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
        }
        // The divider color is set even when the divider is hidden.
        view.setBackgroundColor(bottomLineColor);
        setBackgroundColor(backgroundColor);
        //设置item的内边距
        setPadding(itemMargin, itemMargin, itemMargin, itemMargin);

        //显示Ad标签
        if (showAdLabel) {
            // A false flag never hides a marker; it keeps the visibility the layout gives it.
            iconAdLabel.setVisibility(VISIBLE);
        }
        //显示fire
        if (showFire) {
            ivFire.setVisibility(VISIBLE);
        }

        //显示标题后面的AD标签
        if (showAppendTitleAdLabel) {
            iconTitleAdLabel.setVisibility(VISIBLE);
        }

        // When the countdown view finishes, it hides itself and the button becomes visible again.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                if (ItemViewAlt.this.countdownView != null && btnView != null) {
                    ItemViewAlt.this.countdownView.setVisibility(GONE);
                    btnView.setVisibility(VISIBLE);
                }
            }
        });
    }

    public View getBtnView() {
        return btnView;
    }

    /**
     * Empty or null text sets the button to GONE. Other text is set without touching visibility.
     * The call is ignored until inflation has assigned btnView.
     */
    public void setBtnText(String btnText) {
        if (btnView == null) {
            return;
        }
        if (TextUtils.isEmpty(btnText)) {
            btnView.setVisibility(GONE);
        } else {
            btnView.setText(btnText);
        }

    }

    /**
     * The plain String copy is stored, while the view receives the original CharSequence with any
     * styling.
     */
    public void setBtnTitle(CharSequence title) {

        this.titleStr = title.toString();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 是否灰掉
     *
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The grayscale effect is the inverse of the enabled flag.
        ViewGrayscaleHelper.setGrayscale(this, !enabled);

    }

    /**
     * No effect when the layout lacks the red point view.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        if (redPoint != null) {
            redPoint.setVisibility(showRedPoint ? VISIBLE : GONE);
        }
    }
}
