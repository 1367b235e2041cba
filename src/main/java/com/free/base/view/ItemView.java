/*
 * Builds a list row inside a RelativeLayout from a fixed layout: an icon, a title, an action
 * button, a bottom divider and optional ad, fire and red-point markers. Each constructor runs
 * initParams and then initView. The first copies the XML attributes into fields; the second
 * inflates the layout, caches the child views and applies those fields, so the fields must be
 * filled before inflation. Later, callers change the button text, title, red point and enabled
 * state through the public setters. showCountdownView swaps the button for a countdown, and the
 * countdown's end listener swaps it back.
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

public class ItemView extends RelativeLayout {


    private String mBtnText = null;
    private TextView btnItem = null;
    private Context mContext = null;
    private int mIconResID = 0;
    private ImageView mIconView = null;
    private String mTitleStr = null;
    private TextView mTvTitle = null;
    private int mTitleTextColor = 0;
    /**
     * These defaults hold only when no attributes are given; with attributes, initParams replaces
     * each one with the attribute value or the named color resource.
     */
    private int backgroundColor = 0xFFFFFFFF;
    private int bottomLineColor = 0xFFFFFFFF;
    /**
     * Opaque white also marks "not set": initView applies the button color only when it differs
     * from this value.
     */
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

    public ItemView(Context context) {
        super(context);
        init(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyle) {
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
        // The context is stored before the attrs check, so the code-only constructor, which passes
        // null attrs, still reaches inflation with every field at its default.
        mContext = context;
        if (null == attrs)
            return;

        // Each read below falls back to its given default when the attribute is absent from the
        // XML tag.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ItemView);

        mIconResID = array.getResourceId(R.styleable.ItemView_item_img, 0);

        mTitleStr = array.getString(R.styleable.ItemView_item_title);
        mBtnText = array.getString(R.styleable.ItemView_item_btn);

        mTitleTextColor = array.getColor(R.styleable.ItemView_item_text_color, getResources().getColor(R.color.title));

        btnTextColor = array.getColor(R.styleable.ItemView_item_btn_text_color, getResources().getColor(R.color.colorMainBtnColor));

        backgroundColor = array.getColor(R.styleable.ItemView_item_background_color, getResources().getColor(R.color.main_color_white));

        bottomLineColor = array.getColor(R.styleable.ItemView_item_bottom_line_color, getResources().getColor(R.color.main_color_white));

        showBottomLine = array.getBoolean(R.styleable.ItemView_item_show_bottom_line, false);

        showAdLabel = array.getBoolean(R.styleable.ItemView_item_show_ad_label, false);

        showAppendTitleAdLabel = array.getBoolean(R.styleable.ItemView_item_show_append_title_ad_label, false);
        showFire = array.getBoolean(R.styleable.ItemView_item_show_fire, false);

        // Converted to whole pixels, so 8dp on a 2.0 density screen gives 16px, which initView
        // uses as padding on all four sides.
        itemMargin = array.getDimensionPixelSize(R.styleable.ItemView_item_margin, 0);

        titleBold = array.getBoolean(R.styleable.ItemView_item_title_bold, false);
        btnTextBold = array.getBoolean(R.styleable.ItemView_item_btn_text_bold, false);

        // The TypedArray must be recycled only after every read is done; nothing may read from it
        // after this call.
        array.recycle();
    }

    //初始化控件布局
    private void initView() {

        if (null == mContext)
            return;

        // Inflating with this view as root attaches the layout's children directly here, which is
        // why the findViewById calls below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.item_view_layout, this);

        mIconView = findViewById(R.id.icon_view);

        mTvTitle = findViewById(R.id.title_view);

        btnItem = findViewById(R.id.btn_view);
        countdownView = findViewById(R.id.countdownView);
        iconAdLabel = findViewById(R.id.icon_ad_label);
        iconTitleAdLabel = findViewById(R.id.icon_title_ad_label);
        ivFire = findViewById(R.id.iv_fire);

        // A resource id of 0 means item_img was not given, so the layout's own image stays in
        // place.
        if (0 != mIconResID)
            mIconView.setImageResource(mIconResID);

        if (!TextUtils.isEmpty(mTitleStr))
            mTvTitle.setText(mTitleStr);

        // The color is applied even when no attributes were read, in which case the field still
        // holds 0.
        mTvTitle.setTextColor(mTitleTextColor);

        //设置粗体
        if (titleBold) {
            mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // This runs only after btnItem has been found, so the null guard passes; a null or empty
        // item_btn hides the button.
        setBtnText(mBtnText);

        if (btnTextBold) {//设置粗体
            btnItem.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // An explicit white button color matches the "not set" value and so is skipped, leaving
        // the layout's own text color.
        if (btnTextColor != 0xFFFFFFFF)
            btnItem.setTextColor(btnTextColor);


        redPoint = findViewById(R.id.item_view_red_point);

        View view = findViewById(R.id.line);

        if (!showBottomLine) {

            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
        }
        // The divider color is applied whether or not the divider is shown, so it is already
        // correct if the divider is later made visible.
        view.setBackgroundColor(bottomLineColor);

        setBackgroundColor(backgroundColor);

        //设置item的内边距
        setPadding(itemMargin, itemMargin, itemMargin, itemMargin);

        //显示Ad标签
        if (showAdLabel) {
            // These flags only switch markers on; a false flag leaves whatever visibility the
            // layout declares.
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

        // When a countdown started by showCountdownView ends, the countdown is hidden and the
        // button is shown again, undoing the swap.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                if (ItemView.this.countdownView != null && btnItem != null) {
                    ItemView.this.countdownView.setVisibility(GONE);
                    btnItem.setVisibility(VISIBLE);
                }
            }
        });
    }

    public View getBtnView() {
        return btnItem;
    }

    /**
     * Null or empty text hides the button. Non-empty text only replaces the text and does not
     * change visibility. The call does nothing before inflation has found the button.
     */
    public void setBtnText(String btnText) {

        if (btnItem == null) {
            return;
        }

        if (TextUtils.isEmpty(btnText)) {
            btnItem.setVisibility(GONE);
        } else {
            btnItem.setText(btnText);
        }

    }

    /**
     * The title is kept as a String, while the CharSequence is displayed as given, keeping any
     * spans.
     */
    public void setBtnTitle(CharSequence title) {

        mTitleStr = title.toString();
        if (mTvTitle != null) {
            mTvTitle.setText(title);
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

        // Grayscale is turned on when the row is disabled and off when it is enabled, so the look
        // follows the enabled state.
        ViewGrayscaleHelper.setGrayscale(this, !enabled);

    }

    /**
     * Ignored when the inflated layout has no red point view.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        if (redPoint != null) {
            redPoint.setVisibility(showRedPoint ? VISIBLE : GONE);
        }
    }

    /**
     * Hides the button and starts counting down from time, which is passed unchanged to
     * CountdownView.start; the end listener set in initView restores the button.
     */
    public void showCountdownView(long time) {
        countdownView.setVisibility(VISIBLE);
        btnItem.setVisibility(GONE);
        countdownView.start(time);
    }


}
