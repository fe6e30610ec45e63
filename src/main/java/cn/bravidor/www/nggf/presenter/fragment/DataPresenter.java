package cn.bravidor.www.nggf.presenter.fragment;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import cn.bravidor.www.nggf.base.RxPresenter;
import cn.bravidor.www.nggf.base.contact.DataContact;
import cn.bravidor.www.nggf.model.bean.CustomDefaultBean;
import cn.bravidor.www.nggf.model.bean.GongShiBean;
import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.model.bean.TreeFifthBean;
import cn.bravidor.www.nggf.model.db.GreenDaoHelper;
import cn.bravidor.www.nggf.ui.fragment.dialog.GongShiListDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the data page (DataMainFragment): chart requests, formulas, colours and "my data".
 */
public class DataPresenter extends RxPresenter<DataContact.View> {

    /**
     * Holds the rows of the charted items (bottom left of the data page).
     */
    private LinearLayout llChildDataType;

    @Inject
    public DataPresenter(GreenDaoHelper dbHelper) {
        super(dbHelper);
    }

    public void _init(LinearLayout llChildDataType) {
        this.llChildDataType = llChildDataType;
    }

    /**
     * @param type -1 clears the item data; otherwise the item data for the chart-type group
     */
    public void resetPinZhongData(int type) {
    }

    public void Yzdt(int position, int type) {
    }

    public void AddCustomColor(String color) {
    }

    public void setDateAdpterLineHeight(String chartExtLineStyle) {
    }

    public void addGongShiItem(List<GongShiBean.ResultsBean> items) {
    }

    public void getDataDetails(String startDate, String endDate, String dataType, String tableName, String isBg,
                               String isJz, String empty, String isFg, String leftMin, String leftMax,
                               String rightMin, String rightMax, String chartExt, String chartExtLineStyle,
                               String dateFormat) {
    }

    public void deleteGongShi(String ID) {
    }

    public void updateGongShi(String ID, String Name, String Unit, String GongShi, GongShiListDialog dialog) {
    }

    /**
     * Shows the conditions of the fifth-level item (date mode, chart type) from the local database.
     */
    public void getDataDetail(String fifthId, int subPosition, String subId, boolean connect) {
        TreeFifthBean treeFifthBean = dbHelper.getTreeFifthBean(fifthId);
        if (treeFifthBean != null) {
            mView.showConditionViewValue(treeFifthBean, null, null);
        }
    }

    /**
     * Shows the saved entry's conditions; its name comes encoded.
     */
    public void getMyDataPic(MyData data, String startDate, String endDate) {
        mView.showConditionViewValue(null, null, data);
    }

    public void getCommonData(String startDate, String endDate, String nodeId) {
    }

    /**
     * @param container the dialog or fragment that gets the new folder through getResultNode
     */
    public void addCatalogue(String json, String op, Fragment container) {
    }

    /**
     * @param type 0 add-to-my-data folders, 1 my-data list, 3 move targets, 5 search details
     */
    public void getAllMyData(int type, String isSubs, String Id, String isSystemUser) {
    }

    public void delMyData(String isCatalogue, String json) {
    }

    public void updateMyDataCatalogue(String isCatalogue, String json, Fragment container) {
    }

    public void updateMyData(String isCatalogue, String json, Fragment container) {
    }

    public void searchMyData(String partentId, String querykey, String orderby) {
    }

    /**
     * Date choices for a saved entry. Value is how many years back from the day it is opened the
     * entry starts; "0" keeps the saved dates.
     */
    public List<CustomDefaultBean> getCustomDefaultDates() {
        String[][] choices = {{"自定义日期", "0"}, {"近一年", "1"}, {"近三年", "3"}, {"近五年", "5"}};
        List<CustomDefaultBean> beans = new ArrayList<>();
        for (String[] choice : choices) {
            CustomDefaultBean bean = new CustomDefaultBean();
            bean.setName(choice[0]);
            bean.setValue(choice[1]);
            beans.add(bean);
        }
        return beans;
    }

    public void getCustomColor() {
    }

    public void getGongShiDw(String formula) {
    }

    public void getGongShiList() {
    }

    public void saveMydata(String id, String pid, String customName, String startDate, String endDate,
                           String dataType, String tableName, String isBg, String isJz, String empty,
                           String isFg, String catalogueId, String chartExt, String chartExtLineStyle,
                           String dateType) {
    }

    public void saveGongShi(String name, String formula, String unit) {
    }
}
