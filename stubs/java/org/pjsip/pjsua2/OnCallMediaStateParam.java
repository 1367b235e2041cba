// Stand-in for pjsua2's OnCallMediaStateParam: the parameter of Call.onCallMediaState (read the
// media from Call.getInfo().getMedia()).
package org.pjsip.pjsua2;

public class OnCallMediaStateParam {
}
