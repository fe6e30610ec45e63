/*
 * Base for fragments with a Dagger-injected presenter. onCreateView inflates the subclass layout
 * and makes a new RxPermissions for the host activity each time the view is created. The presenter
 * is filled when the subclass passes itself to an inject method of getFragmentComponent.
 */
package cn.bravidor.www.nggf.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.di.component.FragmentComponent;

import com.tbruyelle.rxpermissions.RxPermissions;

import javax.inject.Inject;

/**
 * Fragment with an injected presenter; onCreateView inflates getLayoutId().
 */
public abstract class RxBaseFragment<P extends BasePresenter> extends BaseFragment {

    @Inject
    protected P mPresenter;

    protected RxPermissions rxPermissions;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(getActivity());
        // Passing false leaves attaching to the fragment manager; attaching here as well would
        // give the view two parents.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public FragmentComponent getFragmentComponent() {
        return App.getAppComponent().fragmentComponent();
    }
}
