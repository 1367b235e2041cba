// Stand-in for pjsua2's Account: a SIP account on the Endpoint (created after libInit). There is no
// network: create (when the config registers on add), modify and setRegistration(true) "register"
// and post the result to onRegState on the main looper. It is 200 OK with the configured expiry
// for a well-formed id ("sip:user@host[:port]") and registrar ("sip:[user@]host[:port]") and a
// Digest credential with a user name and password; 400 Bad Request for a malformed URI; 401
// Unauthorized without such a credential. setRegistration(false) unregisters (200, expiry 0).
package org.pjsip.pjsua2;

import android.os.SystemClock;
import android.text.TextUtils;

public class Account {
    private static int nextId;

    private final Object regToken = new Object();
    private int id = -1;
    private boolean valid;
    private String idUri = "";
    private String registrarUri = "";
    private boolean regIsActive;
    private pjsip_status_code regStatus = pjsip_status_code.PJSIP_SC_NULL;
    private String regStatusText = "";
    private int regExpiresSec;
    private OnRegStateParam pendingRegistration;

    public Account() {
    }

    public void create(AccountConfig cfg) throws Exception {
        create(cfg, false);
    }

    public void create(AccountConfig cfg, boolean makeDefault) throws Exception {
        Endpoint endpoint = Endpoint.instance();
        if (!endpoint.isInitialized()) {
            throw new Exception("pjsua is not initialized (call libInit first)");
        }
        if (valid) {
            throw new Exception("the account is already created");
        }
        // Ids only grow and are never reused here; pjsua's account ids are slots that are reused
        // after delete.
        id = nextId++;
        valid = true;
        endpoint.accounts.add(this);
        Endpoint.log(4, "Account " + cfg.getIdUri() + " added with id " + id);
        apply(cfg, cfg.getRegConfig().getRegisterOnAdd());
    }

    public void modify(AccountConfig cfg) throws Exception {
        requireValid();
        apply(cfg, true);
    }

    public void setRegistration(boolean renew) throws Exception {
        requireValid();
        if (TextUtils.isEmpty(registrarUri)) {
            throw new Exception("the account has no registrar");
        }
        if (renew) {
            postRegistration(pendingRegistration);
        } else {
            postRegistration(new OnRegStateParam(pjsip_status_code.PJSIP_SC_OK, "OK", 0));
        }
    }

    public AccountInfo getInfo() throws Exception {
        requireValid();
        return new AccountInfo(id, idUri, regIsActive, regStatus, regStatusText, regExpiresSec);
    }

    public boolean isValid() {
        return valid;
    }

    public int getId() {
        return id;
    }

    /** Removes the account; a registration result not yet delivered is dropped. */
    public void delete() {
        if (valid) {
            valid = false;
            Endpoint.HANDLER.removeCallbacksAndMessages(regToken);
            if (Endpoint.current() != null) {
                Endpoint.current().accounts.remove(this);
            }
        }
    }

    public void onRegState(OnRegStateParam prm) {
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    String getIdUri() {
        return idUri;
    }

    /** Registers again if the account is registered (the endpoint's IP address changed). */
    void reRegister() {
        if (valid && regIsActive) {
            postRegistration(pendingRegistration);
        }
    }

    void invalidate() {
        valid = false;
    }

    private void requireValid() throws Exception {
        if (!valid) {
            throw new Exception("invalid account (not created or deleted)");
        }
    }

    /** Takes the config's values now, as pjsua copies them; registers if asked and a registrar is set. */
    private void apply(AccountConfig cfg, boolean register) {
        idUri = cfg.getIdUri();
        registrarUri = cfg.getRegConfig().getRegistrarUri();
        pendingRegistration = evaluate(cfg);
        if (register && !TextUtils.isEmpty(registrarUri)) {
            postRegistration(pendingRegistration);
        }
    }

    private static OnRegStateParam evaluate(AccountConfig cfg) {
        if (!SipUris.isAccountId(cfg.getIdUri()) || !SipUris.isSipUri(cfg.getRegConfig().getRegistrarUri())) {
            return new OnRegStateParam(pjsip_status_code.PJSIP_SC_BAD_REQUEST, "Bad Request", 0);
        }
        AuthCredInfoVector creds = cfg.getSipConfig().getAuthCreds();
        for (int i = 0; i < creds.size(); i++) {
            AuthCredInfo cred = creds.get(i);
            if ("digest".equalsIgnoreCase(cred.getScheme()) && !TextUtils.isEmpty(cred.getUsername())
                    && !TextUtils.isEmpty(cred.getData())) {
                return new OnRegStateParam(pjsip_status_code.PJSIP_SC_OK, "OK",
                        (int) cfg.getRegConfig().getTimeoutSec());
            }
        }
        return new OnRegStateParam(pjsip_status_code.PJSIP_SC_UNAUTHORIZED, "Unauthorized", 0);
    }

    private void postRegistration(final OnRegStateParam prm) {
        Endpoint.HANDLER.removeCallbacksAndMessages(regToken);
        Endpoint.HANDLER.postAtTime(() -> {
            regStatus = prm.getCode();
            regStatusText = prm.getReason();
            regExpiresSec = prm.getExpiration();
            regIsActive = prm.getCode() == pjsip_status_code.PJSIP_SC_OK && prm.getExpiration() > 0;
            Endpoint.log(4, "Registration of " + idUri + ": " + prm.getCode().swigValue() + " "
                    + prm.getReason() + ", expires " + prm.getExpiration());
            onRegState(prm);
        }, regToken, SystemClock.uptimeMillis());
    }
}
