package com.free.base.bean;

import android.text.TextUtils;

/**
 * One SIP server of the sign-in reply. enport, when set, is the port of the encrypted transport.
 */
public class ServersBean {

    private String host;
    /**
     * Ports are text as sent; parse them before using them as numbers.
     */
    private String port;
    private String enport;
    private String prefix;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getEnport() {
        return enport;
    }

    public void setEnport(String enport) {
        this.enport = enport;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Calls go through the encrypted port when the server gives one.
     */
    public boolean isEnMode() {
        // An empty enport counts as unset, the same as null.
        return !TextUtils.isEmpty(enport);
    }

    public String getFinalPort() {
        // Example: port "5060" with enport "" gives "5060"; with enport "5061" it gives "5061".
        return isEnMode() ? enport : port;
    }
}
