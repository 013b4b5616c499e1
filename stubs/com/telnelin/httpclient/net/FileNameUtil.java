// Stand-in for the telnelin download queue (com.telnelin.httpclient), of which only part is in the tree:
// the file name (without extension) that a URL is downloaded under: the MD5 of the URL, so
// different links never share a file.
package com.telnelin.httpclient.net;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileNameUtil {
    public static String getFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
