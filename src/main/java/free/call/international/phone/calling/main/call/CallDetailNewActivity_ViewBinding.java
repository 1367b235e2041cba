/*
 * Connects a CallDetailNewActivity to its inflated layout: the constructor fills the activity's
 * twelve view fields from source and attaches click listeners on the two buttons, both forwarding
 * to the activity's single onClick. The button views are kept privately so that unbind can detach
 * their listeners, then unbind nulls every field and drops the activity reference. A second unbind
 * throws.
 */
package free.call.international.phone.calling.main.call;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pjsip.pjsua2.app.R;

public class CallDetailNewActivity_ViewBinding implements Unbinder {
  private CallDetailNewActivity target;

  private View btnView;

  private View inviteFriendsView;

  public CallDetailNewActivity_ViewBinding(final CallDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has another
    // type, so a layout lacking one of these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.call_detail_fl, "field 'detailLayout'", FrameLayout.class);
    target.creditsNotEnoughLayout = Utils.findRequiredViewAsType(source, R.id.layout_credits_not_enough, "field 'creditsNotEnoughLayout'", LinearLayout.class);
    target.callInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_call_info, "field 'callInfoLayout'", RelativeLayout.class);
    target.tvTotalCredits = Utils.findRequiredViewAsType(source, R.id.tvTotalCredits, "field 'tvTotalCredits'", TextView.class);
    target.tvRates = Utils.findRequiredViewAsType(source, R.id.tvRates, "field 'tvRates'", TextView.class);
    target.tvCreditsNeed = Utils.findRequiredViewAsType(source, R.id.tvCreditsNeed, "field 'tvCreditsNeed'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvInviteBonusCredits = Utils.findRequiredViewAsType(source, R.id.tvInviteBonusCredits, "field 'tvInviteBonusCredits'", TextView.class);
    target.tvCreditsCost = Utils.findRequiredViewAsType(source, R.id.tv_credits_cost, "field 'tvCreditsCost'", TextView.class);
    target.tvCallDuration = Utils.findRequiredViewAsType(source, R.id.tv_call_duration, "field 'tvCallDuration'", TextView.class);
    target.rateUsLayout = Utils.findRequiredViewAsType(source, R.id.layout_rate_us, "field 'rateUsLayout'", FrameLayout.class);
    // The button has no field in the activity; btnView is its only reference and exists so unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both buttons share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btnInviteFriends, "method 'onClick'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallDetailNewActivity target = this.target;
    // A second unbind fails here instead of writing nulls into the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.detailLayout = null;
    target.creditsNotEnoughLayout = null;
    target.callInfoLayout = null;
    target.tvTotalCredits = null;
    target.tvRates = null;
    target.tvCreditsNeed = null;
    target.tvPhoneNumber = null;
    target.tvInviteBonusCredits = null;
    target.tvCreditsCost = null;
    target.tvCallDuration = null;
    target.rateUsLayout = null;

    // Detaching the listeners releases the activity reference each anonymous listener captured
    // from the constructor parameter.
    btnView.setOnClickListener(null);
    btnView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
  }
}
