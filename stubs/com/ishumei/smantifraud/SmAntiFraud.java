// Stand-in for the ShuMei anti-fraud SDK (com.ishumei.smantifraud), which no registry serves. Its
// risk server can't be had: create sends nothing, and the device id is generated on the device once
// and kept in its own preferences, so it stays the same across starts ("" before create).
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class SmAntiFraud {
    private static String deviceId = "";

    public static class SmOption {
        /**
         * Every setter here discards its value, and create never reads the option, whereas the SDK
         * configures its reporting from these settings.
         */
        public void setOrganization(String organization) {
        }

        public void setAppId(String appId) {
        }

        public void setPublicKey(String publicKey) {
        }

        public void setAinfoKey(String ainfoKey) {
        }

        public void setArea(String area) {
        }

        public void setUrl(String url) {
        }

        public void setConfUrl(String confUrl) {
        }
    }

    public static void create(Context context, SmOption option) {
        SharedPreferences preferences = context.getSharedPreferences("smantifraud", Context.MODE_PRIVATE);
        String id = preferences.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_id", id).apply();
        }
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
