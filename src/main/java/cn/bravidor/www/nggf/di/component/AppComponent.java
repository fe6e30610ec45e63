/*
 * Singleton Dagger graph built from AppModule in App.onCreate. It exposes the context, the
 * parameter helper and the preferences, and creates the activity and fragment subcomponents that
 * inject screens.
 */
package cn.bravidor.www.nggf.di.component;

import android.content.Context;

import cn.bravidor.www.nggf.di.module.AppModule;
import cn.bravidor.www.nggf.model.http.ParamsHelper;
import cn.bravidor.www.nggf.model.prefs.PreferencesHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    Context getContext();

    ParamsHelper getParamsHelper();

    PreferencesHelper getPreferencesHelper();

    ActivityComponent activityComponent();

    FragmentComponent fragmentComponent();
}
