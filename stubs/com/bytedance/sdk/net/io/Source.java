// Stand-in for the stream SDK's Source type (not served): type only, for the in-tree com.bytedance.sdk.stream.StreamSource; nothing in the app uses it.
package com.bytedance.sdk.net.io;

public interface Source {
}
