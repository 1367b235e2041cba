/*
 * Connects the bottom sheet's view fields and click handlers to the views inside a given root
 * view. The constructor looks up each required view by id, casts it, and assigns it to the target.
 * It also attaches click listeners: the country label calls onSelectCountry, and the call and
 * close buttons call onClick. unbind reverses all of this and works only once.
 */
package free.call.international.phone.calling.main.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.base.view.CustomTimeView;
import com.free.base.view.WatchView;

import org.pjsip.pjsua2.app.R;

public class CallInfoBottomSheet_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and that null is how a second unbind is detected.
     */
    private CallInfoBottomSheet target;

    /**
     * The clicked views are kept here so unbind can detach their listeners; the close button has
     * no field on the target.
     */
    private View viewCountryName;
    private View viewCall;
    private View viewClose;

    /**
     * Each findRequired lookup throws if the id is missing from source, and the message names the
     * field or method that needed it. Views are assigned straight into the target's protected
     * fields, which is why this class sits in the same package.
     */
    public CallInfoBottomSheet_ViewBinding(final CallInfoBottomSheet target, View source) {
        this.target = target;

        target.callBtnProgress = Utils.findRequiredViewAsType(source, R.id.call_btn_progress, "field 'callBtnProgress'", ProgressBar.class);
        target.tvCallingWithNumber = Utils.findRequiredViewAsType(source, R.id.tv_calling_with_number, "field 'tvCallingWithNumber'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_country_name, "field 'tvCountryName' and method 'onSelectCountry'");
        target.tvCountryName = Utils.castView(view, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        viewCountryName = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectCountry(v);
            }
        });
        target.tvCountryInfo = Utils.findRequiredViewAsType(source, R.id.tv_country_info, "field 'tvCountryInfo'", TextView.class);
        target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'ivCountryFlag'", ImageView.class);
        target.tvPointsPrice = Utils.findRequiredViewAsType(source, R.id.tv_points_price, "field 'tvPointsPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClick'");
        target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", TextView.class);
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvReceiverNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_number, "field 'tvReceiverNumber'", TextView.class);
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        target.tvCallingTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_calling_total_points, "field 'tvCallingTotalPoints'", TextView.class);
        target.tvCallingTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tv_calling_time_remaining, "field 'tvCallingTimeRemaining'", TextView.class);
        target.customTimeView = Utils.findRequiredViewAsType(source, R.id.custom_view_remote_time, "field 'customTimeView'", CustomTimeView.class);
        target.watchView = Utils.findRequiredViewAsType(source, R.id.watch_view, "field 'watchView'", WatchView.class);
        // Only the listener is bound here; the close button has no matching field on the target.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CallInfoBottomSheet target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.callBtnProgress = null;
        target.tvCallingWithNumber = null;
        target.tvCountryName = null;
        target.tvCountryInfo = null;
        target.ivCountryFlag = null;
        target.tvPointsPrice = null;
        target.btnCall = null;
        target.tvReceiverNumber = null;
        target.tvContactName = null;
        target.tvCallingTotalPoints = null;
        target.tvCallingTimeRemaining = null;
        target.customTimeView = null;
        target.watchView = null;

        // Listeners are removed so the views no longer hold a reference back to the fragment.
        viewCountryName.setOnClickListener(null);
        viewCountryName = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
