/*
 * Drives SIP calling through the pjsua2 wrapper: to log in it asks the app server for a temporary
 * SIP phone number and password, registers a pjsua2 account with them, then places one outgoing
 * call at a time and reports call progress back to the server. It is a lazy singleton and also the
 * MyAppObserver handed to MyApp, so registration and call-state callbacks arrive here.
 * fetchSipPhone does nothing without a call record, so the working order is setCurrentCallRecord,
 * loginSipServer, wait for the SipRegEvent posted on EventBus, then makeCall. app, currentCall,
 * account and accountConfig are public static and shared with other code, and server settings come
 * from the server list saved in preferences.
 */
package app.sip;

import app.callback.SipPhoneCallback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.free.base.bean.ServersBean;
import com.free.base.bean.response.GetSipPhoneResponse;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.ToastUtils;
import com.free.base.helper.util.Utils;

import app.credit.AppSettings;
import app.credit.HttpClientHolder;

import org.greenrobot.eventbus.EventBus;

import app.http.HttpCallback;

import free.call.international.phone.calling.main.call.CallActivity;
import free.call.international.phone.calling.model.CallRecord;
import free.call.international.phone.calling.model.DataManager;

import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.app.MyAccount;
import org.pjsip.pjsua2.app.MyApp;
import org.pjsip.pjsua2.app.MyAppObserver;
import org.pjsip.pjsua2.app.MyBuddy;
import org.pjsip.pjsua2.app.MyCall;
import org.pjsip.pjsua2.app.R;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import app.codec.HexXorCodec;
import app.codec.UrlBuilder;

import event.SipRegEvent;

import app.analytics.Analytics;

import logging.Logger;

import app.audio.AudioHelper;

public class SipManager implements MyAppObserver {
    private static volatile SipManager instance;
    /**
     * Created and initialised once by loginSipServer and kept afterwards; refreshNetwork does
     * nothing until then.
     */
    public static MyApp app;
    /**
     * The single call in progress: set by makeCall before dialing, cleared when the call reaches
     * DISCONNECTED or dialing throws. notifyCallState ignores every other call.
     */
    public static MyCall currentCall;
    private CallRecord currentCallRecord;
    /**
     * Set true only by a successful registration while regPending; isSipReady also requires
     * account and accountConfig.
     */
    private boolean sipReady;
    private int callIndex;
    /**
     * True from loginSipServer until a registration result or a fetch failure clears it; only
     * results arriving while it is set post a SipRegEvent.
     */
    private boolean regPending;
    /**
     * Built on the first successful login and reused by later ones; logoutSipServer deletes it
     * together with accountConfig and nulls both.
     */
    public static MyAccount account;
    public static AccountConfig accountConfig;

    /**
     * Holds the latest registration text from notifyRegState; cleared when a login applies new
     * credentials.
     */
    private String statusMessage = "";

    private SipManager() {

    }

    /**
     * Example: a record with +44 20 7946 0958 gives contact "+44 20 7946 0958" and target "+44";
     * target is null when the number cannot be parsed.
     */
    public static Bundle createCallBundle(CallRecord callRecord) {
        Bundle bundle = new Bundle();
        String phoneNumber = callRecord.getPhoneNumber();
        bundle.putString("contact", phoneNumber);
        bundle.putString("target", PhoneNumbers.getCountryCallingCode(phoneNumber));

        return bundle;
    }

    /**
     * Releases the temporary SIP phone on the server once a call ends. The stored SIP phone is
     * cleared before the request goes out, so it is gone whatever the server answers.
     */
    private void deleteSipPhone() {
        String url = String.format(Locale.US, "m=delsipphone&phone=%s", AppSettings.getSipPhone());
        String urlWithSuffix = UrlBuilder.buildDefaultUrl(AppSettings.getBaseUrl(), url);
        Logger.e("delSipPhone = " + urlWithSuffix);
        AppSettings.clearSipPhone();

        Request request = new Request.Builder().url(urlWithSuffix).build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(Response response) {
                Logger.e("delSipPhone onError code: " + response.code());
            }

            @Override
            public void onFailure(Exception e) {
                Logger.e("delSipPhone onFail: " + e.getMessage());

            }

            @Override
            public void onSuccess(Response response) {
                try {
                    // The body is decoded with HexXorCodec before JSON parsing; on errcode 0 the
                    // points value replaces the stored points, and a missing errcode or
                    // non-numeric points value is only logged.
                    String data = HexXorCodec.decodeHex(response.body().string());
                    Logger.e("delSipPhone onSuccess " + data);
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    if (jsonObject.containsKey("errcode")) {
                        int errcode = jsonObject.getInteger("errcode");
                        if (errcode == 0) {
                            int points = Integer.parseInt(jsonObject.getString("points"));
                            AppSettings.setPoints(points);
                        }

                    }
                } catch (Exception e) {
                    Logger.e("delSipPhone onSuccess: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Double-checked lazy singleton; instance is volatile, so the outer null check sees only a
     * fully built object.
     */
    public static SipManager getInstance() {
        if (instance == null) {
            synchronized (SipManager.class) {
                if (instance == null) {
                    instance = new SipManager();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards network changes to pjsua2, but only once loginSipServer has created app.
     */
    public static void refreshNetwork() {
        if (null != app) {
            app.handleNetworkChange();
        }
    }
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
    public void setRegPending(boolean b) {
        regPending=b;
    }
    public boolean isRegPending() {
        return regPending;
    }

    /**
     * The argument goes straight to setMicrophoneMute, so true mutes the microphone; the audio
     * mode is set to MODE_IN_CALL first.
     */
    public void setMicMute(boolean isOpen){
        AudioManager audioManager = (AudioManager)Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            AudioHelper.needsCallMode();
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setMicrophoneMute(isOpen);
        }
    }

    /**
     * Same audio mode handling as setMicMute; true routes call audio to the loudspeaker.
     */
    public void setSpeakerphone(boolean bEnabled) {
        AudioManager audioManager = (AudioManager)Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            AudioHelper.needsCallMode();
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(bEnabled);
        }
    }

    public void setSipReady(boolean sipReady) {
        this.sipReady = sipReady;
    }

    public MyCall getCurrentCall() {
        return currentCall;
    }

    public CallRecord getCurrentCallRecord() {
        return currentCallRecord;
    }

    public int getCallIndex() {
        return callIndex;
    }

    public String getCurrentTimezone() {
        return PreferenceHelper.getInstance().getString("key_current_tz");
    }

    /**
     * Only the first entry of the saved server list is used; null when nothing is saved or the
     * list is empty.
     */
    public ServersBean getServerBean() {
        String serversJson = PreferenceHelper.getInstance().getString("key_server_list");
        List<ServersBean> serverBeans = JSONObject.parseArray(serversJson, ServersBean.class);
        if (null != serverBeans && !serverBeans.isEmpty()) {
            return serverBeans.get(0);
        } else {
            return null;
        }
    }

    public int getLastCallDuration() {
        return PreferenceHelper.getInstance().getInt("key_last_call_duration");
    }

    /**
     * makeCall puts this prefix in place of a number's leading +; with no server or an empty
     * prefix, "00" is used, so +4420 becomes 004420.
     */
    public String getPrefix() {
        ServersBean serverBean = getServerBean();
        String prefix = serverBean != null ? serverBean.getPrefix() : null;
        if (TextUtils.isEmpty(prefix)) {
            prefix = "00";
        }

        return prefix;
    }

    /**
     * Asks the server for a temporary SIP phone number and password tied to the current record's
     * number. HTTP errors and transport failures only show a toast and do not reach the callback;
     * a missing response, a non-zero errcode or a decode or parse exception calls onFailure, and
     * errcode 0 calls onSuccess.
     */
    public void fetchSipPhone(SipPhoneCallback sipPhoneCallback) {
        Logger.e("currentCallRecord = " + currentCallRecord);
        if (null == currentCallRecord) {
            return;
        }
        String tel = currentCallRecord.getPhoneNumber();
        String url = String.format(Locale.ENGLISH, "m=getsipphone&phone=%s", tel);
        // The referrer code is cleared before the request is sent, whatever its outcome.
        AppSettings.clearReferrerCode();

        String urlWithSuffix = UrlBuilder.buildDefaultUrl(AppSettings.getBaseUrl(), url);
        Request request = new Request.Builder()
                .tag("http_tag_get_sip_phone")
                .url(urlWithSuffix)
                .build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(Response response) {
                Logger.e("delSipPhone onError code: " + response.code());
                ToastUtils.showShortResId(R.string.sip_server_login_failed);
            }

            @Override
            public void onFailure(Exception e) {
                Logger.e("delSipPhone onFail: " + e.getMessage());
                ToastUtils.showShortResId(R.string.sip_server_login_failed);
            }

            @Override
            public void onSuccess(Response response) {
                try {
                    String data = HexXorCodec.decodeHex(response.body().string());

                    GetSipPhoneResponse getSipPhoneResponse = JSONObject.parseObject(data, GetSipPhoneResponse.class);
                    if (null != getSipPhoneResponse) {
                        int errcode = getSipPhoneResponse.getErrcode();
                        if (errcode == 0) {
                            if (sipPhoneCallback != null) {
                                sipPhoneCallback.onSuccess(getSipPhoneResponse);
                            }
                        } else {
                            if (sipPhoneCallback != null) {
                                sipPhoneCallback.onFailure();
                            }
                        }
                    } else  {
                        if (sipPhoneCallback != null) {
                            sipPhoneCallback.onFailure();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (sipPhoneCallback != null) {
                        sipPhoneCallback.onFailure();
                    }
                }
            }
        });
    }

    /**
     * Hangs up with SIP status 603 Decline and only prints a failure. Audio is reset even with no
     * call, and currentCall stays set until notifyCallState sees DISCONNECTED.
     */
    public void hangupCall() {
        Logger.e("hangupCall...");
        if (null != currentCall){
            CallOpParam prm1 = new CallOpParam();
            prm1.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
            try {
                currentCall.hangup(prm1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        resetAudio();
    }


    @Override
    public void notifyBuddyState(MyBuddy buddy) {

    }

    @Override
    public void notifyCallMediaState(MyCall call) {

    }

    @Override
    public void notifyCallState(MyCall call) {
        // Only the call started by makeCall is handled; events for any other call, or with no
        // current call, are dropped.
        if (getCurrentCall() == null || call.getId() != getCurrentCall().getId()) {
            return;
        }

        // info stays null if getInfo throws; the message below is still sent with a null payload,
        // and both server reports are skipped.
        CallInfo info = null;
        try {
            info = call.getInfo();
            Logger.e("notifyCallState state = " + info.getStateText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Handler callHandler = CallActivity.callHandler;
        if (null != callHandler) {
            // Message code 2 carries the CallInfo to CallActivity's handler; nothing is sent while
            // that handler is unset.
            Message message = Message.obtain(callHandler, 2, info);
            message.sendToTarget();
        }

        // CONFIRMED means the call was answered, so the server is told the SIP phone is connected.
        if (info != null && info.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            reportCallEstablished();
        }
        // On DISCONNECTED the SIP phone is released on the server and currentCall cleared, which
        // lets makeCall dial again.
        if (info != null && info.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            deleteSipPhone();
            currentCall = null;
        }
    }
    /**
     * Tells the server the SIP phone's call is connected; the response is only logged and errors
     * are ignored.
     */
    private void reportCallEstablished() {
        String url = String.format(Locale.US, "m=connectsipphone&phone=%s", AppSettings.getSipPhone());
        String urlWithSuffix = UrlBuilder.buildDefaultUrl(AppSettings.getBaseUrl(), url);
        Logger.e("reportCallEstablish = " + urlWithSuffix);

        Request request = new Request.Builder().url(urlWithSuffix).build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(Response response) {
                
            }

            @Override
            public void onFailure(Exception e) {
                
            }

            @Override
            public void onSuccess(Response response) {
                try {
                    String data = HexXorCodec.decodeHex(response.body().string());
                    Logger.e("reportCallEstablish response = " + data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void notifyChangeNetwork() {
    }

    @Override
    public void notifyIncomingCall(MyCall call) {
        Logger.e("notifyIncomingCall call = " + call);
    }

    /**
     * Ends the pending registration as failed and tells the screens waiting for it.
     */
    private void postRegFailure() {
        // regPending is cleared first so no later registration result for this login is reported
        // again.
        setRegPending(false);
        SipRegEvent event = new SipRegEvent();
        event.success = false;
        EventBus.getDefault().post(event);
        setSipReady(false);
    }

    /**
     * Points the account at accId and replaces its credentials with the phone number and password.
     */
    private static void setAccountCredentials(String accId, String phoneNumber, String password) {
        // The same URI serves as the account ID and the registrar.
        accountConfig.setIdUri(accId);
        accountConfig.getRegConfig().setRegistrarUri(accId);
        AuthCredInfoVector creds = accountConfig.getSipConfig().getAuthCreds();
        creds.clear();
        // An empty phone number leaves the account with no credentials at all.
        if (!phoneNumber.equals("")) {
            // Realm "*" lets the credential answer any realm, and data type 0 marks the password
            // as plain text.
            creds.add(new AuthCredInfo("Digest", "*", phoneNumber, 0, password));
        }
    }

    /**
     * 注册是否成功
     */
    @Override
    public void notifyRegState(pjsip_status_code code, String reason, int expiration) {
        Logger.e("notifyRegState code = " + code + " codeSwigValue = " + code.swigValue() + " reason = " + reason + " expiration = " + expiration);

        // Expiration 0 means unregistration. Any 2xx code counts as success: 200 / 100 = 2, while
        // 403 / 100 = 4 fails.
        String msg_str = (expiration==0) ? "Unregistration" : "Registration";
        if (code.swigValue()/100==2) {
            msg_str += " successful";
        } else {
            msg_str += " failed: " + reason;
            // Failure is reported only for a registration this class is waiting on; later failures
            // only update the message.
            if (isRegPending()) {
                postRegFailure();
                Analytics.logResult("sip", String.valueOf(code));
            }
        }
        Logger.debug("msg_str = " + msg_str);
        setStatusMessage(msg_str);

        // A successful unregistration (expiration 0) does not count as login, so only a 2xx
        // registration while pending marks SIP ready and posts the success event.
        if (expiration!=0 && code.swigValue()/100==2 && isRegPending()) {
            setRegPending(false);
            SipRegEvent event = new SipRegEvent();
            event.success = true;
            setSipReady(true);
            EventBus.getDefault().post(event);
            Analytics.logResult("sip", "success");
        }
    }

    /**
     * Needs both a successful registration and an existing account and config; logoutSipServer
     * clears all three.
     */
    public boolean isSipReady() {
        return this.sipReady && account != null && accountConfig != null;
    }

    public void loginSipServer() {
        // regPending is set before the server check, so a later registration result from this
        // login is reported through SipRegEvent.
        setRegPending(true);

        final ServersBean serverBean = getServerBean();
        Logger.e("serverBean = " + serverBean);
        if (null == serverBean) {
            ToastUtils.showShortResId(R.string.sip_server_login_failed);
            return;
        } 

        // MyApp is created with this instance as observer only once; later logins reuse it.
        if (null == app) {
            app = new MyApp();
            app.init(this);
        }
        fetchSipPhone(new SipPhoneCallback() {
            @Override
            public void onFailure() {
                if (isRegPending()) {
                    postRegFailure();
                }
            }

            @Override
            public void onSuccess(GetSipPhoneResponse getSipPhoneResponse) {
                String phoneNumber = getSipPhoneResponse.getPhone();
                String password = getSipPhoneResponse.getPassword();
                // Saved because deleteSipPhone, reportCallEstablished and reportCallingHeartBeat
                // send this number back to the server.
                AppSettings.setSipPhone(phoneNumber);

                // The account is built only on the first login; later logins reuse account.cfg and
                // apply the new phone number and password returned by the server to it.
                if (account == null) {
                    accountConfig = new AccountConfig();
                    // Example: phone 1001 with host h and final port 5060 gives sip:1001@h:5060.
                    String accId = String.format("sip:%s@%s:%s", phoneNumber, serverBean.getHost() , serverBean.getFinalPort());

                    // Account priority 1 is set only in en mode.
                    if (serverBean.isEnMode()) {
                        SipManager.accountConfig.setPriority(1);
                    }

                    setAccountCredentials(accId, phoneNumber, password);
                    // ICE is turned off, and the video settings below send and show video
                    // automatically for this account.
                    accountConfig.getNatConfig().setIceEnabled(false);


                    accountConfig.getVideoConfig().setAutoTransmitOutgoing(true);
                    accountConfig.getVideoConfig().setAutoShowIncoming(true);
                    account = app.addAcc(accountConfig);
                } else {
                    // Later logins edit the existing config in place with the new number and
                    // password, keeping the earlier settings.
                    accountConfig = account.cfg;
                    setAccountCredentials(String.format("sip:%s@%s:%s", phoneNumber, serverBean.getHost() , serverBean.getFinalPort()), phoneNumber, password);
                }

                SipManager.getInstance().setStatusMessage("");
                try {
                    // modify runs on both paths and applies the new ID, registrar and credentials;
                    // a failure is only printed, and nothing here posts a SipRegEvent.
                    account.modify(accountConfig);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                Analytics.logEvent("sip");
            }
        });
    }

    /**
     * Deletes the native account and config and nulls them; app and regPending are left as they
     * are, and nothing happens if no account exists.
     */
    public void logoutSipServer() {
        Logger.e("logoutSipServer");
        if(account != null) {
            account.delete();
            SipManager.accountConfig.delete();
            account = null;
            SipManager.accountConfig = null;
            setSipReady(false);
        }

    }

    /**
     * Only one call at a time. currentCall is set and the call screen opened before dialing, so
     * state callbacks can already match it. If dialing throws, the native call is deleted and
     * currentCall cleared, so a later makeCall can dial again.
     */
    public void makeCall() {
        if (!isSipReady()) {
            ToastUtils.showShortResId(R.string.sip_server_login_failed);
            return;
        }
        if (currentCall != null) {
            return;
        }
        // Calling specified URI
        final ServersBean serverBean = getServerBean();
        if (currentCallRecord == null || serverBean == null) {
            return;
        }

        String phoneNumber = currentCallRecord.getPhoneNumber();
        // Only the first + is replaced: with prefix 00, +8613800000000 becomes 008613800000000.
        phoneNumber = phoneNumber.replaceFirst("\\+", getPrefix());
        String port;
        // The en port is used when set; otherwise the plain port.
        if (TextUtils.isEmpty(serverBean.getEnport())) {
            port = serverBean.getPort();
        } else {
            port = serverBean.getEnport();
        }
        String uri = String.format("sip:%s@%s:%s", phoneNumber, serverBean.getHost(), port);

        Logger.e("destinationUrl = " + uri);

        // Call ID -1 makes a new outgoing call object on the logged-in account.
        MyCall call = new MyCall(account, -1);

        // false builds the parameter without pjsua2's default call settings.
        CallOpParam prm = new CallOpParam(false);
        currentCall = call;
        CallActivity.startActivity(Utils.getApp());
        try {
            call.makeCall(uri, prm);
        } catch (Exception e) {
            e.printStackTrace();
            call.delete();
            currentCall = null;
            return;
        }

        // The record is saved only after dialing returns without an exception.
        DataManager.saveCallRecord(currentCallRecord);
    }

    /**
     * Tells the server the SIP phone is still in a call; the tag marks these requests, and the
     * response is only logged.
     */
    public void reportCallingHeartBeat() {
        String url = String.format(Locale.US, "m=reportsipphone&phone=%s", AppSettings.getSipPhone());
        String urlWithSuffix = UrlBuilder.buildDefaultUrl(AppSettings.getBaseUrl(), url);

        Logger.e("reportCallingHeartBeat = " + urlWithSuffix);

        Request request = new Request.Builder()
                .url(urlWithSuffix)
                .tag("tag_report_calling_heart_beat").build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(Response response) {

            }

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(Response response) {
                try {
                    String data = HexXorCodec.decodeHex(response.body().string());
                    Logger.e("reportCallingHeartBeat response = " + data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike setMicMute, MODE_IN_CALL is set only when AudioHelper.needsCallMode returns true;
     * speaker and mute are turned off in both cases.
     */
    public void resetAudio() {
        AudioManager audioManager = (AudioManager)Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (AudioHelper.needsCallMode()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);
        }
    }

    /**
     * Read by fetchSipPhone and makeCall, so it must be set before loginSipServer and makeCall.
     */
    public void setCurrentCallRecord(CallRecord callRecord) {
        this.currentCallRecord = callRecord;
    }

    public void setCallIndex(int callIndex) {
        this.callIndex = callIndex;
    }

    public void setCurrentTimezone(String currentTimezone) {
        PreferenceHelper.getInstance().putString("key_current_tz", currentTimezone);
    }

    /**
     * Stored in preferences under the key getLastCallDuration reads.
     */
    public void setLastCallDuration(int lastCallDuration) {
        PreferenceHelper.getInstance().putInt("key_last_call_duration", lastCallDuration);
    }
}
