/*
 * Reads and writes the app's settings in the private SharedPreferences file "nggf": a
 * data-permission code, two fingerprint flags, and any object stored as fastjson text under a key
 * the caller picks.
 */
package cn.bravidor.www.nggf.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings, kept in SharedPreferences.
 */
@Singleton
public class PreferencesHelper {

    private static final String KEY_QUANXIAN = "xg_quanxian";
    private static final String KEY_CHANGE_FINGER = "change_finger";
    private static final String KEY_OPEN_FINGER = "open_finger";

    private final SharedPreferences sp;

    @Inject
    public PreferencesHelper(Context context) {
        sp = context.getSharedPreferences("nggf", Context.MODE_PRIVATE);
    }

    /** 用户拥有的数据权限代码，空串表示默认 */
    public String getXgQuanxian() {
        return sp.getString(KEY_QUANXIAN, "");
    }

    public void setChangeFinger(boolean change) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp.edit().putBoolean(KEY_CHANGE_FINGER, change).apply();
    }

    public boolean isOpenFinger() {
        return sp.getBoolean(KEY_OPEN_FINGER, false);
    }

    public void setOpenFinger(boolean open) {
        sp.edit().putBoolean(KEY_OPEN_FINGER, open).apply();
    }

    /** 以JSON保存对象 */
    public void save(Object data, String key) {
        sp.edit().putString(key, JSON.toJSONString(data)).apply();
    }

    /** 读取以JSON保存的对象 */
    public <T> T get(String key, Class<T> type) {
        // The text must have been written by save; when nothing is stored under key, null text
        // goes to JSON.parseObject.
        return JSON.parseObject(sp.getString(key, null), type);
    }
}
