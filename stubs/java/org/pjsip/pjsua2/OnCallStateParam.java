// Stand-in for pjsua2's OnCallStateParam: the parameter of Call.onCallState (read the new state
// from Call.getInfo()).
package org.pjsip.pjsua2;

public class OnCallStateParam {
}
