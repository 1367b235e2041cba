/*
 * Connects a CallActivity to its inflated layout: the constructor looks up each required view
 * under source, stores it in the activity's fields, and attaches click listeners that forward to
 * the activity's handler methods. The five clickable views are also held in private fields,
 * because unbind needs them to detach those listeners later. unbind nulls every view field the
 * constructor filled, removes the listeners and drops its reference to the activity. A second
 * unbind throws, so it must be called at most once per instance.
 */
package free.call.international.phone.calling.main.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.base.view.AddressText;
import com.free.base.view.NewNumberPad;

import org.pjsip.pjsua2.app.R;

public class CallActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards is what marks the bindings as cleared.
   */
  private CallActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in
   * target.hangupLayout.
   */
  private View hangupView;

  private View hideDialPadView;

  private View muteView;

  private View speakerView;

  private View showDialPadView;

  public CallActivity_ViewBinding(final CallActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view found below.
    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has another type, so a layout lacking any of these ids fails here at bind time rather than
    // at a later use.
    target.newNumberPad = Utils.findRequiredViewAsType(source, R.id.call_new_number_pad, "field 'newNumberPad'", NewNumberPad.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.call_number, "field 'addressText'", AddressText.class);
    // A view that is both a field and a click target is found once untyped and then cast, and its
    // description names both the field and the handler so a failure points at either use.
    view = Utils.findRequiredView(source, R.id.layout_call_hangup, "field 'hangupLayout' and method 'onHangUpClicked'");
    target.hangupLayout = Utils.castView(view, R.id.layout_call_hangup, "field 'hangupLayout'", RelativeLayout.class);
    hangupView = view;
    // The anonymous listener captures the final constructor parameter, not this.target, so it
    // keeps reaching the activity until unbind detaches it; the debouncing base class filters
    // rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHangUpClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide_dial_pad, "field 'tvHideDialPad' and method 'onHideDialPadBtnClicked'");
    target.tvHideDialPad = Utils.castView(view, R.id.tv_hide_dial_pad, "field 'tvHideDialPad'", TextView.class);
    hideDialPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideDialPadBtnClicked(v);
      }
    });
    target.dialActionLayout = Utils.findRequiredViewAsType(source, R.id.action_panel, "field 'dialActionLayout'", RelativeLayout.class);
    target.callerWrapper = Utils.findRequiredViewAsType(source, R.id.caller_wrapper, "field 'callerWrapper'", RelativeLayout.class);
    target.answerInfoLayout = Utils.findRequiredViewAsType(source, R.id.answer_info_layout, "field 'answerInfoLayout'", LinearLayout.class);
    target.hideDialPadLayout = Utils.findRequiredViewAsType(source, R.id.hide_dial_pad_layout, "field 'hideDialPadLayout'", LinearLayout.class);
    target.tvCreditBalance = Utils.findRequiredViewAsType(source, R.id.tv_credit_balance, "field 'tvCreditBalance'", TextView.class);
    target.tvCallingRate = Utils.findRequiredViewAsType(source, R.id.tv_calling_rate, "field 'tvCallingRate'", TextView.class);
    target.tvTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'tvTimeRemaining'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    target.ivSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    target.tvCallingStatus = Utils.findRequiredViewAsType(source, R.id.tv_calling_status, "field 'tvCallingStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimePeriod = Utils.findRequiredViewAsType(source, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'ivCountryFlag'", ImageView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    // The mute, speaker and show-dial-pad layouts have no field in the activity; the private view
    // field is the only reference kept, and it exists just for unbind.
    view = Utils.findRequiredView(source, R.id.layout_call_mute, "method 'onToggleMute'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleMute(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_call_speaker, "method 'onToggleSpeaker'");
    speakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleSpeaker(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_show_dial_pad, "method 'onShowDialPadBtnClicked'");
    showDialPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowDialPadBtnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallActivity target = this.target;
    // Guards against a second unbind, which would otherwise write nulls into an activity that may
    // already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so any later call fails the guard, while the local copy
    // is still used below.
    this.target = null;

    target.newNumberPad = null;
    target.inputLayout = null;
    target.addressText = null;
    target.hangupLayout = null;
    target.tvHideDialPad = null;
    target.dialActionLayout = null;
    target.callerWrapper = null;
    target.answerInfoLayout = null;
    target.hideDialPadLayout = null;
    target.tvCreditBalance = null;
    target.tvCallingRate = null;
    target.tvTimeRemaining = null;
    target.tvContactName = null;
    target.ivMute = null;
    target.ivSpeaker = null;
    target.tvCallingStatus = null;
    target.tvTime = null;
    target.tvTimePeriod = null;
    target.ivCountryFlag = null;
    target.tvCountryName = null;

    // Removing each listener drops the activity reference the listener captured, letting the
    // activity be collected even if a view outlives it.
    hangupView.setOnClickListener(null);
    hangupView = null;
    hideDialPadView.setOnClickListener(null);
    hideDialPadView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    speakerView.setOnClickListener(null);
    speakerView = null;
    showDialPadView.setOnClickListener(null);
    showDialPadView = null;
  }
}
