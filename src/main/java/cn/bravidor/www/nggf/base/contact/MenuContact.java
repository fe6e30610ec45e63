/*
 * Pairs the menu view with its presenter. The presenter loads the top menus, builds the
 * second-level, common-data and search trees, and picks the fragment for a chosen node. It pushes
 * each result to the View callbacks, which also show and hide progress and show errors.
 */
package cn.bravidor.www.nggf.base.contact;

import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.base.BasePresenter;
import cn.bravidor.www.nggf.model.bean.TreeFirstBean;
import cn.bravidor.www.nggf.view.treeview.Node;

import java.util.LinkedList;
import java.util.List;

public interface MenuContact {

    interface View {
        void showMainMeun(List<TreeFirstBean> topMenus);

        void showSecondMenu(LinkedList<Node> nodes, int type);

        void UpdateSecondMenu(LinkedList<Node> nodes, int type);

        void showType(String typeName, int drawableId);

        void showCommonDataMenu(LinkedList<Node> nodes, int type);

        void showFragment(BaseFragment fragment);

        void showSearchDataMenu(LinkedList<Node> nodes, String[] keys);

        void showInitDialog(String msg);

        void hideInitDialog();

        void showErrorMsg(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void _initMenu();

        void setMenu(TreeFirstBean treeFirstBean, int position);

        void setCommonDataMenu(TreeFirstBean firstBean);

        void searchMenu(String[] keys);

        void getFragment(int position, Node<String> node, int type);
    }
}
