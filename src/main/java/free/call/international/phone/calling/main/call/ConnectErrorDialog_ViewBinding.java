/*
 * Binding for ConnectErrorDialog: the constructor finds btn_ok and casts it to TextView, then
 * throws instead of returning.
 */
package free.call.international.phone.calling.main.call;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pjsip.pjsua2.app.R;

public class ConnectErrorDialog_ViewBinding implements Unbinder {
  public ConnectErrorDialog_ViewBinding(ConnectErrorDialog target, View source) {
    TextView btnOk = Utils.castView(Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'"), R.id.btn_ok, "field 'btnOk'", TextView.class);
    // The dialog has no btnOk field to bind the view to.
    throw null;
  }

  @Override
  public void unbind() {
    // Always throws, reporting the bindings as already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
