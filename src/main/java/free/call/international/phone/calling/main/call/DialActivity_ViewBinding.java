/*
 * Looks up each view of the dial screen by id, stores it in the matching field of the target
 * activity, and gives three of those views debounced click listeners that forward to the
 * activity's onClick. unbind sets every field it filled back to null and removes those listeners.
 * Calling unbind a second time throws.
 */
package free.call.international.phone.calling.main.call;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.base.view.AddressText;
import com.free.base.view.CallButton;
import com.free.base.view.NumberPad;

import org.pjsip.pjsua2.app.R;

public class DialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private DialActivity target;

  /**
   * These three fields hold the clicked views themselves, kept only so unbind can detach their
   * listeners.
   */
  private View tvCallingCodeClickListener;
  private View tvCountryTitleClickListener;

  private View btnClearClickListener;

  public DialActivity_ViewBinding(DialActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing or the view has the wrong type,
    // with the quoted field name in the message.
    target.numberPad = Utils.findRequiredViewAsType(source, R.id.dialer_number_pad, "field 'numberPad'", NumberPad.class);
    target.numberPadControls = Utils.findRequiredViewAsType(source, R.id.number_pad_controls, "field 'numberPadControls'", ViewGroup.class);
    target.numberPadLayout = Utils.findRequiredViewAsType(source, R.id.number_pad_layout, "field 'numberPadLayout'", FrameLayout.class);
    target.callButton = Utils.findRequiredViewAsType(source, R.id.dial_pad_call, "field 'callButton'", CallButton.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", AddressText.class);
    View view;
    // The calling-code view is both a bound field and a click target, so it is found once, cast
    // for the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_calling_code, "field 'tvCallingCode' and method 'onClick'");
    target.tvCallingCode = Utils.castView(view, R.id.tv_calling_code, "field 'tvCallingCode'", TextView.class);
    tvCallingCodeClickListener = view;
    // Debouncing ignores a second click that comes too soon after the first, so rapid taps do not
    // open the country list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_title, "field 'tvCountryTitle' and method 'onClick'");
    target.tvCountryTitle = Utils.castView(view, R.id.tv_country_title, "field 'tvCountryTitle'", TextView.class);
    tvCountryTitleClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_call_logs, "field 'recyclerView'", RecyclerView.class);
    // The clear button gets a click listener but is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    btnClearClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above stops a repeat call before any field is
    // touched.
    this.target = null;

    target.numberPad = null;
    target.numberPadControls = null;
    target.numberPadLayout = null;
    target.callButton = null;
    target.addressText = null;
    target.tvCallingCode = null;
    target.tvCountryTitle = null;
    target.recyclerView = null;

    // Detaching the listeners drops their link to the activity once it is unbound.
    tvCallingCodeClickListener.setOnClickListener(null);
    tvCallingCodeClickListener = null;
    tvCountryTitleClickListener.setOnClickListener(null);
    tvCountryTitleClickListener = null;
    btnClearClickListener.setOnClickListener(null);
    btnClearClickListener = null;
  }
}
