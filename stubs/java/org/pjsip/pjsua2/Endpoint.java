// Stand-in for pjsua2's Endpoint: the SIP library's life cycle (libCreate, libInit, libStart,
// libDestroy), its transports, audio devices and log. There is no network and no thread: the
// stand-in's accounts and calls post their events on the main looper, and libDestroy drops the
// ones not yet delivered.
package org.pjsip.pjsua2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Endpoint {
    static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Endpoint instance;

    final List<Account> accounts = new ArrayList<>();
    private final AudDevManager audDevManager = new AudDevManager();
    private final List<TransportConfig> transports = new ArrayList<>();
    private EpConfig config;
    private boolean initialized;
    private boolean started;

    public Endpoint() {
    }

    public static Endpoint instance() throws Exception {
        if (instance == null) {
            throw new Exception("the library is not created (call libCreate first)");
        }
        return instance;
    }

    static Endpoint current() {
        return instance;
    }

    public void libCreate() throws Exception {
        if (instance != null) {
            throw new Exception("the library is already created");
        }
        // Only libCreate registers the instance here; in pjsua2 the constructor does, and throws
        // if one already exists.
        instance = this;
    }

    public void libInit(EpConfig cfg) throws Exception {
        if (instance != this || initialized) {
            throw new Exception("libInit needs a created, not yet initialized library");
        }
        config = cfg;
        initialized = true;
    }

    public int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) throws Exception {
        if (!initialized) {
            throw new Exception("the library is not initialized");
        }
        if (type == pjsip_transport_type_e.PJSIP_TRANSPORT_UNSPECIFIED || cfg.getPort() < 0 || cfg.getPort() > 65535) {
            throw new Exception("invalid transport " + type + " on port " + cfg.getPort());
        }
        transports.add(cfg);
        log(4, "SIP " + type + " transport created on port " + cfg.getPort());
        return transports.size() - 1;
    }

    public void libStart() throws Exception {
        if (!initialized) {
            throw new Exception("the library is not initialized");
        }
        started = true;
        log(3, "pjsua started");
    }

    public AudDevManager audDevManager() {
        return audDevManager;
    }

    /** The IP address changed: the registered accounts register again. */
    public void handleIpChange(IpChangeParam param) throws Exception {
        if (!started) {
            throw new Exception("the library is not started");
        }
        // Only accounts register again here; pjsua also restarts its transports and re-invites or
        // hangs up calls.
        for (Account account : new ArrayList<>(accounts)) {
            account.reRegister();
        }
    }

    public void libDestroy() throws Exception {
        if (instance != this) {
            return;
        }
        HANDLER.removeCallbacksAndMessages(null);
        for (Account account : accounts) {
            account.invalidate();
        }
        accounts.clear();
        transports.clear();
        initialized = false;
        started = false;
        instance = null;
    }

    public void delete() {
        // Nothing native to free in the stand-in.
    }

    boolean isInitialized() {
        return initialized;
    }

    long clockRate() {
        return config != null ? config.getMedConfig().getClockRate() : 16000;
    }

    /** Hands a log line to the configured writer when the level lets it through. */
    static void log(int level, String msg) {
        Endpoint endpoint = instance;
        if (endpoint == null || endpoint.config == null) {
            return;
        }
        LogConfig logConfig = endpoint.config.getLogConfig();
        if (logConfig.getWriter() != null && level <= logConfig.getLevel()) {
            logConfig.getWriter().write(new LogEntry(level, msg));
        }
    }
}
