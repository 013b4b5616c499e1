// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth), which no registry serves:
// the SDK's log switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
