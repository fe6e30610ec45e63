package cn.bravidor.www.nggf.ui.fragment.v2;

import cn.bravidor.www.nggf.base.BaseFragment;

/**
 * "我的常用"搜索 page, which the phone home's back handling removes; nothing in the app opens it.
 */
public class SearchMyDataFragment extends BaseFragment {
}
