/*
 * Shows a brief exit screen that closes itself half a second after its views are set up and
 * ignores the back button in the meantime.
 */
package free.call.international.phone.calling.main;

import android.os.Handler;

import com.free.base.BaseActivity;

import org.pjsip.pjsua2.app.R;

public class ExitActivity extends BaseActivity {

    private Handler handler = new Handler();

    public ExitActivity() {
        super(R.layout.activity_exit);
    }

    @Override
    protected void initViews() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
    }
}
