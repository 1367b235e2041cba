// Stand-in for pjsua2's AuthCredInfoVector: a list of credentials.
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.List;

public class AuthCredInfoVector {
    private final List<AuthCredInfo> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public AuthCredInfo get(int i) {
        return items.get(i);
    }

    public void add(AuthCredInfo item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }
}
