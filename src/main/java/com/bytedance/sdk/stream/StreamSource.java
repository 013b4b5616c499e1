/*
 * Interface pairing an open call, which returns a Source or throws IOException, with a release
 * call.
 */
package com.bytedance.sdk.stream;

import com.bytedance.sdk.net.io.Source;

import java.io.IOException;

public interface StreamSource {
    Source open() throws IOException;

    void release();
}
