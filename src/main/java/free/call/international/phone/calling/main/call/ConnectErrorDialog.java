/*
 * Declares a dialog type whose only constructor passes null to ActivityDialog and adds nothing
 * else.
 */
package free.call.international.phone.calling.main.call;

import com.free.base.dialog.ActivityDialog;

public class ConnectErrorDialog extends ActivityDialog {
    protected ConnectErrorDialog() {
        super(null);
    }
}
