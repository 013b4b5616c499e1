/*
 * Pairs optional primary data with fallback data. Writing and conversion to bytes use the primary
 * data when it is present and the fallback data otherwise. copy duplicates both parts, and clone
 * delegates to it.
 */
package app.codec.core;

public class Payload implements Cloneable {
    private final PrimaryData primary;

    private final FallbackData fallback;

    public Payload(FallbackData fallback) {
        this(null, fallback);
    }

    public Payload(PrimaryData primary, FallbackData fallback) {
        this.fallback = fallback;

        this.primary = primary;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * With a null primary the write goes to the fallback data, which must then be non-null.
     */
    public void write(byte[] bytes) {
        if (primary != null) {
            primary.write(bytes);
        } else {
            fallback.write(bytes);
        }
    }

    public Payload copy() {
        PrimaryData newPrimary = null;

        if (primary != null) {
            newPrimary = primary.copy();
        }

        // fallback.copy() is called without a null check, so copying requires a non-null fallback.
        return new Payload(newPrimary, fallback.copy());
    }

    public FallbackData getFallback() {
        return fallback;
    }

    public PrimaryData getPrimary() {
        return primary;
    }

    public byte[] toBytes() {
        if (primary != null) {
            return primary.toBytes();
        }

        return fallback.bytes;
    }
}
