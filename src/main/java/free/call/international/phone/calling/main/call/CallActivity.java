/*
 * Drives the in-call screen for an outgoing SIP call. Call-state updates arrive as a CallInfo in a
 * message with what == 2 on the handler published in the static callHandler. They become status
 * text, analytics events and a running timer, and handleCallState keeps the previous state in
 * lastState so disconnect handling and the hang-up button can tell how far the call got. Once
 * answered, a one-second timer charges credit per started minute and hangs up automatically when
 * the budget is almost spent, while a ten-second loop pings the SIP server. hangUpAndShowDetail,
 * guarded to run once, ends the call and opens a detail screen, after a closing ad when one is
 * ready.
 */
package free.call.international.phone.calling.main.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.base.BaseActivity;
import com.free.base.bean.DialPlan;
import com.free.base.bean.ServersBean;
import com.free.base.dialog.ActivityDialog;
import com.free.base.dialog.SingleTitleDialog;
import com.free.base.helper.util.DateUtil;
import com.free.base.view.AddressText;
import com.free.base.view.NewNumberPad;

import free.call.international.phone.calling.model.CallRecord;
import free.call.international.phone.calling.model.DataManager;

import logging.Logger;

import app.ads.AdManager;
import app.codec.CallQualityReporter;
import app.codec.CountryFlags;
import app.codec.PingUtils;
import app.codec.TimeFormatter;
import app.codec.TimeZoneCalendar;
import app.credit.AppSettings;
import app.sip.PhoneNumbers;
import app.sip.SipManager;

import app.analytics.Analytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.app.R;
import org.pjsip.pjsua2.pjsip_inv_state;

/**
 * 拨打电话界面
 */
public class CallActivity extends BaseActivity implements Handler.Callback {

    /**
     * Latest CallInfo applied to the screen; being static, it outlives this activity instance.
     */
    private static CallInfo currentCallInfo;

    /**
     * Public static entry for call-state messages: initCall points it at callbackHandler, and
     * hangUpAndShowDetail and onDestroy set it back to null, so anything reading it sees null once
     * this screen is leaving.
     */
    public static Handler callHandler;

    @BindView(R.id.input_layout)
    protected LinearLayout inputLayout;

    @BindView(R.id.addr_input_text)
    protected AddressText addressText;

    @BindView(R.id.callerWrapper)
    protected RelativeLayout callerWrapper;

    @BindView(R.id.iv_country_flag)
    protected ImageView ivCountryFlag;

    @BindView(R.id.tv_country_name)
    protected TextView tvCountryName;

    @BindView(R.id.tv_call_info)
    protected TextView tvContactName;

    @BindView(R.id.tv_time)
    protected TextView tvTime;

    @BindView(R.id.tv_time_period)
    protected TextView tvTimePeriod;

    @BindView(R.id.tv_credit_balance)
    protected TextView tvCreditBalance;

    @BindView(R.id.tv_time_remaining)
    protected TextView tvTimeRemaining;

    @BindView(R.id.tv_calling_state)
    protected TextView tvCallingStatus;

    @BindView(R.id.tv_call_rate)
    protected TextView tvCallingRate;

    @BindView(R.id.dialActionLayout)
    protected RelativeLayout dialActionLayout;

    @BindView(R.id.answerInfoLayout)
    protected LinearLayout answerInfoLayout;

    @BindView(R.id.newNumberPad)
    protected NewNumberPad newNumberPad;

    @BindView(R.id.hideDialPadLayout)
    protected LinearLayout hideDialPadLayout;

    @BindView(R.id.hangupLayout)
    protected RelativeLayout hangupLayout;

    @BindView(R.id.tv_hide_dialpad)
    protected TextView tvHideDialPad;

    @BindView(R.id.iv_mute)
    protected ImageView ivMute;

    @BindView(R.id.iv_speaker)
    protected ImageView ivSpeaker;

    /**
     * Created during construction with this activity as its Callback, so every message posted to
     * it lands in handleMessage; the first ping run and the delayed hang-up after a disconnect are
     * queued here too.
     */
    private final Handler callbackHandler = new Handler(this);
    private Handler uiHandler;
    /**
     * Previous pjsip invite state as its swig integer; it starts at CALLING, so a disconnect
     * before any update is treated as a drop while dialing.
     */
    private int lastState = pjsip_inv_state.PJSIP_INV_STATE_CALLING.swigValue();
    /**
     * Elapsed-realtime millis when the call was confirmed; it stays -1 until then, which is why
     * hangUpAndShowDetail only saves a duration when it is positive.
     */
    private long connectedTime = -1;
    /**
     * Balance left after the charge computed on the latest timer tick; it stays -1 if the timer
     * never ran and is handed to the detail screen.
     */
    private int remainingCredits = -1;

    /**
     * Set in onDestroy; timerRunnable and idleCheckRunnable check it and stop re-posting
     * themselves.
     */
    private boolean released;

    /**
     * Lets hangUpAndShowDetail run only once, although the button, the back dialog, the auto
     * hang-up and a disconnect can all call it.
     */
    private boolean hungUp;

    private boolean speakerOn;

    private boolean muted;
    /**
     * Set when the CALLING state is seen; Call_Connect measures dialing time from it and is
     * skipped while it is still 0.
     */
    private long callingStartTime;
    private int remainingMinutes;
    /**
     * Keeps a once-a-minute callback pending on uiHandler until released is set; initCall removes
     * any earlier copy before scheduling, so only one chain runs.
     */
    private Runnable idleCheckRunnable = new Runnable() {

        @Override
        public void run() {
            if (!released) {
                uiHandler.postDelayed(this, 60 * 1000);
            }
        }
    };

    /**
     * Ticks once a second from the moment the call is answered. It stops when the call is hung up
     * (or after onDestroy sets released).
     */
    private Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            if (!released) {
                updateCallTimer();
                uiHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Set when updateCallTimer ends the call for lack of credit; it blocks a second automatic
     * hang-up and is passed on to the detail screen.
     */
    private boolean autoHangup;

    private SoundPool soundPool;
    private int connectSoundId;
    private int hangupSoundId;

    /**
     * Elapsed-realtime millis of the latest EARLY (ringing) update; Call_Start and Call_Reject
     * measure from it and are skipped while it is 0.
     */
    private long earlyStartTime;

    /**
     * Every 10 seconds until the activity is destroyed, starts a server ping. The first run is
     * posted on callbackHandler in onCreate and later runs go through uiHandler, which must be
     * assigned by then.
     */
    private Runnable pingRunnable = new Runnable() {

        @Override
        public void run() {
            if (!isDestroyed) {
                pingSipServer();
                uiHandler.postDelayed(this, 10 * 1000L);
            }
        }
    };

    public CallActivity() {
        super(R.layout.activity_call);
    }

    /**
     * Measures latency to the current SIP server off the main thread. Back on the main thread, it
     * reports call quality with that ping only if a call still exists. Exceptions from dumping or
     * reporting are caught and printed rather than thrown on the main thread.
     */
    private static class ServerPingTask extends AsyncTask<ServersBean, Void, Integer> {

        @Override
        protected Integer doInBackground(ServersBean... params) {
            // The float latency is truncated to an int, e.g. 48.7 becomes 48.
            float ping = PingUtils.getPingLatency(params[0].getHost());
            Logger.e("sip server ping = " + ping);
            return (int) ping;
        }

        @Override
        protected void onPostExecute(Integer ping) {
            super.onPostExecute(ping);

            // The call is looked up again here, not when the task started, so a call that ended
            // during the ping is not reported.
            Call currentCall = SipManager.getInstance().getCurrentCall();
            try {
                if (currentCall != null) {
                    //还没挂断的时候上报mos
                    String dumpWithMedia = currentCall.dump(true, " ");
                    Logger.e("callId = " + currentCall.getId() + " dumpWithMedia = \n\n" + dumpWithMedia + "\n\n");
                    CallRecord lastCall = SipManager.getInstance().getCurrentCallRecord();
                    Bundle bundle = SipManager.createCallBundle(lastCall);
                    String sipUser = AppSettings.getSipNumber();
                    // A fresh id built from the SIP number and the current time, so each
                    // ten-second report carries its own call_id even within one call.
                    String callId = sipUser + "_" + System.currentTimeMillis();
                    bundle.putString("call_id", callId);
                    bundle.putString("TX_ping", String.valueOf(ping));
                    CallQualityReporter.reportMos(dumpWithMedia, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the thread-pool executor, so a slow ping runs in parallel instead of queuing behind
     * other AsyncTasks on the default serial executor.
     */
    private void pingSipServer() {
        ServersBean serverBean = SipManager.getInstance().getServerBean();
        new ServerPingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverBean);
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CallActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no calling task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted rather than run directly, so the first ping happens only after onCreate has
        // finished.
        callbackHandler.post(pingRunnable);
        // A pool of at most two simultaneous streams on the music stream, holding the pick-up and
        // end-of-call sounds; it is released in onDestroy.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        connectSoundId = soundPool.load(this, R.raw.call_pickup, 0);
        hangupSoundId = soundPool.load(this, R.raw.call_end, 0);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly: the call ends only if the user confirms, and
        // cancel leaves everything as it was.
        SingleTitleDialog
                .showTitle(this, R.string.calling_hangup_tips)
                .setDialogButtonListener(new ActivityDialog.DialogButtonListener() {
                    @Override
                    public void onOkClicked() {
                        hangUpAndShowDetail();
                    }

                    @Override
                    public void onCancelClicked() {
                    }
                });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // uiHandler drives the timer, idle and ping loops. It must exist before initCall, which
        // schedules on it and may start the timer through handleCallState.
        uiHandler = new Handler();
        Logger.e("onCreate");
        initCall();
        AdManager.getInstance().loadPlace("voip_close");
        AdManager.getInstance().loadPlace("voip_startpage");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Ends the call in a fixed order: mark it done, detach the static handler, save the talked
     * duration, hang up and log out of SIP, stop the timer, then show the closing ad or go
     * straight to the detail screen. setResult runs before finish, so the caller receives
     * RESULT_OK.
     */
    public void hangUpAndShowDetail() {
        Logger.e("hangUpWithCallDetail...");
        if (hungUp) {
            return;
        }
        hungUp = true;
        hangupLayout.setEnabled(false);
        callHandler = null;
        CallRecord callRecord = SipManager.getInstance().getCurrentCallRecord();
        // The stored duration is the time from answer to now, as DateUtil.timeBetween computes it
        // with a 1000 ms unit; the same value feeds setLastCallDuration.
        if (connectedTime > 0 && callRecord != null) {
            long duration = DateUtil.timeBetween(SystemClock.elapsedRealtime(), connectedTime, 1000); // 通话结束时间 - 开始时间
            callRecord.setDuration(duration);
            DataManager.saveCallRecord(callRecord);
            SipManager.getInstance().setLastCallDuration((int) duration);
        }
        SipManager.getInstance().hangupCall();
        SipManager.getInstance().logoutSipServer();
        uiHandler.removeCallbacks(timerRunnable);

        Logger.e("startActivity call detail activity.");
        setResult(Activity.RESULT_OK);
        // With an ad ready, the detail screen opens from the ad's completion callback; otherwise
        // it opens at once. Either way the flag tells openCallDetail whether an ad was shown.
        boolean adReady = AdManager.getInstance().isAdReady("voip_close");
        if (adReady) {
            AdManager.getInstance().showAd(this, "voip_close", () -> openCallDetail(adReady));
        } else {
            openCallDetail(adReady);
        }
    }

    private void openCallDetail(boolean adShown) {
        // Request code 10001 identifies this launch. The last argument is true only when no
        // closing ad was shown here. finish removes the call screen, so going back from the detail
        // does not return to it.
        CallDetailNewActivity.startForResult(this, 10001, autoHangup, remainingCredits, !adShown);
        finish();
    }


    /**
     * Lowers the in-call voice stream rather than the media stream and shows the system volume UI.
     */
    private void decreaseVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }
    }

    private void increaseVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void updateCallInfoViews() {
        // Fills the pre-answer info from the stored balance and the current rate: for example, 25
        // points at a rate of 10 shows 2 minutes remaining, rounded down.
        int points = AppSettings.getPoints();
        tvCreditBalance.setText(getString(R.string.credit_amount, points));

        int callRate = SipManager.getInstance().getCallIndex();
        tvCallingRate.setText(getString(R.string.call_rates, callRate));

        int remainingTime = (int) Math.floor(points * 1.0 / callRate);
        remainingMinutes = remainingTime;
        tvTimeRemaining.setText(getString(R.string.calling_time_remaining, remainingTime));

        // Also shows the destination's local time, plus the country name and flag from the saved
        // dial plan when one exists.
        updateClock();
        DialPlan dialPlan = AppSettings.getInstance().getDialPlan();
        if (dialPlan != null) {
            tvCountryName.setText(dialPlan.getCountryName());
            ivCountryFlag.setImageBitmap(CountryFlags.getFlagBitmap(dialPlan.getCountryCode()));
        }

        CallRecord callRecord = SipManager.getInstance().getCurrentCallRecord();
        if (callRecord != null) {
            tvContactName.setText(PhoneNumbers.formatForDisplay(callRecord.getDisplayName()));
        }
    }

    private void updateCallTimer() {
        if (connectedTime == 0) {
            return;
        }
        // Seconds since the call was confirmed; everything below is keyed off this value, which
        // advances by about one per tick.
        long duration = DateUtil.timeBetween(SystemClock.elapsedRealtime(), connectedTime, 1000); // 通话结束时间 - 开始时间

        tvCallingStatus.setText(getString(R.string.call_state_in_call_time, TimeFormatter.formatDuration(duration)));

        // True at 0, 20, 40 s and so on, so the remote clock refreshes on the first tick and every
        // 20 seconds after.
        if (duration % 20 == 0) {
            Logger.e("20秒更新一次对方时间");
            updateClock();
        }

        // Heartbeat at 60, 120, 180 s and so on; the zero check skips the first tick.
        if (duration != 0 && duration % 60 == 0) {
            SipManager.getInstance().reportCallingHeartBeat();
        }

        //设置还能打多少分钟

        int callRate = SipManager.getInstance().getCallIndex();

        int points = AppSettings.getPoints();
        // Whole minutes elapsed. With the +1 below, a started minute is billed in full: at 45 s
        // this is 0 and the charge is one rate, at 61 s it is 1 and the charge is two rates.
        long minutes = DateUtil.timeBetween(SystemClock.elapsedRealtime(), connectedTime, 60 * 1000);
        // 按已开始的分钟计费
        long vol = (minutes + 1) * callRate;
        // Whole-minute budget in seconds less the seconds already talked. For example, 25 points
        // at a rate of 10 gives 2 full minutes, so 120 s; after 45 s this is 75. It uses the
        // balance from before this call's charge, so it runs ahead of the balance shown on screen.
        // A rate of 0 gives an unlimited budget.
        long remainingTime = (long) (Math.floor(points * 1.0 / callRate) * 60) - duration;
        // The balance shown is the stored points less the charge so far, kept in remainingCredits
        // for the detail screen; 25 points at rate 10 after 45 s gives 15.
        points = remainingCredits = (int) (points - vol);
        tvCreditBalance.setText(getString(R.string.credit_amount, points));
        // Minutes left at the displayed balance, rounded down; at 0 or below, the label switches
        // to the seconds countdown from remainingTime.
        int remainingMins = (int) Math.floor(points * 1.0 / callRate);
        remainingMinutes = remainingMins;
        if (remainingMins <= 0) {
            tvTimeRemaining.setText(getString(R.string.calling_time_remaining_secs, remainingTime));
        } else {
            tvTimeRemaining.setText(getString(R.string.calling_time_remaining, remainingMins));
        }

        // Vibrates on the ticks where exactly 20, 10 or 5 seconds of budget remain.
        long[] s20mins = new long[]{20, 10, 5};
        for (int i = 0; i < s20mins.length; i++) {
            if (remainingTime == s20mins[i]) {
                Logger.e("showAlertSoundAndVibrate");
                vibrateAlert();//剩余20,10,5秒时震动提示
            }
        }

        // Ends the call while 2 seconds of budget remain. autoHangup makes this happen once, and
        // onHangUpClicked(null) takes the same analytics and hang-up path as the button.
        if (remainingTime < 2) { //弄个保护时间,剩2秒时挂断
            if (!autoHangup) {
                autoHangup = true;
                onHangUpClicked(null);
            }
        }
    }

    private void vibrateAlert() {
        //余额不足时显示震动
        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null) {
            // Plays the 300, 100, 300 ms pattern once; -1 means no repeat.
            vib.vibrate(new long[]{300, 100, 300}, -1);
        }
    }

    /**
     * Shows the current time in the callee's timezone as a 12-hour clock, with the AM/PM marker in
     * its own view; both use the device's default locale.
     */
    @SuppressLint("SimpleDateFormat")
    private void updateClock() {
        Calendar calendar = TimeZoneCalendar.getCalendarInTimeZone(SipManager.getInstance().getCurrentTimezone());
        tvTime.setText(new SimpleDateFormat("hh:mm").format(calendar.getTime()));
        tvTimePeriod.setText(new SimpleDateFormat("a").format(calendar.getTime()));
    }

    /**
     * Prepares the screen for a call that may already be under way. It links the dial pad to the
     * input field, restarts the idle loop and publishes callbackHandler. It applies the current
     * call's state at once, so the screen reflects a state reached before it opened, and then
     * fills the info views.
     */
    protected void initCall() {
        newNumberPad.setAddressWidget(addressText);
        uiHandler.removeCallbacks(idleCheckRunnable);
        uiHandler.postDelayed(idleCheckRunnable, 60 * 1000);

        callHandler = callbackHandler;

        if (SipManager.currentCall != null) {
            try {
                currentCallInfo = SipManager.currentCall.getInfo();
                handleCallState(currentCallInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateCallInfoViews();
    }

    /**
     * Only messages with what == 2 are handled, and their obj must be a CallInfo; anything else
     * returns false, leaving the message unhandled.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2) {
            CallInfo callInfo = (CallInfo) message.obj;
            currentCallInfo = callInfo;
            handleCallState(currentCallInfo);
            return true;
        }
        return false;
    }

    /**
     * Maps one CallInfo onto the screen and analytics. States are compared by their swig integers,
     * relying on pjsip's ordering, in which every pre-answer state is below CONFIRMED. Whatever
     * branch runs, the status label ends up showing callState, and lastState takes this state.
     */
    private void handleCallState(CallInfo callInfo) {
        if (callInfo == null) {
            return;
        }
        Logger.e("callState = " + callInfo.getStateText() + " state = " +
                callInfo.getState().swigValue() + " lastReason = " + callInfo.getLastReason());

        String callState;
        // Pre-answer states such as dialing and ringing just show pjsip's state text.
        if (callInfo.getState().swigValue() < pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED.swigValue()) {
            callState = callInfo.getStateText();
            // Call_Make records the rate and the balance at dial time.
            if (callInfo.getState().swigValue() == pjsip_inv_state.PJSIP_INV_STATE_CALLING.swigValue()) {
                callingStartTime = SystemClock.elapsedRealtime();
                CallRecord currentCallRecord = SipManager.getInstance().getCurrentCallRecord();
                if (currentCallRecord != null) {
                    Bundle dataEvent = SipManager.createCallBundle(currentCallRecord);
                    dataEvent.putString("price", String.valueOf(SipManager.getInstance().getCallIndex()));
                    dataEvent.putString("credits", String.valueOf(AppSettings.getPoints()));
                    Analytics.logEvent("Call_Make", dataEvent);
                }
            } else if (callInfo.getState().swigValue() == pjsip_inv_state.PJSIP_INV_STATE_EARLY.swigValue()) {
                // Each EARLY update moves earlyStartTime forward, but Call_Connect is logged only
                // for the first one, measured from dialing.
                earlyStartTime = SystemClock.elapsedRealtime();
                CallRecord currentCallRecord = SipManager.getInstance().getCurrentCallRecord();

                if (currentCallRecord != null && callingStartTime != 0 && !connectEventSent) {
                    connectEventSent = true;
                    Bundle dataEvent = SipManager.createCallBundle(currentCallRecord);
                    long duration = DateUtil.timeBetween(SystemClock.elapsedRealtime(), callingStartTime, 1000);
                    dataEvent.putString("duration", String.valueOf(duration));
                    Analytics.logEvent("Call_Connect", dataEvent);

                }
            }
        } else if (callInfo.getState().swigValue() < pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED.swigValue()) {
            callState = "";
        } else {
            callState = callInfo.getStateText();
            if (callInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                callState = callInfo.getStateText();
                // This timestamp starts billing: updateCallTimer and the saved duration both count
                // from here, and the timer loop begins on uiHandler.
                connectedTime = SystemClock.elapsedRealtime();
                Logger.e("callConnectedTime = " + connectedTime);
                // This text is overwritten by the state text at the end of the method, and then by
                // the running timer on its first tick.
                tvCallingStatus.setText(R.string.call_state_in_call);
                uiHandler.post(timerRunnable);

                CallRecord currentCallRecord = SipManager.getInstance().getCurrentCallRecord();
                // Call_Start measures ringing time, from the latest EARLY update to the answer.
                if (currentCallRecord != null && earlyStartTime != 0) {
                    Bundle dataEvent = SipManager.createCallBundle(currentCallRecord);
                    long duration = DateUtil.timeBetween(SystemClock.elapsedRealtime(), earlyStartTime, 1000);
                    dataEvent.putString("duration", String.valueOf(duration));
                    Analytics.logEvent("Call_Start", dataEvent);
                }

            } else if (callInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                // What follows depends on the state before the disconnect: a drop while dialing, a
                // drop while ringing (logged as a rejection by the other side), or the end of an
                // answered call.
                callState = "Call disconnected: " + callInfo.getLastReason();

                if (lastState == pjsip_inv_state.PJSIP_INV_STATE_CALLING.swigValue()) {
                    String hangupReason = callInfo.getLastReason();
                    CallRecord currentCallRecord = SipManager.getInstance().getCurrentCallRecord();
                    if (currentCallRecord != null) {
                        Bundle dataEvent = SipManager.createCallBundle(currentCallRecord);
                        dataEvent.putString("reason", hangupReason);
                        Analytics.logEvent("Call_Disconnect", dataEvent);
                    }
                } else if (lastState == pjsip_inv_state.PJSIP_INV_STATE_EARLY.swigValue()) {
                    CallRecord currentCallRecord = SipManager.getInstance().getCurrentCallRecord();
                    if (currentCallRecord != null && earlyStartTime != 0) {
                        Bundle dataEvent = SipManager.createCallBundle(currentCallRecord);
                        long duration = DateUtil.timeBetween(SystemClock.elapsedRealtime(), earlyStartTime, 1000);
                        dataEvent.putString("duration", String.valueOf(duration));
                        dataEvent.putString("bywhom", "other");
                        Analytics.logEvent("Call_Reject", dataEvent);
                    }
                } else if (lastState == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED.swigValue()) {
                    //会话成功的
                    CallRecord currentCallRecord = SipManager.getInstance().getCurrentCallRecord();
                    // Cost is the rate times minutes rounded up: rate 10 and 61 s give ceil(61/60)
                    // = 2 minutes, so 20. The call is marked interrupt when that cost reaches the
                    // stored balance, otherwise success.
                    if (currentCallRecord != null && connectedTime != 0) {
                        Bundle dataEvent = SipManager.createCallBundle(currentCallRecord);
                        long duration = DateUtil.timeBetween(SystemClock.elapsedRealtime(), connectedTime, 1000);
                        dataEvent.putString("duration", String.valueOf(duration));

                        int points = AppSettings.getPoints();
                        dataEvent.putString("credits", String.valueOf(points));
                        long vol = (long) (SipManager.getInstance().getCallIndex() * Math.ceil(duration * 1.0f / 60));
                        dataEvent.putString("type", vol >= points ? "interrupt" : "success");
                        dataEvent.putString("cost", String.valueOf(vol));
                        Analytics.logEvent("Call_Finish", dataEvent);

                        Bundle creditEvent = new Bundle();
                        creditEvent.putString("source", "call");
                        creditEvent.putString("vol", String.valueOf(vol));
                        Analytics.logEvent("Credit_Consume", creditEvent);
                    }
                }

                // The detail screen opens one second after a disconnect; if the user has already
                // hung up, hungUp makes this call return at once.
                callbackHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hangUpAndShowDetail();
                    }
                }, 1000);
            }
        }

        tvCallingStatus.setText(callState);
        // Recorded last, so the disconnect branch above still compares against the previous state;
        // onHangUpClicked later reads this newest one.
        lastState = callInfo.getState().swigValue();
    }

    /**
     * Set when the first Call_Connect event is logged, so repeated EARLY updates do not log it
     * again.
     */
    private boolean connectEventSent;

    /**
     * Releases what this screen owns. It clears the static handler, sets released so the timer and
     * idle loops stop on their next run, and frees the sound pool. It also asks SIP to hang up, in
     * case the screen is destroyed without passing through hangUpAndShowDetail.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        callHandler = null;
        Logger.e("CallActivity onDestroy");
        if (!released) {
            released = true;
            if (uiHandler != null && idleCheckRunnable != null) {
                uiHandler.removeCallbacks(idleCheckRunnable);
            }
        }
        if (soundPool != null) {
            soundPool.release();
        }

        SipManager.getInstance().hangupCall();
    }

    /**
     * Switches to the keypad: the pad, its input line and the hide button appear, while caller
     * info, answer info and the call actions are hidden. onHideDialPadBtnClicked reverses exactly
     * these six views.
     */
    @OnClick(R.id.show_dialpad_btn)
    public void onShowDialPadBtnClicked(View view) {
        newNumberPad.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.VISIBLE);
        hideDialPadLayout.setVisibility(View.VISIBLE);
        answerInfoLayout.setVisibility(View.GONE);
        callerWrapper.setVisibility(View.GONE);
        dialActionLayout.setVisibility(View.GONE);
    }

    /**
     * Logs how the user ended the call, based on the last state seen, then hangs up; view is null
     * when called from the auto hang-up in updateCallTimer.
     */
    @OnClick(R.id.hangupLayout)
    public void onHangUpClicked(View view) {
        // Hanging up while ringing is logged as a rejection by this side.
        if (lastState == pjsip_inv_state.PJSIP_INV_STATE_EARLY.swigValue()) {
            CallRecord currentCallRecord = SipManager.getInstance().getCurrentCallRecord();
            if (currentCallRecord != null && earlyStartTime != 0) {
                Bundle dataEvent = SipManager.createCallBundle(currentCallRecord);
                long duration = DateUtil.timeBetween(SystemClock.elapsedRealtime(), earlyStartTime, 1000);
                dataEvent.putString("duration", String.valueOf(duration));
                dataEvent.putString("bywhom", "me");
                Analytics.logEvent("Call_Reject", dataEvent);
            }
        } else if (lastState == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED.swigValue()) {
            CallRecord currentCallRecord = SipManager.getInstance().getCurrentCallRecord();
            if (currentCallRecord != null && connectedTime != 0) {
                Bundle dataEvent = SipManager.createCallBundle(currentCallRecord);
                long duration = DateUtil.timeBetween(SystemClock.elapsedRealtime(), connectedTime, 1000);
                dataEvent.putString("duration", String.valueOf(duration));
                dataEvent.putString("credits", String.valueOf(AppSettings.getPoints()));
                // A manual end of an answered call is always logged as success, unlike the
                // disconnect path, which can mark it interrupt.
                dataEvent.putString("type", "success");
                long vol = (long) (SipManager.getInstance().getCallIndex() * Math.ceil(duration * 1.0f / 60));
                dataEvent.putString("cost", String.valueOf(vol));
                Analytics.logEvent("Call_Finish", dataEvent);

                Bundle creditEvent = new Bundle();
                creditEvent.putString("source", "call");
                creditEvent.putString("vol", String.valueOf(vol));
                Analytics.logEvent("Credit_Consume", creditEvent);
            }

        }
        hangUpAndShowDetail();
    }

    @OnClick(R.id.tv_hide_dialpad)
    public void onHideDialPadBtnClicked(View view) {
        newNumberPad.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        hideDialPadLayout.setVisibility(View.GONE);
        answerInfoLayout.setVisibility(View.VISIBLE);
        callerWrapper.setVisibility(View.VISIBLE);
        dialActionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The local muted flag is the only record of mute state: it starts false, each tap flips it
     * and sends it to SIP, and the icon's selected state follows it.
     */
    @OnClick(R.id.layout_call_mute)
    public void onToggleMute(View view) {
        muted = !muted;
        SipManager.getInstance().setMicMute(muted);
        ivMute.setSelected(muted);
    }

    /**
     * Same pattern as mute, for the loudspeaker.
     */
    @OnClick(R.id.layout_call_speaker)
    public void onToggleSpeaker(View view) {
        speakerOn = !speakerOn;
        SipManager.getInstance().setSpeakerphone(speakerOn);
        ivSpeaker.setSelected(speakerOn);
    }

    /**
     * Volume keys adjust the voice-call stream rather than whichever stream the system would pick.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                increaseVolume();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                decreaseVolume();
                break;
        }
        // The key event is still passed to the base class after the adjustment.
        return super.onKeyDown(keyCode, event);
    }
}
