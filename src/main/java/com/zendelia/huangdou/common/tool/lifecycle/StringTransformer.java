/*
 * Removes the dashes from a UUID string.
 */
package com.zendelia.huangdou.common.tool.lifecycle;

/**
 * Turns a UUID string into the form the device id is kept in: its hex digits without dashes.
 */
public class StringTransformer {
    public static String transform(String uuid) {
        // A 36-character UUID loses its four dashes and keeps 32 characters; a null uuid throws
        // NullPointerException.
        return uuid.replace("-", "");
    }
}
