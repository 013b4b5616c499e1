// Stand-in for EasyProtector's VirtualCheckCallback (com.lahm.library) under the obfuscated names
// its caller uses: 肌緭 = findSuspect().
package com.lahm.library;

public interface u7974u569au6a7au8c0bu80acu9b27u8218_2 {
    void 肌緭();
}
