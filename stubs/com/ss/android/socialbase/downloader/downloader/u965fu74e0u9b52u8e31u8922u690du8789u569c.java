// Stand-in for the com.ss.android downloader SDK (not served): only what the in-tree com.ss.android fragment uses; nothing in the app calls it.
package com.ss.android.socialbase.downloader.downloader;

public class u965fu74e0u9b52u8e31u8922u690du8789u569c {
}
