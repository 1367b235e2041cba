package org.pjsip.pjsua2.app;

import com.free.base.helper.util.PreferenceHelper;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.IpChangeParam;
import org.pjsip.pjsua2.LogEntry;
import org.pjsip.pjsua2.LogWriter;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.pjsip_transport_type_e;

import logging.Logger;

/**
 * The app's SIP stack: one pjsua2 endpoint with UDP and TCP transports on the port kept in
 * key_pjsip_sip_port, its log sent to the app's log, and the observer that gets its events.
 */
public class MyApp {
    /**
     * One endpoint shared by the whole process. Its lib calls must run in order: create, init,
     * transports, start.
     */
    public static Endpoint ep = new Endpoint();
    public static MyAppObserver observer;

    private static final LogWriter LOG_WRITER = new LogWriter() {
        @Override
        public void write(LogEntry entry) {
            Logger.d(entry.getMsg());
        }
    };

    public void init(MyAppObserver obs) {
        // Set before the stack starts, so events raised during or after init find an observer.
        observer = obs;
        try {
            ep.libCreate();
            EpConfig epConfig = new EpConfig();
            epConfig.getUaConfig().setUserAgent("Pjsua2 Android");
            // Whatever the level set here, each log line pjsua passes to the writer goes to
            // Logger.d, at debug level.
            epConfig.getLogConfig().setLevel(4);
            epConfig.getLogConfig().setWriter(LOG_WRITER);
            ep.libInit(epConfig);

            TransportConfig sipTpConfig = new TransportConfig();
            // A negative stored port is passed as 0, which leaves the port choice to the stack.
            // UDP and TCP share this config and so the same port.
            sipTpConfig.setPort(Math.max(0, PreferenceHelper.getInstance().getInt("key_pjsip_sip_port")));
            ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, sipTpConfig);
            ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TCP, sipTpConfig);
            ep.libStart();
        } catch (Exception e) {
            Logger.e("SIP stack init: " + e.getMessage());
        }
    }

    /** Creates the account; it registers when the config asks for it. Null if pjsua refuses it. */
    public MyAccount addAcc(AccountConfig cfg) {
        MyAccount account = new MyAccount(cfg);
        try {
            account.create(cfg);
        } catch (Exception e) {
            Logger.e("SIP account: " + e.getMessage());
            return null;
        }
        return account;
    }

    public void handleNetworkChange() {
        try {
            // Call after connectivity changes, so pjsua can act on the new IP address. Errors are
            // only logged.
            ep.handleIpChange(new IpChangeParam());
        } catch (Exception e) {
            Logger.e("SIP network change: " + e.getMessage());
        }
    }
}
