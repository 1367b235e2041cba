package windialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.free.ads.bean.AdObject;
import com.free.base.dialog.ActivityDialog;

import app.ads.AdManager;
import app.ads.render.AdDispatcher;

import org.pjsip.pjsua2.app.R;

/**
 * The "you win" dialog that goes with a reward: it carries the cached "voip_win" native ad, and
 * closes from its close button or the ad's own close.
 */
public class WinDialog extends ActivityDialog implements View.OnClickListener {

    public WinDialog(Activity activity) {
        super(activity, R.style.dialog_untransparent);
        // The back key closes the dialog as well.
        setCancelable(true);
        setContentView(R.layout.dialog_win);
        findViewById(R.id.win_close).setOnClickListener(this);
        ViewGroup container = findViewById(R.id.win_ad_container);
        // Only an ad already in the cache is shown. With none, the dialog opens without an ad and
        // nothing here loads one.
        AdObject adObject = AdManager.getInstance().getCachedAd("voip_win");
        if (adObject != null) {
            // The ad's own close dismisses the dialog, just like the close button.
            AdDispatcher.display(adObject, container, 0, v -> dismiss());
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
