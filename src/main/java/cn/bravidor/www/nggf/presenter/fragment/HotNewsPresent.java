package cn.bravidor.www.nggf.presenter.fragment;

import cn.bravidor.www.nggf.base.RxPresenter;
import cn.bravidor.www.nggf.base.contact.HotNewContact;
import cn.bravidor.www.nggf.model.db.GreenDaoHelper;

import javax.inject.Inject;

/**
 * 推送消息列表presenter
 */
public class HotNewsPresent extends RxPresenter<HotNewContact.View> {

    @Inject
    public HotNewsPresent(GreenDaoHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * @param page 页码，从1开始
     */
    public void getData(int page) {
    }
}
