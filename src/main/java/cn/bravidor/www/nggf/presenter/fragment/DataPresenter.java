package cn.bravidor.www.nggf.presenter.fragment;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.base.RxPresenter;
import cn.bravidor.www.nggf.base.contact.DataContact;
import cn.bravidor.www.nggf.model.api.DcsystemApi;
import cn.bravidor.www.nggf.model.bean.CustomDefaultBean;
import cn.bravidor.www.nggf.model.bean.GongShiBean;
import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.model.bean.MyDataBean;
import cn.bravidor.www.nggf.model.bean.TreeBeanGZip;
import cn.bravidor.www.nggf.model.bean.TreeFifthBean;
import cn.bravidor.www.nggf.model.db.GreenDaoHelper;
import cn.bravidor.www.nggf.model.http.ParamsHelper;
import cn.bravidor.www.nggf.model.http.network.HttpManager;
import cn.bravidor.www.nggf.model.http.network.api.DataApi;
import cn.bravidor.www.nggf.model.http.network.listener.OnNextBaseAdapter;
import cn.bravidor.www.nggf.ui.fragment.dialog.GongShiListDialog;
import cn.bravidor.www.nggf.util.SystemUtil;
import cn.bravidor.www.nggf.view.treeview.Node;
import cn.bravidor.www.nggf.view.treeview.PinMingNode;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;
import rx.Observable;
import rx.functions.Action1;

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
        myData(api -> api.saveCatalogue(myDataParams().saveCatalogue(json, op)),
                rows -> mView.getResultNode(myDataNode(rows.get(0)), op, container));
    }

    /**
     * @param type 0 add-to-my-data folders, 1 my-data list, 3 move targets, 5 search details
     */
    public void getAllMyData(int type, String isSubs, String Id, String isSystemUser) {
        myDataRequest(new OnNextBaseAdapter<TreeBeanGZip>() {
            @Override
            public void onNext(TreeBeanGZip tree) {
                try {
                    if (tree.getSuccess() != 1) {
                        mView.showErrorMsg(SystemUtil.decode2String(tree.getMessage()));
                        return;
                    }
                    setTree(tree, type);
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
                if (type == 0) {
                    mView.showAddMydata(myDataMLinkedList);
                } else if (type == 3) {
                    mView.showMoveMyData(myDataMLinkedList);
                } else if (type == 5) {
                    mView.getSearchDetail(myDataMLinkedList, getMyDatas());
                } else {
                    mView.showAllMyDataNew(myDataMLinkedList, getMyDatas());
                }
            }
        }, api -> api.getSearchList(myDataParams().setSearchListGetParmas(isSubs, Id, isSystemUser)));
    }

    public void delMyData(String isCatalogue, String json) {
        myData(api -> api.delMyData(myDataParams().myDataJson(isCatalogue, json)), rows -> mView.updateMyData());
    }

    public void updateMyDataCatalogue(String isCatalogue, String json, Fragment container) {
        updateMyData(isCatalogue, json, container);
    }

    /**
     * Moves an entry or folder (json: ID and the new PID); the container gets the moved node.
     */
    public void updateMyData(String isCatalogue, String json, Fragment container) {
        myData(api -> api.updateMyData(myDataParams().myDataJson(isCatalogue, json)),
                rows -> mView.getResultNode(myDataNode(rows.get(0)), "move", container));
    }

    /**
     * The matching entries go to the view as "nodes" (List of Node) and "mydata" (List of MyData).
     */
    public void searchMyData(String partentId, String querykey, String orderby) {
        myData(api -> api.searchMyData(myDataParams().searchMyData(partentId, querykey, orderby)), rows -> {
            List<Node> nodes = new ArrayList<>();
            for (MyData row : rows) {
                nodes.add(myDataNode(row));
            }
            Map<String, List> map = new HashMap<>();
            map.put("nodes", nodes);
            map.put("mydata", rows);
            mView.getSearchMyDataRes(map);
        });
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
        myData(api -> api.saveMyData(myDataParams().saveMydata(customName, startDate, endDate, dataType, tableName,
                isBg, isJz, isFg, catalogueId, chartExt, chartExtLineStyle, dateType)),
                rows -> mView.showErrorMsg("保存成功"));
    }

    public void saveGongShi(String name, String formula, String unit) {
    }

    private interface MyDataCall {
        Observable call(DcsystemApi api) throws JSONException;
    }

    private static ParamsHelper myDataParams() {
        return App.getAppComponent().getParamsHelper();
    }

    private static Node myDataNode(MyData row) {
        return new PinMingNode(row.getID(), row.getPID(), row.getDtname());
    }

    private void myDataRequest(OnNextBaseAdapter<?> result, MyDataCall call) {
        try {
            new HttpManager(result, (Fragment) mView).doHttpApiFragment(new DataApi() {
                @Override
                public Observable getObservable(Retrofit retrofit) throws JSONException {
                    return call.call(retrofit.create(DcsystemApi.class));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A my-data request whose answer lists rows (names decoded before they reach then); success
     * != 1 shows the decoded message instead.
     */
    private void myData(MyDataCall call, Action1<List<MyData>> then) {
        myDataRequest(new OnNextBaseAdapter<MyDataBean>() {
            @Override
            public void onNext(MyDataBean data) {
                try {
                    if (data.getSuccess() != 1) {
                        mView.showErrorMsg(SystemUtil.decode2String(data.getMessage()));
                        return;
                    }
                    for (MyData row : data.getLists()) {
                        row.setDtname(SystemUtil.decode2String(row.getDtname()));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
                then.call(data.getLists());
            }
        }, call);
    }
}
