// Stand-in for the install-tracking SDK internals under app.* (not served): only what the in-tree app.* fragment uses; nothing in the app calls it.
package app.codec.core;

public class PrimaryData {
    private byte[] bytes;

    public void write(byte[] bytes) {
        this.bytes = bytes;
    }

    public PrimaryData copy() {
        PrimaryData copy = new PrimaryData();
        copy.bytes = bytes == null ? null : bytes.clone();
        return copy;
    }

    public byte[] toBytes() {
        return bytes;
    }
}
