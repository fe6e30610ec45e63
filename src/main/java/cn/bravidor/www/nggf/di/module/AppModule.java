/*
 * Supplies the application context and a GreenDaoHelper, each created once per component because
 * of @Singleton.
 */
package cn.bravidor.www.nggf.di.module;

import android.content.Context;

import cn.bravidor.www.nggf.model.db.GreenDaoHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        // Keeping the application context, not the one passed in, avoids holding an activity for
        // the process lifetime.
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    GreenDaoHelper provideGreenDaoHelper() {
        return new GreenDaoHelper(context);
    }
}
