/*
 * Connects CallLogDetailActivity to its layout. The constructor looks up each @BindView view and
 * assigns it straight into the activity's protected fields. It then attaches listeners to the
 * three @OnClick buttons, each forwarding to the activity's onClick. The button views are kept
 * here so unbind can detach their listeners; unbind also clears the activity's fields and works
 * only once.
 */
package free.call.international.phone.calling.main.call;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.base.view.ActivityTopToolBar;

import org.pjsip.pjsua2.app.R;

public class CallLogDetailActivity_ViewBinding implements Unbinder {
  private CallLogDetailActivity target;

  /**
   * Held only so unbind can remove the listener, because the activity keeps no field for these
   * three buttons.
   */
  private View contactDetailBtn;

  private View btnCall;

  private View callBtn;

  public CallLogDetailActivity_ViewBinding(final CallLogDetailActivity target, View source) {
    this.target = target;

    // These lookups throw IllegalStateException when an id is absent from source or has the wrong
    // type. The quoted strings only name the member in that message.
    View view;
    target.activityTopToolBar = Utils.findRequiredViewAsType(source, R.id.activity_top_toolbar, "field 'activityTopToolBar'", ActivityTopToolBar.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone_number, "field 'tvContactPhoneNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivContactCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_contact_country_flag, "field 'ivContactCountryFlag'", ImageView.class);
    target.tvContactCountry = Utils.findRequiredViewAsType(source, R.id.tv_contact_country_name, "field 'tvContactCountry'", TextView.class);
    target.openContactBtn = Utils.findRequiredViewAsType(source, R.id.open_contact_btn, "field 'openContactBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.contact_detail_btn, "method 'onClick'");
    contactDetailBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    btnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_btn, "method 'onClick'");
    callBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallLogDetailActivity target = this.target;
    // Nulling target first makes a second unbind fail here, before any cleared view is
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTopToolBar = null;
    target.tvContactName = null;
    target.tvContactPhoneNumber = null;
    target.recyclerView = null;
    target.ivContactCountryFlag = null;
    target.tvContactCountry = null;
    target.openContactBtn = null;

    contactDetailBtn.setOnClickListener(null);
    contactDetailBtn = null;
    btnCall.setOnClickListener(null);
    btnCall = null;
    callBtn.setOnClickListener(null);
    callBtn = null;
  }
}
