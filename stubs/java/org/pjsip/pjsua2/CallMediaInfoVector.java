// Stand-in for pjsua2's CallMediaInfoVector: a call's media list.
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.List;

public class CallMediaInfoVector {
    private final List<CallMediaInfo> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public CallMediaInfo get(int i) {
        return items.get(i);
    }

    void add(CallMediaInfo item) {
        items.add(item);
    }
}
