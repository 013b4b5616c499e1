/*
 * Reads short, int and long values from a byte array in big- or little-endian order. Each read
 * method gathers its bytes so the most significant byte comes first, then passes them to the
 * matching to-method. That method masks each byte to its unsigned value and shifts it into place.
 */
package app.codec.core;

import java.nio.ByteOrder;

public class ByteUtils {
    // 高字节放在第一个参数
    public static int readInt(byte[] bytes, int offset, ByteOrder order) {
        byte a;
        byte b;
        byte c;
        byte d;
        // Any order other than LITTLE_ENDIAN, null included, is read as big-endian. Positions
        // offset through offset+3 must lie inside the array, or ArrayIndexOutOfBoundsException is
        // thrown.
        if (order == ByteOrder.LITTLE_ENDIAN) {
            // Example: bytes 01 02 03 04 read little-endian give a=04, b=03, c=02, d=01, so the
            // result is 0x04030201.
            a = bytes[offset + 3];
            b = bytes[offset + 2];
            c = bytes[offset + 1];
            d = bytes[offset];
        } else {
            a = bytes[offset];
            b = bytes[offset + 1];
            c = bytes[offset + 2];
            d = bytes[offset + 3];
        }
        return toInt(a, b, c, d);
    }

    public static long readLong(byte[] bytes, int offset, ByteOrder order) {
        byte a;
        byte b;
        byte c;
        byte d;
        byte e;
        byte f;
        byte g;
        byte h;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            a = bytes[offset + 7];
            b = bytes[offset + 6];
            c = bytes[offset + 5];
            d = bytes[offset + 4];
            e = bytes[offset + 3];
            f = bytes[offset + 2];
            g = bytes[offset + 1];
            h = bytes[offset];
        } else {
            a = bytes[offset];
            b = bytes[offset + 1];
            c = bytes[offset + 2];
            d = bytes[offset + 3];
            e = bytes[offset + 4];
            f = bytes[offset + 5];
            g = bytes[offset + 6];
            h = bytes[offset + 7];
        }

        return toLong(a, b, c, d, e, f, g, h);
    }

    public static short readShort(byte[] bytes, int offset, ByteOrder order) {
        byte a;
        byte b;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            a = bytes[offset + 1];
            b = bytes[offset];
        } else {
            a = bytes[offset];
            b = bytes[offset + 1];
        }
        return toShort(a, b);
    }

    public static int toInt(byte a, byte b, byte c, byte d) {
        // Masking with 0xff stops sign extension: byte 0x80 is -128, and without the mask it would
        // set every higher bit of the int.
        return (a & 0xff) << 24 | (b & 0xff) << 16 | (c & 0xff) << 8 | (d & 0xff);
    }

    public static long toLong(
            byte a,
            byte b,
            byte c,
            byte d,
            byte e,
            byte f,
            byte g,
            byte h) {
        // Each half is widened with the 0xffffffffL mask, so a negative low int cannot fill the
        // high 32 bits with ones.
        return (toInt(a, b, c, d) & 0xffffffffL) << 32 | (toInt(e, f, g, h) & 0xffffffffL);
    }

    public static short toShort(byte a, byte b) {
        // The high byte needs no mask because the cast keeps only the low 16 bits. The low byte is
        // masked so its sign bits do not overwrite a.
        return (short) ((a << 8) | (b & 0xff));
    }
}
