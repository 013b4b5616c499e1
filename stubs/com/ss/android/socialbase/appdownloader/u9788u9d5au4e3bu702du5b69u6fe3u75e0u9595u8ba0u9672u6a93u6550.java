// Stand-in for the com.ss.android downloader SDK (not served): only what the in-tree com.ss.android fragment uses; nothing in the app calls it.
package com.ss.android.socialbase.appdownloader;

public class u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550 {
    public static class u65deu838du7661 {
    }
}
