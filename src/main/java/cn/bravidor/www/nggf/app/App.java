/*
 * Holds this Application, the device identity and the Dagger component in static fields set during
 * onCreate, so any code can reach them through the static getters once the process has started.
 */
package cn.bravidor.www.nggf.app;

import android.app.Application;

import cn.bravidor.www.nggf.di.component.AppComponent;
import cn.bravidor.www.nggf.di.component.DaggerAppComponent;
import cn.bravidor.www.nggf.di.module.AppModule;

public class App extends Application {

    private static App instance;
    private static AppComponent appComponent;

    /** 登录用户的标识 */
    public static String mGUID = "";
    public static Device mDevice;
    /** 是否已开通指纹登录 */
    public static boolean OPEN_FINGER = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mDevice = new Device(this);
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Must follow the build above, because it reads preferences through appComponent.
        OPEN_FINGER = appComponent.getPreferencesHelper().isOpenFinger();
    }

    public static App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
