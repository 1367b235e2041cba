// Stand-in for pjsua2's IpChangeParam: the parameter of Endpoint.handleIpChange (no settings used).
package org.pjsip.pjsua2;

public class IpChangeParam {
}
