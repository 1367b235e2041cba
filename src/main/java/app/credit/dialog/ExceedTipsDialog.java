/*
 * Shows a tip dialog whose description reads from a fixed string resource telling the user a
 * wheel-of-fortune count was exceeded. Only its go button dismisses it.
 */
package app.credit.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.free.base.R;
import com.free.base.dialog.ActivityDialog;
import com.free.base.helper.util.Utils;

public class ExceedTipsDialog extends ActivityDialog {

	public ExceedTipsDialog(Activity context) {
		super(context, R.style.dialog_untransparent);

		setupViews();
	}

	private void setupViews() {
		setContentView(R.layout.tips_dialog_layout);
		
		TextView tvDesc = (TextView) findViewById(R.id.wheel_fortune_desc);
		tvDesc.setText(Utils.getApp().getString(R.string.wheel_fortune_exceed_num_tips));
		
		findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExceedTipsDialog.this.dismiss();
            }
        });
	}
	
	
	
}
