/*
 * Dagger subcomponent that fills the @Inject fields of the two home activities, using the
 * singleton bindings of its parent AppComponent.
 */
package cn.bravidor.www.nggf.di.component;

import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivity;
import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivityPhone;

import dagger.Subcomponent;

@Subcomponent
public interface ActivityComponent {

    void inject(HomeActivity activity);

    void inject(HomeActivityPhone activity);
}
