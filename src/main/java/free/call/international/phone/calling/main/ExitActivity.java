package free.call.international.phone.calling.main;

import android.os.Handler;

import com.free.base.BaseActivity;

public class ExitActivity extends BaseActivity {

    private Handler handler = new Handler();

    public ExitActivity() {
        super(2131558439);
    }

    @Override
    protected void initViews() {
        // The activity closes itself 500 ms after its views are set up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Back is ignored so the screen cannot be left early before the delayed finish.
     */
    @Override
    public void onBackPressed() {
    }
}
