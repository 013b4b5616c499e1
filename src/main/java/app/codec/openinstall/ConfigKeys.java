/*
 * Decodes Base64 constants once, at class load. It keeps only keyPrefix and discards the other
 * decoded results.
 */
package app.codec.openinstall;

public class ConfigKeys {
    public static final String keyPrefix;

    static {
        Base64Codec.decode("cGxhdGZvcm1JZA==", 0);
        Base64Codec.decode("d2VjaGF0", 0);
        Base64Codec.decode("cXpvbmVfbQ==", 0);
        keyPrefix = Base64Codec.decode("LW9wZW5pbnN0YWxsLXBiLQ==", 0);
        Base64Codec.decode("LW9wZW5pbnN0YWxsLXl5Yi0=", 0);
    }
}
