/*
 * Links CallLogOperationDialog to its layout: assigns tvName and attaches debounced listeners to
 * the root view and the edit, copy and delete buttons. Each listener forwards to the dialog's
 * onClick. The four clickable views are kept so unbind can clear their listeners along with
 * tvName.
 */
package free.call.international.phone.calling.main.call;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pjsip.pjsua2.app.R;

public class CallLogOperationDialog_ViewBinding implements Unbinder {
  private CallLogOperationDialog target;

  /**
   * The root view is clickable too, so clicks it receives reach onClick, where the default branch
   * closes the dialog.
   */
  private View dialogRootView;

  private View btnEdit;

  private View btnCopy;

  private View btnDelete;

  public CallLogOperationDialog_ViewBinding(final CallLogOperationDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source, so the layout must contain all five
    // ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_root_view, "method 'onClick'");
    dialogRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    btnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    btnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    btnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallLogOperationDialog target = this.target;
    // Fails on a second call because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    dialogRootView.setOnClickListener(null);
    dialogRootView = null;
    btnEdit.setOnClickListener(null);
    btnEdit = null;
    btnCopy.setOnClickListener(null);
    btnCopy = null;
    btnDelete.setOnClickListener(null);
    btnDelete = null;
  }
}
