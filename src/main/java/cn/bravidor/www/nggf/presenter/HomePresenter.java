package cn.bravidor.www.nggf.presenter;

import cn.bravidor.www.nggf.base.BasePresenter;

/**
 * Legacy name with no behaviour: only NodeTreeAdapter's branch for the old HomeActivity names this
 * type.
 */
public abstract class HomePresenter implements BasePresenter<Object> {
}
