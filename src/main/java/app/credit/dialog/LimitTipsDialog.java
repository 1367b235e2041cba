/*
 * Shows a tip dialog stating the wheel-of-fortune limit. Tapping either the root view or the go
 * button dismisses it through the shared onClick handler.
 */
package app.credit.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.free.base.R;
import com.free.base.dialog.ActivityDialog;
import com.free.base.helper.util.Utils;

import app.credit.AppSettings;

public class LimitTipsDialog extends ActivityDialog implements View.OnClickListener {

	public LimitTipsDialog(Activity context) {
		super(context, R.style.dialog_untransparent);

		setupViews();
	}

	private void setupViews() {
		setContentView(R.layout.tips_dialog_layout);
		
		TextView tvDesc = (TextView) findViewById(R.id.wheel_fortune_desc);
		// The string resource is formatted with the current limit from AppSettings, read once when
		// the dialog is built.
		tvDesc.setText(Utils.getApp().getString(R.string.wheel_fortune_limit_desc, AppSettings.getFortuneWheelLimit()));
		
		findViewById(R.id.dialog_root_view).setOnClickListener(this);
		findViewById(R.id.tv_go).setOnClickListener(this);
	}

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
