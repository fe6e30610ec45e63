package cn.bravidor.www.nggf.app;

import android.content.Context;
import android.provider.Settings;

/**
 * This device's identity, as sent to the server.
 */
public class Device {

    private final String imei;

    public Device(Context context) {
        imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getImei() {
        return imei;
    }
}
