/*
 * Dagger subcomponent that fills the @Inject fields, such as the presenter, of the two fragments
 * listed here.
 */
package cn.bravidor.www.nggf.di.component;

import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.HotNewListFragment;

import dagger.Subcomponent;

@Subcomponent
public interface FragmentComponent {

    void inject(DataMainFragment fragment);

    void inject(HotNewListFragment fragment);
}
