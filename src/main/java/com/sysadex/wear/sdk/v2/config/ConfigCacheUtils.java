package com.sysadex.wear.sdk.v2.config;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps the BleComConfig of the last connected device in the preferences, so a reconnect after
 * the service was restarted uses the same settings.
 */
public class ConfigCacheUtils {

    private static final String KEY_BLE_COM_CONFIG = "ble_com_config";

    /**
     * The config is stored as its serialized form in Base64.
     */
    public static void setBleComConfig(BleComConfig bleComConfig) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(bleComConfig);
            out.close();
            SPUtils.getInstance().put(KEY_BLE_COM_CONFIG, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            FissionLogUtils.e("wl", "caching the connection config failed: " + e);
        }
    }

    /**
     * Never returns null: without a readable cached config, a default one is returned.
     */
    public static BleComConfig getBleComConfig() {
        String cached = SPUtils.getInstance().getString(KEY_BLE_COM_CONFIG);
        if (!TextUtils.isEmpty(cached)) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(cached, Base64.NO_WRAP)));
                BleComConfig bleComConfig = (BleComConfig) in.readObject();
                in.close();
                return bleComConfig;
            } catch (Exception e) {
                FissionLogUtils.e("wl", "reading the cached connection config failed: " + e);
            }
        }
        return new BleComConfig();
    }
}
