/*
 * Shows a summary screen after a call ends. On every resume it takes the current call record from
 * SipManager, copies it into a CallLogBean, and shows one of two panels: a credits-not-enough
 * panel when launched with the auto-hangup flag, otherwise the call's duration and credit cost.
 * The toolbar navigation button and the back key both go through handleExit, which may show an
 * interstitial ad before finishing. The two buttons send the user to MainActivity's credits screen
 * with a detail code and then close this screen.
 */
package free.call.international.phone.calling.main.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog.Calls;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;
import app.api.ServerClient;
import app.codec.KeyPrefixer;
import app.credit.AppSettings;
import app.sip.SipManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.base.CallDialogActivity;
import com.free.base.bean.CallLogBean;

import free.call.international.phone.calling.main.MainActivity;
import free.call.international.phone.calling.model.CallRecord;

import gate.AdGate;

import org.pjsip.pjsua2.app.R;

public class CallDetailNewActivity extends CallDialogActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.call_detail_fl)
    protected FrameLayout detailLayout;
    @BindView(R.id.layout_credits_not_enough)
    protected LinearLayout creditsNotEnoughLayout;
    @BindView(R.id.layout_call_info)
    protected RelativeLayout callInfoLayout;

    @BindView(R.id.tvTotalCredits)
    protected TextView tvTotalCredits;
    @BindView(R.id.tvRates)
    protected TextView tvRates;
    @BindView(R.id.tvCreditsNeed)
    protected TextView tvCreditsNeed;
    @BindView(R.id.tv_phone_number)
    protected TextView tvPhoneNumber;
    @BindView(R.id.tvInviteBonusCredits)
    protected TextView tvInviteBonusCredits;
    @BindView(R.id.tv_credits_cost)
    protected TextView tvCreditsCost;
    @BindView(R.id.tv_call_duration)
    protected TextView tvCallDuration;

    @BindView(R.id.layout_rate_us)
    protected FrameLayout rateUsLayout;

    /**
     * Built in bindCallRecord; both panel methods dereference it, so they run only after a
     * non-null record has been copied.
     */
    private CallLogBean callLog;
    private boolean autoHangup;
    /**
     * -1 when the extra is absent, as with startWithAutoHangup; any value of 0 or less falls back
     * to AppSettings.getPoints() in showCreditsNotEnough.
     */
    private int restCredits;
    /**
     * Defaults to true when the extra is absent, so startWithAutoHangup launches always take the
     * ad path on exit.
     */
    private boolean showExitAd;

    public CallDetailNewActivity() {
        super(R.layout.activity_call_detail);
    }

    /**
     * Sets only the auto-hangup flag, so rest credits read as -1 and the exit ad stays enabled.
     */
    public static void startWithAutoHangup(Context context, boolean autoHangup) {
        Intent intent = new Intent(context, CallDetailNewActivity.class);
        intent.putExtra("key_auto_hangup", autoHangup);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, int requestCode, boolean autoHangup, int restCredits, boolean showExitAd) {
        Intent intent = new Intent(context, CallDetailNewActivity.class);
        intent.putExtra("key_auto_hangup", autoHangup);
        intent.putExtra("key_rest_credits", restCredits);
        intent.putExtra("key_show_exit_ad", showExitAd);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        // Must run before setSupportActionBar, since toolbar is null until the binding fills it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleExit();
            }
        });
        ServerClient.getInstance().register(null);
        autoHangup = getIntent().getBooleanExtra("key_auto_hangup", false);
        restCredits = getIntent().getIntExtra("key_rest_credits", -1);
        showExitAd = getIntent().getBooleanExtra("key_show_exit_ad", true);
        // The string resource holds markup that Html.fromHtml renders as styled text.
        tvInviteBonusCredits.setText(Html.fromHtml(getString(R.string.call_detail_invite_tips)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on every resume keeps the panels in step with the latest record; a null record
        // leaves the views as they were.
        bindCallRecord(SipManager.getInstance().getCurrentCallRecord());
        showRateUsIfEligible();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    private void showRateUsIfEligible() {
        int duration = SipManager.getInstance().getLastCallDuration();
        // Requires the ad gate, a last call longer than 10 units of getLastCallDuration, and the
        // inherited isResumed flag.
        if (AdGate.isEnabled() && duration > 10 && isResumed) {
            rateUsLayout.setVisibility(View.VISIBLE);
            showRateTipsFragment(R.id.layout_rate_us, 1);
        }
    }

    @OnClick({R.id.btn, R.id.btnInviteFriends})
    public void onClick(View view) {
        // Each button maps to its own detail code, 10004 or 10005, which switchToCredits forwards
        // to MainActivity.
        switch (view.getId()) {
            case R.id.btnInviteFriends: {
                switchToCredits(10004);
                break;
            }
            case R.id.btn: {
                switchToCredits(10005);
                break;
            }
        }
    }

    private void switchToCredits(int detail) {
        Intent i = new Intent(this, MainActivity.class);
        // Both the action and the extra key are built through KeyPrefixer.prefixKey; finish()
        // afterwards removes this screen from the back stack.
        i.setAction(KeyPrefixer.prefixKey(".SWITCH_CREDITS_FRAGMENT"));
        i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        i.putExtra(KeyPrefixer.prefixKey(".SWITCH_CREDITS_FRAGMENT_DETAIL"), detail);
        startActivity(i);
        finish();
    }

    private void handleExit() {
        if (showExitAd) {
            // finish is passed as the ad callback and the method returns early, so the activity
            // closes when the ad manager calls back rather than at once.
            AdManager.getInstance().showAd(this, "voip_startpage", this::finish);
            return;
        }
        finish();
    }

    private void bindCallRecord(CallRecord recordCall) {
        if (recordCall == null) {
            return;
        }
        callLog = new CallLogBean();
        callLog.setName(recordCall.getDisplayName());
        callLog.setNumber(recordCall.getPhoneNumber());
        callLog.setDate(recordCall.getCreateTime());
        callLog.setDuration(recordCall.getDuration());
        // Every record bound here is marked outgoing and internal, whatever the source record
        // holds.
        callLog.setType(Calls.OUTGOING_TYPE);
        callLog.setInternal(true);
        callLog.setRates(recordCall.getRates());
        if (autoHangup) {
            showCreditsNotEnough();
        } else {
            showCallInfo();
        }
    }

    private void showCallInfo() {
        creditsNotEnoughLayout.setVisibility(View.GONE);
        callInfoLayout.setVisibility(View.VISIBLE);
        int rates = callLog.getRates();
        // Each started 60-unit block of duration costs the full rate: duration 61 and rates 5 give
        // ceil(1.0167) = 2 blocks, so 10 credits; duration 0 gives 0.
        int credits = (int) Math.ceil(callLog.getDuration() * 1.0 / 60) * rates;
        tvPhoneNumber.setText(callLog.getName());
        tvCallDuration.setText(callLog.getFriendFormatDuraion());
        tvCreditsCost.setText(getString(R.string.credit_amount, credits));
    }

    private void showCreditsNotEnough() {
        creditsNotEnoughLayout.setVisibility(View.VISIBLE);
        callInfoLayout.setVisibility(View.GONE);
        // Prefers the balance passed by the launcher and falls back to the stored points when it
        // is 0 or less: restCredits -1 shows AppSettings.getPoints().
        int tempRestCredits = restCredits > 0 ? restCredits : AppSettings.getPoints();
        tvTotalCredits.setText(getString(R.string.credit_amount, tempRestCredits));
        int rates = callLog.getRates();
        tvRates.setText(getString(R.string.call_rates, rates));
        // Shortfall against one rate unit, never negative: balance 3 and rates 5 give 2; balance 7
        // gives 0.
        int creditsNeed = tempRestCredits < rates ? rates - tempRestCredits : 0;
        tvCreditsNeed.setText(getString(R.string.credit_amount, creditsNeed));
    }
}
