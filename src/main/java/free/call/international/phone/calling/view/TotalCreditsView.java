/*
 * Shows the user's point balance from AppSettings in a NumberView and toggles a popup when it is
 * tapped. The count is refreshed at construction, on each CreditEvent posted on the EventBus, and
 * whenever the "key_points" preference changes. Both listeners are registered only while the view
 * is attached to a window and are released on detach, which also dismisses any open popup. The
 * popup shows a figure derived from the same balance and has a button that opens the purchase
 * screen.
 */
package free.call.international.phone.calling.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.free.base.helper.util.DensityUtils;
import com.free.base.helper.util.ScreenUtil;

import app.credit.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import free.call.international.phone.calling.R;
import free.call.international.phone.calling.app.App;
import free.call.international.phone.calling.main.iap.InAppPurchaseActivity;

import event.CreditEvent;

import org.greenrobot.eventbus.ThreadMode;

public class TotalCreditsView extends FrameLayout implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    private NumberView tvNumTotalCredits;

    private PopupWindow popupWindow;

    /**
     * Read from attribute index 0 of the TotalCreditsView styleable and false by default; when
     * true, the popup's arrow indicator is moved to the start edge with a 30 dp margin.
     */
    private boolean indicatorLeft;

    private Context context;

    /**
     * Set and cleared by the attach callbacks so the dismiss runnable does nothing once the view
     * has left the window.
     */
    private boolean isAttached;

    private SharedPreferences sharedPreferences;

    public TotalCreditsView(Context context) {
        super(context);
        setupViews(context, null);
    }

    public TotalCreditsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context, attrs);
    }

    public TotalCreditsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context, attrs);
    }

    private void setupViews(Context context, AttributeSet attrs) {
        this.context = context;
        // In the layout editor nothing is inflated, so tvNumTotalCredits stays null and no
        // listener is set and no balance is read.
        if (isInEditMode()) {
            return;
        }

        if (attrs != null) {
            TypedArray array =
                    context.obtainStyledAttributes(attrs, R.styleable.TotalCreditsView);
            indicatorLeft = array.getBoolean(0, false);
            array.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.view_total_credits, this);
        tvNumTotalCredits = (NumberView) findViewById(R.id.tv_num_total_credits);

        setOnClickListener(this);

        updateCreditsView();
    }

    private void showPopupWindow() {
        // Tapping while the popup is open closes it and cancels any pending dismiss runnable
        // instead of opening a second one; otherwise a fresh popup is built on each open.
        if (popupWindow != null && popupWindow.isShowing()) {
            App.getHandler().removeCallbacks(runnable);
            popupWindow.dismiss();
            return;
        }

        View popupView = LayoutInflater.from(context).inflate(R.layout.dialog_credits_popup, null, false);

        View indicator = popupView.findViewById(R.id.indicator);

        if (indicatorLeft) {
            LayoutParams layoutParams = (LayoutParams) indicator.getLayoutParams();
            layoutParams.gravity = Gravity.START;
            layoutParams.leftMargin = DensityUtils.dpToPx(30.0F);
            layoutParams.setMarginStart(DensityUtils.dpToPx(30.0F));
            indicator.setLayoutParams(layoutParams);
        }

        popupView.findViewById(R.id.btn_credits).setOnClickListener(v -> {
            Context context = getContext();
            InAppPurchaseActivity.startActivity(context);
        });

        TextView tvPopContent = popupView.findViewById(R.id.tv_pop_content);

        // Divides the balance by 196 and rounds half up, e.g. 392 points gives 2.0 and so 2, while
        // 98 points gives 0.5 and so 1.
        int numToBuyCredits = (int) Math.round(AppSettings.getPoints() * 1.0 / 196.0);

        tvPopContent.setText(getContext().getString(R.string.credits_popup_call_duration, numToBuyCredits));

        // The popup takes 56% of the screen width with the fraction truncated, e.g. 604 px on a
        // 1080 px wide screen.
        int width = (int) (ScreenUtil.getScreenWidth() * 0.56);

        popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // The negative 12 dp vertical offset pulls the popup up so it overlaps the bottom of this
        // view.
        popupWindow.showAsDropDown(this, 0, -DensityUtils.dpToPx(12.0F));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        EventBus.getDefault().register(this);
        // The preferences file is looked up on every attach, and its listener is removed in
        // onDetachedFromWindow, so attach and detach must stay paired.
        sharedPreferences = getContext().getSharedPreferences(AppSettings.getSpName(), Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        showPopupWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        EventBus.getDefault().unregister(this);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Delivered on the main thread because the handler updates the NumberView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreditEvent event) {
        updateCreditsView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Any other key written to the same preferences file is ignored.
        if (TextUtils.equals(s, "key_points")) {
            updateCreditsView();
        }
    }

    public void updateCreditsView() {
        tvNumTotalCredits.setNumberText(AppSettings.getPoints());
        tvNumTotalCredits.play();
    }

    public void updateCreditsViewWithAnim() {
        tvNumTotalCredits.setNumberText(AppSettings.getPoints());
        tvNumTotalCredits.play();
    }

    /**
     * Dismisses the popup only when the view is still attached and the popup is showing; an
     * exception from dismissing is printed rather than thrown.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (isAttached && popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
