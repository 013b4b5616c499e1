// Stand-in for the install-tracking SDK internals under app.* (not served): only what the in-tree app.* fragment uses; nothing in the app calls it.
package app.codec.core;

public class FallbackData {
    public byte[] bytes;

    public void write(byte[] bytes) {
        this.bytes = bytes;
    }

    public FallbackData copy() {
        FallbackData copy = new FallbackData();
        copy.bytes = bytes == null ? null : bytes.clone();
        return copy;
    }
}
