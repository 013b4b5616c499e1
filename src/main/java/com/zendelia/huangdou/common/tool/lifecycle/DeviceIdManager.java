/*
 * Builds and keeps a per-install device id plus IMEI, Android ID and OAID values, exposed through
 * static getters on a singleton. init creates the instance once. The constructor first prefixes
 * file and key names with the package name and starts the IMEI and OAID lookups. It then takes
 * devId from shared preferences, else from a DES-encrypted file in external storage, else from the
 * Android ID or a random UUID, and saves it back to both stores. The OAID arrives on a background
 * thread.
 */
package com.zendelia.huangdou.common.tool.lifecycle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

public class DeviceIdManager {
    /**
     * Set only by init; every static getter dereferences it, so init must run before any getter.
     */
    private static DeviceIdManager instance;
    private String prefsFileName = "dev_id.xml";
    private String externalFileName = ".dev_id.txt";
    private String devIdKey = "dev_id";
    private String androidIdKey = "android_id";
    private String oaidKey = "dev_oaid";
    private String imei = "";
    private String oaid = "";
    private String androidId = "";
    private String devId;

    private DeviceIdManager(Context context) {
        // Must come first, since it rewrites prefsFileName and devIdKey, which the next lines
        // read.
        applyPackagePrefix(context);
        SharedPreferences preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        devId = preferences.getString(devIdKey, null);
        androidId = preferences.getString(androidIdKey, "");
        if (TextUtils.isEmpty(devId)) {
            // 从文件加载devId
            devId = readDevIdFromFile();
            // 文件中也没有devId，尝试从android id 计算一次
            if (TextUtils.isEmpty(devId)) {
                devId = deriveDevIdFromAndroidId(context);
            }
        }
        // 写入文件
        writeDevIdFile(devId);
        preferences.edit().putString(devIdKey, devId).apply();
        // androidIdKey carries no package prefix, unlike devIdKey, though both are stored in the
        // prefixed preferences file.
        preferences.edit().putString(androidIdKey, androidId).apply();
    }

    private String readDevIdFromFile() {
        String result = null;
        try {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File dir = new File(rootPath);
            File devFile = new File(dir, externalFileName);
            if (!dir.exists() || !devFile.exists()) {
                return result;
            }
            FileReader inputStreamReader = new FileReader(devFile);
            StringBuilder sb = new StringBuilder();
            int len;
            char[] buff = new char[100];
            while ((len = inputStreamReader.read(buff)) > 0) {
                sb.append(buff, 0, len);
            }
            String temp = sb.toString();
            // Uses the same key string as writeDevIdFile. Any read or decrypt exception yields
            // null, so the constructor falls back to deriving a new id.
            result = DesCipher.decrypt(temp, "KK_))(*&&ASDOIUS");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    public static String getAndroidId() {
        if (instance.androidId == null) {
            return "no permission";
        }
        return instance.androidId;
    }

    public static String getImei() {
        if (instance.imei == null) {
            return "no permission";
        }
        return instance.imei;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void loadImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 26 getDeviceId is used, from 26 through 28 getImei, and from 29 on no call
            // is made. A thrown exception, such as a missing permission, stores "no permission".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                this.imei = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.imei = "not support";
            } else {
                this.imei = telephonyManager.getImei();
            }
        } catch (Exception e) {
            this.imei = "no permission";
        }

    }

    private String generateRandomId() {
        return StringTransformer.transform(UUID.randomUUID().toString());
    }

    public static String getDevId() {
        return instance.devId;
    }

    public static String getOaid() {
        // oaid is set asynchronously, so this can return "" until the SDK callback has run.
        if (instance.oaid == null) {
            return "not support";
        }
        return instance.oaid;
    }

    private void writeDevIdFile(String devId) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File devFile = new File(rootPath, externalFileName);
        // An existing file is never overwritten, so it keeps its content even when devId came from
        // preferences.
        if (!devFile.exists()) {
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(devFile), "utf-8");
                outputStreamWriter.write(DesCipher.encrypt(devId, "KK_))(*&&ASDOIUS"));
                outputStreamWriter.flush();
                outputStreamWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void fetchOaid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        oaid = preferences.getString(oaidKey, "");
        // Only a stored non-empty value skips the lookup. "not support" is kept in memory and
        // never saved, so unsupported devices retry on every new instance.
        if (TextUtils.isEmpty(oaid)) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //参数一：上下文
                        //参数二：是否为OAID开启调试模式
                        //参数三：OAID数据返回回调
                        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                            @Override
                            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                                if (supplier == null || !supplier.isSupported() || TextUtils.isEmpty(supplier.getOAID())) {
                                    oaid = "not support";
                                    return;
                                }
                                oaid = supplier.getOAID();
                                preferences.edit().putString(oaidKey, oaid).apply();
                            }
                        });
                    } catch (Exception e) {
                        oaid = "not support";
                    }
                }
            });
            thread.start();
        }
    }

    private String deriveDevIdFromAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        SharedPreferences preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // An empty id or the listed fixed value falls back to a random id, and androidId is
        // recorded as "not support".
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            androidId = "not support";
            preferences.edit().putString(androidIdKey, androidId).commit();
            return generateRandomId();
        }
        androidId = id;
        // commit writes synchronously, so the value is stored before the constructor saves
        // androidId again with apply.
        preferences.edit().putString(androidIdKey, androidId).commit();

        try {
            // nameUUIDFromBytes builds a version 3 UUID from the MD5 of the UTF-8 bytes, so the
            // same Android ID always yields the same value before transform.
            String devId = UUID.nameUUIDFromBytes(id.getBytes("utf8")).toString();
            return StringTransformer.transform(devId);
        } catch (Exception e) {
            e.printStackTrace();
            return generateRandomId();
        }
    }

    public static synchronized void init(Context context) {
        // The synchronized check lets the constructor run only once; later calls with another
        // Context are ignored.
        if (instance == null) {
            instance = new DeviceIdManager(context);
        }
    }

    public void applyPackagePrefix(Context context) {
        final String prefix = context.getPackageName();
        // Only these three names get the prefix, and it is simply prepended, so running this again
        // would prefix them twice.
        this.prefsFileName = prefix + this.prefsFileName;
        this.externalFileName = prefix + this.externalFileName;
        this.devIdKey = prefix + this.devIdKey;
        this.loadImei(context);
        this.fetchOaid(context);
    }
}
