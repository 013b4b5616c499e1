// Stand-in for EasyProtector's EmulatorCheckCallback (com.lahm.library) under the obfuscated names
// its caller uses: 肌緭 = findEmulator(info).
package com.lahm.library;

public interface u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550 {
    void 肌緭(String info);
}
