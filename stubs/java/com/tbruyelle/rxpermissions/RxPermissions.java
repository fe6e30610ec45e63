// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions, RxJava 1), written from this app's calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;

/**
 * Runtime permission requests; this app makes none.
 */
public class RxPermissions {

    public RxPermissions(Activity activity) {
    }
}
