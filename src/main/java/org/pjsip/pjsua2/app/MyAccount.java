package org.pjsip.pjsua2.app;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStateParam;

/**
 * A SIP account that keeps its config and hands its registration results and incoming calls to the
 * app's observer.
 */
public class MyAccount extends Account {
    public AccountConfig cfg;

    public MyAccount(AccountConfig config) {
        cfg = config;
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        // MyApp.observer must already be set by MyApp.init, or this throws when the first
        // registration result arrives.
        MyApp.observer.notifyRegState(prm.getCode(), prm.getReason(), prm.getExpiration());
    }

    @Override
    public void onIncomingCall(OnIncomingCallParam prm) {
        // The incoming call id is wrapped in a MyCall tied to this account and handed to the
        // observer.
        MyCall call = new MyCall(this, prm.getCallId());
        MyApp.observer.notifyIncomingCall(call);
    }
}
