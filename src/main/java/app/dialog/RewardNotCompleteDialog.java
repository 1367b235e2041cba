/*
 * A cancelable dialog with no callback: a tap on the root view or the positive button only
 * dismisses it.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.free.base.dialog.ActivityDialog;

import org.pjsip.pjsua2.app.R;

public class RewardNotCompleteDialog extends ActivityDialog implements View.OnClickListener {

    public RewardNotCompleteDialog(Activity activity) {
        super(activity, R.style.dialog_untransparent);
        setCancelable(true);
        setupViews();
    }

    private void setupViews() {
        // The content view is set first so the lookups below find the views. The inherited
        // showAnim flag turns the show animation off.
        setContentView(R.layout.dialog_reward_not_complete);
        findViewById(R.id.rootView).setOnClickListener(this);
        findViewById(R.id.positive_button).setOnClickListener(this);
        showAnim = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rootView || id == R.id.positive_button) {
            dismiss();
        }
    }
}
