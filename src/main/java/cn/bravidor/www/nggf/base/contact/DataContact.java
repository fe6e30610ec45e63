/*
 * Contract for the data screen's view: the callbacks a presenter uses to show charts, saved-data
 * trees, colour and formula results, and errors, plus getters for the view's current input. It
 * declares only a View interface, with no presenter type of its own.
 */
package cn.bravidor.www.nggf.base.contact;

import android.widget.EditText;

import cn.bravidor.www.nggf.model.bean.ColorBean;
import cn.bravidor.www.nggf.model.bean.DataBean;
import cn.bravidor.www.nggf.model.bean.GongShiBean;
import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.model.bean.MyDataBean;
import cn.bravidor.www.nggf.model.bean.TreeCommonDataBean;
import cn.bravidor.www.nggf.model.bean.TreeFifthBean;
import cn.bravidor.www.nggf.ui.fragment.dialog.GongShiListDialog;
import cn.bravidor.www.nggf.view.treeview.Node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public interface DataContact {

    interface View {
        void showPicAndRemark(DataBean data);

        void showWebView(String url, String type, String satt1);

        int getTuiShiSelectPosition();

        void showConditionViewValue(TreeFifthBean fifthBean, TreeCommonDataBean commonDataBean, MyData myData);

        void showAllMyData(MyDataBean data);

        /**
         * Takes the same shapes that RxPresenter.setTree builds: a LinkedList of tree nodes and
         * the list of non-folder MyData entries.
         */
        void showAllMyDataNew(LinkedList<Node> nodes, List<MyData> mydatas);

        void updateMyData();

        void hideDialog();

        void getCustomColor(ColorBean data, List DtNames, String ChartExtLineStyle);

        void showGongShiList(GongShiBean data, GongShiListDialog dialog);

        /**
         * Gives the presenter direct access to the formula input field, so it can read or change
         * the text.
         */
        EditText getEtGongshi();

        void setUnit(String unit);

        void showAddMydata(LinkedList<Node> nodes);

        void showMoveMyData(LinkedList<Node> nodes);

        void getResultNode(Node node, String type, android.support.v4.app.Fragment ft);

        void getSearchMyDataRes(Map<String, List> map);

        void getSearchDetail(LinkedList<Node> nodes, List<MyData> DataAll);

        void jump2NextAc(boolean logout);

        void showErrorMsg(String msg);
    }
}
