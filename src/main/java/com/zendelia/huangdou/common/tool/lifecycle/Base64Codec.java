/*
 * Converts between bytes and Base64 text with '=' padding. encode packs each group of up to three
 * bytes into four characters. decode gathers 6-bit values from a reverse table, filled once at
 * class load, and emits a byte whenever eight bits are ready.
 */
package com.zendelia.huangdou.common.tool.lifecycle;

public class Base64Codec {
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    private static byte[] decodeTable = new byte[256];

    static {
        for (int i = 0; i < 256; ++i) {
            // Unset entries stay -1, so decode skips '=' and any other character outside the
            // alphabet.
            decodeTable[i] = -1;
        }
        for (int i = 'A'; i <= 'Z'; ++i) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; ++i) {
            decodeTable[i] = (byte) (26 + i - 'a');
        }
        for (int i = '0'; i <= '9'; ++i) {
            decodeTable[i] = (byte) (52 + i - '0');
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    public static char[] encode(byte[] data) {
        char[] out = new char[((data.length + 2) / 3) * 4];

        for (int i = 0, index = 0; i < data.length; i += 3, index += 4) {
            int quad = 0;
            int trip = 0;

            quad |= (data[i] & 0xFF);
            quad <<= 8;

            if ((i + 1) < data.length) {
                quad |= (data[i + 1] & 0xFF);
                trip |= 1;
            }
            quad <<= 8;
            if ((i + 2) < data.length) {
                quad |= (data[i + 2] & 0xFF);
                trip |= 2;
            }
            // Bit 1 of trip marks a second byte and bit 2 a third; the single byte 0x4D gives quad
            // 0x4D0000, trip 0 and the output "TQ==".
            out[index + 3] = alphabet[((trip & 2) == 0 ? 64 : quad & 0x3f)];
            quad >>= 6;
            out[index + 2] = alphabet[(trip == 0 ? 64 : quad & 0x3f)];
            quad >>= 6;
            out[index + 1] = alphabet[quad & 0x3f];
            quad >>= 6;
            out[index + 0] = alphabet[quad & 0x3f];
        }
        return out;
    }

    public static byte[] decode(char[] data) {
        // Each four characters give up to three bytes, minus one per trailing '=', so "TQ==" gives
        // 3 - 2 = 1. Skipped characters still count here, so any other character in the input
        // makes the final length check throw.
        int len = ((data.length + 3) / 4) * 3;
        if (data.length > 0 && data[data.length - 1] == '=')
            --len;
        if (data.length > 1 && data[data.length - 2] == '=')
            --len;
        final byte[] out = new byte[len];

        int shift = 0;
        int accum = 0;
        int index = 0;

        for (int ix = 0; ix < data.length; ix++) {
            int value = decodeTable[data[ix] & 0xFF];

            if (value >= 0) {
                accum <<= 6;
                shift += 6;
                accum |= value;
                if (shift >= 8) {
                    shift -= 8;
                    // Only the eight bits just above shift are read, so high bits that overflow
                    // out of accum do not matter.
                    out[index++] = (byte) ((accum >> shift) & 0xff);
                }
            }
        }

        if (index != out.length)
            throw new Error("miscalculated data length!");
        return out;
    }

}
