/*
 * Wires the sheet's cancel and confirm buttons to its onClick through debounced listeners. It
 * keeps both views so unbind can detach them; no fields of the sheet are assigned.
 */
package free.call.international.phone.calling.main.call;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pjsip.pjsua2.app.R;

public class CallLogDetailBottomSheet_ViewBinding implements Unbinder {
  private CallLogDetailBottomSheet target;

  private View btnCancel;

  private View btnConfirm;

  public CallLogDetailBottomSheet_ViewBinding(CallLogDetailBottomSheet target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in source, or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallLogDetailBottomSheet target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
