// Stand-in helper (no pjsua2 class): the SIP URI checks of the stand-in's accounts and calls. A
// SIP URI reads "sip:[user@]host[:port]" (or "sips:"); an account id needs the user part.
package org.pjsip.pjsua2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SipUris {
    private static final Pattern SIP_URI =
            Pattern.compile("sips?:(?:([^@\\s:<>;]+)@)?([A-Za-z0-9](?:[A-Za-z0-9.-]*[A-Za-z0-9])?)(?::(\\d{1,5}))?");

    private SipUris() {
    }

    static boolean isSipUri(String uri) {
        return match(uri, false);
    }

    static boolean isAccountId(String uri) {
        return match(uri, true);
    }

    private static boolean match(String uri, boolean needsUser) {
        if (uri == null) {
            return false;
        }
        Matcher m = SIP_URI.matcher(uri);
        if (!m.matches() || (needsUser && m.group(1) == null)) {
            return false;
        }
        return m.group(3) == null || Integer.parseInt(m.group(3)) <= 65535;
    }
}
