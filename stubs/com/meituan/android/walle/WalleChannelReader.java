// Stand-in for Walle's WalleChannelReader (com.meituan.android.walle), which no registry serves:
// getChannelInfo. Walle writes the channel
// as JSON into an entry of the installed APK's signing block; this reads it back, and gives null
// when the package has no such entry (or no signing block, as under Robolectric).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    /** Id of the signing-block entry that holds the channel JSON. */
    private static final int CHANNEL_ENTRY_ID = 0x71777777;

    public static ChannelInfo getChannelInfo(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) return null;
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String json = readChannelEntry(file);
            // Only the channel key is read here. The other keys Walle writes into the same JSON as
            // extra info are dropped, where the library hands them back in ChannelInfo.
            String channel = json == null ? "" : new JSONObject(json).optString("channel");
            return channel.isEmpty() ? null : new ChannelInfo(channel);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** The signing block sits right before the zip's central directory and ends with its size and magic. */
    private static String readChannelEntry(RandomAccessFile file) throws IOException {
        long length = file.length();
        for (long eocd = length - 22; eocd >= 0 && eocd >= length - 22 - 0xFFFF; eocd--) {
            if (read(file, eocd, 4).getInt() != 0x06054b50) continue;
            long centralDirectory = read(file, eocd + 16, 4).getInt() & 0xFFFFFFFFL;
            if (centralDirectory < 32) return null;
            ByteBuffer footer = read(file, centralDirectory - 24, 24);
            long size = footer.getLong();
            byte[] magic = new byte[16];
            footer.get(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))
                    || size < 24 || size > centralDirectory - 8) return null;
            ByteBuffer entries = read(file, centralDirectory - size, (int) (size - 24));
            while (entries.remaining() >= 12) {
                long entryLength = entries.getLong();
                int id = entries.getInt();
                if (entryLength < 4 || entryLength - 4 > entries.remaining()) return null;
                byte[] value = new byte[(int) (entryLength - 4)];
                entries.get(value);
                if (id == CHANNEL_ENTRY_ID) return new String(value, StandardCharsets.UTF_8);
            }
            return null;
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int count) throws IOException {
        byte[] bytes = new byte[count];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
