package cn.bravidor.www.nggf.js;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Bridge for the chart page's scripts ("jsobj").
 */
public class JSPicHook {

    public JSPicHook(Activity activity, RxPermissions rxPermissions) {
    }
}
