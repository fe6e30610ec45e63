/*
 * Drives the data page's chart: the LinearLayout given to _init holds one TextView row per charted
 * item, and each row's tag is a fastjson object that the presenter builds, edits and sends as the
 * item list of chart and save requests. Items come from tree nodes, common data, formulas or a
 * restored saved entry; getDataDetails then charts them and records the date format for a later
 * save. Other calls handle formulas and the server-side folders and entries of "my data". Each
 * request goes through request, which gives an HttpManager the view as a Fragment, so results
 * reach mView on the main thread.
 */
package cn.bravidor.www.nggf.presenter.fragment;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.base.RxPresenter;
import cn.bravidor.www.nggf.base.contact.DataContact;
import cn.bravidor.www.nggf.model.api.DataDetailApi;
import cn.bravidor.www.nggf.model.api.DcsystemApi;
import cn.bravidor.www.nggf.model.bean.ColorBean;
import cn.bravidor.www.nggf.model.bean.CustomDefaultBean;
import cn.bravidor.www.nggf.model.bean.DataBean;
import cn.bravidor.www.nggf.model.bean.GongShiBean;
import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.model.bean.MyDataBean;
import cn.bravidor.www.nggf.model.bean.TreeBeanGZip;
import cn.bravidor.www.nggf.model.bean.TreeCommonDataBean;
import cn.bravidor.www.nggf.model.bean.TreeFifthBean;
import cn.bravidor.www.nggf.model.bean.TreeFirstBean;
import cn.bravidor.www.nggf.model.db.GreenDaoHelper;
import cn.bravidor.www.nggf.model.http.ParamsHelper;
import cn.bravidor.www.nggf.model.http.network.HttpManager;
import cn.bravidor.www.nggf.model.http.network.api.DataApi;
import cn.bravidor.www.nggf.model.http.network.listener.OnNextBaseAdapter;
import cn.bravidor.www.nggf.ui.fragment.dialog.GongShiListDialog;
import cn.bravidor.www.nggf.util.ColorUtil;
import cn.bravidor.www.nggf.util.SystemUtil;
import cn.bravidor.www.nggf.view.treeview.Node;
import cn.bravidor.www.nggf.view.treeview.PinMingNode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Presenter of the data page (DataMainFragment): chart requests, formulas, colours and "my data".
 */
public class DataPresenter extends RxPresenter<DataContact.View> {

    /**
     * Holds the rows of the charted items (bottom left of the data page). Each row's tag is its
     * item, as sent in DTIDJson: DTID and SubID, CommonID, or GongShi with Unit; LineTitle
     * (URL-encoded); PzType and Type (chart-type group and year-chart type); Color; line style.
     */
    private LinearLayout llChildDataType;

    /**
     * Builds the field map of every request made here.
     */
    private final ParamsHelper params = App.getAppComponent().getParamsHelper();

    /**
     * DateFormat of the last chart request, saved with the entry.
     */
    private String chartDateFormat = "0";

    @Inject
    public DataPresenter(GreenDaoHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Must run before any method that reads or adds rows, since they all use llChildDataType.
     */
    public void _init(LinearLayout llChildDataType) {
        this.llChildDataType = llChildDataType;
    }

    /**
     * @param type -1 clears the item data; otherwise the item data for the chart-type group
     */
    public void resetPinZhongData(int type) {
        if (type == -1) {
            // Removing the rows drops their items too, so the next chart or save sends an empty
            // item list.
            llChildDataType.removeAllViews();
        } else {
            // For example type 3 sets PzType "3" and Type "0" on every item, clearing any
            // year-chart type set by Yzdt.
            setItems("PzType", "" + type, "Type", "0");
        }
    }

    /**
     * The year chart (spinner position 7) with its year-chart type.
     */
    public void Yzdt(int position, int type) {
        // Applied to every item: Yzdt(7, 2) sets PzType "7" and Type "2".
        setItems("PzType", "" + position, "Type", "" + type);
    }

    /**
     * @param color "#rrggbb" per item, comma-separated
     */
    public void AddCustomColor(String color) {
        String[] colors = color.split(",");
        // Only as many colours as rows are used: "#ff0000,#00ff00" over three rows recolours rows
        // 0 and 1 and leaves row 2 as it was; extra colours are ignored.
        for (int i = 0; i < colors.length && i < llChildDataType.getChildCount(); i++) {
            item(i).put("Color", colors[i]);
            // Redraws the row so the new colour shows at once.
            showRow(i);
        }
    }

    /**
     * @param chartExtLineStyle JSON array, one line style per item; "" clears them
     */
    public void setDateAdpterLineHeight(String chartExtLineStyle) {
        // An empty string gives no styles, so every item gets the three keys set to null.
        JSONArray styles = chartExtLineStyle.equals("") ? new JSONArray() : JSON.parseArray(chartExtLineStyle);
        for (int i = 0; i < llChildDataType.getChildCount(); i++) {
            // Items past the end of the array also get nulls; styles past the last row are
            // ignored.
            JSONObject style = i < styles.size() ? styles.getJSONObject(i) : new JSONObject();
            for (String key : LINE_STYLE) {
                item(i).put(key, style.get(key));
            }
        }
    }

    public void addGongShiItem(List<GongShiBean.ResultsBean> items) {
        for (GongShiBean.ResultsBean item : items) {
            // Each formula adds one row; its name is encoded like every LineTitle, since showRow
            // and getCustomColor decode it.
            addItem(newItem("GongShiID", item.getID(), "GongShi", item.getGongShi(), "Unit", item.getUnit(),
                    "LineTitle", encode(item.getName())));
        }
    }

    /**
     * Charts the items with the given conditions.
     */
    public void getDataDetails(String startDate, String endDate, String dataType, String tableName, String isBg,
                               String isJz, String empty, String isFg, String leftMin, String leftMax,
                               String rightMin, String rightMax, String chartExt, String chartExtLineStyle,
                               String dateFormat) {
        // Kept so that saveMydata stores the date format this chart was drawn with.
        chartDateFormat = dateFormat;
        // The fields, item list included, are fixed now; rows changed before the answer arrives do
        // not alter this request.
        final Map<String, String> fields = params.getDataPic(startDate, endDate, dataType, tableName, isBg, isJz, isFg,
                leftMin, leftMax, rightMin, rightMax, chartExt, chartExtLineStyle, dateFormat, items().toString());
        request(new OnNextBaseAdapter<DataBean>() {
            @Override
            public void onNext(DataBean data) {
                mView.showPicAndRemark(data);
            }
        }, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // Called inside HttpManager when the request is sent, on the calling thread.
                return retrofit.create(DataDetailApi.class).getDataPic(fields);
            }
        });
    }

    public void deleteGongShi(String ID) {
        final Map<String, String> fields = params.gongShi(ID, "", "", "");
        // Only the server's message is shown; no pad list is refreshed.
        request(gongShiResult(null), new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DataDetailApi.class).delGongShi(fields);
            }
        });
    }

    /**
     * @param dialog the pad list, refreshed with the stored formulas; null on phone
     */
    public void updateGongShi(String ID, String Name, String Unit, String GongShi, GongShiListDialog dialog) {
        final Map<String, String> fields = params.gongShi(ID, Name, Unit, GongShi);
        request(gongShiResult(dialog), new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DataDetailApi.class).updateGongShi(fields);
            }
        });
    }

    /**
     * Shows the conditions of the fifth-level item (date mode, chart type) from the local database,
     * adds the item (or its sub-data) to the charted items and charts them over the dates that the
     * view then shows.
     */
    public void getDataDetail(String fifthId, int subPosition, String subId, boolean connect) {
        // The node must exist in the local database; its conditions are shown before its item is
        // added.
        TreeFifthBean treeFifthBean = dbHelper.getTreeFifthBean(fifthId);
        mView.showConditionViewValue(treeFifthBean, null, null);
        // subPosition above -1 means a sub-data line was chosen, so its message becomes the title;
        // otherwise the node's own name is used.
        String title = subPosition > -1 ? dbHelper.getSubData(subId).getMsg() : treeFifthBean.getDtname();
        addItem(newItem("DTID", fifthId, "SubID", subId, "LineTitle", encode(title), "Type", "0"));
        if (connect) {
            String ymd = treeFifthBean.getDtymd();
            // A Data1Type of "0" is sent as chart type "2"; any other value is sent as it is.
            String type = treeFifthBean.getData1Type().equals("0") ? "2" : treeFifthBean.getData1Type();
            // Year mode ("1") starts six years back, other modes one year back, and each mode ends
            // today; for mode "2" both dates are "yyyy-MM" strings a year apart.
            getDataDetails(date(ymd, ymd.equals("1") ? -6 : -1), date(ymd, 0), type, treeFifthBean.getDtname(),
                    "0", "0", "", "0", "", "", "", "", "", "", "0");
        }
    }

    /**
     * Restores the saved entry (its name comes encoded): its items, then its conditions, then its
     * chart, which starts at the first item's DateStr, or with a date choice of N years (DateType,
     * see getCustomDefaultDates) N years before today.
     *
     * @param startDate not used: the entry's own start date replaces what the date view shows
     */
    public void getMyDataPic(MyData data, String startDate, String endDate) {
        // The entry's items come as a JSON array of objects, each keeping every key it was saved
        // with, colour and line style included.
        JSONArray items = JSON.parseArray(data.getDTIDJson());
        for (Object item : items) {
            addItem((JSONObject) item);
        }
        mView.showConditionViewValue(null, null, data);
        // saveMydata writes the start date into every item's DateStr, so the first item holds the
        // entry's start; DTIDJson must hold at least one item.
        String start = items.getJSONObject(0).getString("DateStr");
        if (!data.getDateType().equals("0")) {
            // The pattern is the prefix of "yyyy-MM-dd" as long as the saved date: a 7-character
            // DateStr with DateType "3" becomes today's "yyyy-MM" three years back.
            start = moved("yyyy-MM-dd".substring(0, start.length()), -Integer.parseInt(data.getDateType()));
        }
        // The stored name is encoded, so it is decoded first; the entry's DateFormat becomes
        // chartDateFormat again.
        getDataDetails(start, endDate, data.getImageType(), decode(data.getDtname()), data.getIsbg(), data.getIsjz(),
                "", data.getIsfg(), "", "", "", "", data.getChartExt(), data.getChartExtLineStyle(), data.getDateFormat());
    }

    public void getCommonData(String startDate, String endDate, String nodeId) {
        // Every first-level node's common data is scanned; each match adds a row and sends its own
        // chart request, and no match does nothing.
        for (TreeFirstBean first : dbHelper.getAllTreeFirstBeans()) {
            for (TreeCommonDataBean bean : dbHelper.getTreeCommonDatas(first.getID())) {
                if (bean.getID().equals(nodeId)) {
                    mView.showConditionViewValue(null, bean, null);
                    addItem(newItem("CommonID", nodeId, "LineTitle", encode(bean.getDtname()), "Type", "0"));
                    getDataDetails(startDate, endDate, bean.getImageType(), bean.getDtname(), "0", "0", "", "0",
                            "", "", "", "", "", "", "0");
                }
            }
        }
    }

    /**
     * @param container the dialog or fragment that gets the new folder through getResultNode
     */
    public void addCatalogue(final String json, final String op, final Fragment container) {
        request(new MyDataResult() {
            @Override
            void onRows(List<MyData> rows) {
                // The first row of the answer is the saved folder; op goes back to the view
                // unchanged.
                mView.getResultNode(myDataNode(rows.get(0)), op, container);
            }
        }, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DcsystemApi.class).saveCatalogue(params.saveCatalogue(json, op));
            }
        });
    }

    /**
     * @param type 0 add-to-my-data folders, 1 my-data list, 3 move targets, 5 search details
     */
    public void getAllMyData(final int type, final String isSubs, final String Id, final String isSystemUser) {
        request(new OnNextBaseAdapter<TreeBeanGZip>() {
            @Override
            public void onNext(TreeBeanGZip tree) {
                try {
                    // A failed answer shows its decoded message and stops before the tree is
                    // built.
                    if (tree.getSuccess() != 1) {
                        mView.showErrorMsg(SystemUtil.decode2String(tree.getMessage()));
                        return;
                    }
                    setTree(tree, type);
                } catch (JSONException | UnsupportedEncodingException e) {
                    // When building the tree fails the error is only logged and no view method
                    // runs.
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
                    // Type 1 and any value other than 0, 3 or 5 take this branch.
                    mView.showAllMyDataNew(myDataMLinkedList, getMyDatas());
                }
            }
        }, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                // setSearchListGetParmas may throw JSONException here; request catches and logs
                // it.
                return retrofit.create(DcsystemApi.class).getSearchList(params.setSearchListGetParmas(isSubs, Id, isSystemUser));
            }
        });
    }

    public void delMyData(final String isCatalogue, final String json) {
        request(new MyDataResult() {
            @Override
            void onRows(List<MyData> rows) {
                // The view is told to reload; the rows of the answer are not used.
                mView.updateMyData();
            }
        }, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DcsystemApi.class).delMyData(params.myDataJson(isCatalogue, json));
            }
        });
    }

    public void updateMyDataCatalogue(String isCatalogue, String json, Fragment container) {
        // Same request and "move" result as updateMyData.
        updateMyData(isCatalogue, json, container);
    }

    /**
     * Moves an entry or folder (json: ID and the new PID); the container gets the moved node.
     */
    public void updateMyData(final String isCatalogue, final String json, final Fragment container) {
        request(new MyDataResult() {
            @Override
            void onRows(List<MyData> rows) {
                // The first row of the answer is the moved node, with its new PID.
                mView.getResultNode(myDataNode(rows.get(0)), "move", container);
            }
        }, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DcsystemApi.class).updateMyData(params.myDataJson(isCatalogue, json));
            }
        });
    }

    /**
     * The matching entries go to the view as "nodes" (List of Node) and "mydata" (List of MyData).
     */
    public void searchMyData(final String partentId, final String querykey, final String orderby) {
        request(new MyDataResult() {
            @Override
            void onRows(List<MyData> rows) {
                // Nodes are built in row order, so "nodes" and "mydata" line up index by index.
                List<Node> nodes = new ArrayList<>();
                for (MyData row : rows) {
                    nodes.add(myDataNode(row));
                }
                Map<String, List> map = new HashMap<>();
                map.put("nodes", nodes);
                map.put("mydata", rows);
                mView.getSearchMyDataRes(map);
            }
        }, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DcsystemApi.class).searchMyData(params.searchMyData(partentId, querykey, orderby));
            }
        });
    }

    /**
     * Date choices for a saved entry. Value is how many years back from the day it is opened the
     * entry starts; "0" keeps the saved dates.
     */
    public List<CustomDefaultBean> getCustomDefaultDates() {
        // Each pair is a display name and a value; "0" keeps the entry's saved dates and 1, 3 or 5
        // are the years getMyDataPic steps back.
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

    /**
     * The server's colours, with a title and the line style of each item.
     */
    public void getCustomColor() {
        final List<String> titles = new ArrayList<>();
        JSONArray styles = new JSONArray();
        for (int i = 0; i < llChildDataType.getChildCount(); i++) {
            // Titles follow row order, so title i belongs to row i.
            titles.add(decode(item(i).getString("LineTitle")));
            // Each style object carries its row's title as DateStr, next to the three line-style
            // keys.
            JSONObject style = newItem("DateStr", titles.get(i));
            for (String key : LINE_STYLE) {
                style.put(key, item(i).get(key));
            }
            styles.add(style);
        }
        // Fixed now, so the view gets the titles and styles of the rows as they were when the
        // colours were asked for.
        final String lineStyle = styles.toString();
        request(new OnNextBaseAdapter<ColorBean>() {
            @Override
            public void onNext(ColorBean data) {
                mView.getCustomColor(data, titles, lineStyle);
            }
        }, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DataDetailApi.class).getCustomColor(params.getCustomColor());
            }
        });
    }

    public void getGongShiDw(String formula) {
        final Map<String, String> fields = params.gongShi("", "", "", formula);
        request(new OnNextBaseAdapter<GongShiBean>() {
            @Override
            public void onNext(GongShiBean data) {
                // On success the unit of the first result is shown for the formula; otherwise the
                // server's message.
                if (data.getSuccess() == 1) {
                    mView.setUnit(data.getResults().get(0).getUnit());
                } else {
                    mView.showErrorMsg(data.getMessage());
                }
            }
        }, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DataDetailApi.class).getGongShiDw(fields);
            }
        });
    }

    public void getGongShiList() {
        request(new OnNextBaseAdapter<GongShiBean>() {
            @Override
            public void onNext(GongShiBean data) {
                // Shown with a null dialog, the phone case.
                mView.showGongShiList(data, null);
            }
        }, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DataDetailApi.class).getGongShiList(params.gongShi("", "", "", ""));
            }
        });
    }

    public void saveMydata(String id, String pid, String customName, String startDate, String endDate,
                           String dataType, String tableName, String isBg, String isJz, String empty,
                           String isFg, String catalogueId, String chartExt, String chartExtLineStyle,
                           String dateType) {
        // chartDateFormat is the value from the last getDataDetails call, "0" if none has run;
        // every item is sent with DateStr set to startDate, which getMyDataPic later reads back.
        final Map<String, String> fields = params.saveMydata(customName, startDate, endDate, dataType, tableName,
                isBg, isJz, isFg, catalogueId, chartExt, chartExtLineStyle, dateType, chartDateFormat,
                items("DateStr", startDate).toString());
        request(new MyDataResult() {
            @Override
            void onRows(List<MyData> rows) {
                // A fixed success message is shown through showErrorMsg.
                mView.showErrorMsg("保存成功");
            }
        }, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DcsystemApi.class).saveMyData(fields);
            }
        });
    }

    public void saveGongShi(String name, String formula, String unit) {
        // Sent with an empty ID; the answer goes through gongShiResult with no pad list.
        final Map<String, String> fields = params.gongShi("", name, unit, formula);
        request(gongShiResult(null), new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(DataDetailApi.class).saveGongShi(fields);
            }
        });
    }

    /**
     * These three keys always travel together: set from a style string, copied into
     * getCustomColor's style objects, and cleared by an empty style string.
     */
    private static final String[] LINE_STYLE = {"linestylewidth", "linestylelight", "linestyletype"};

    /**
     * Arguments alternate key and value; an odd count fails on the last key with
     * ArrayIndexOutOfBoundsException. newItem("Type", "0") gives {"Type":"0"}.
     */
    private static JSONObject newItem(String... pairs) {
        JSONObject item = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            item.put(pairs[i], pairs[i + 1]);
        }
        return item;
    }

    /**
     * The returned object is the row's own tag, so putting keys into it changes that row's item in
     * place.
     */
    private JSONObject item(int i) {
        return (JSONObject) llChildDataType.getChildAt(i).getTag();
    }

    /**
     * Copies of the charted items, each with the given keys set.
     */
    private JSONArray items(String... pairs) {
        // Each row gives one object built from its item with the pairs set over it, in row order;
        // no rows gives an empty array.
        JSONArray items = new JSONArray();
        for (int i = 0; i < llChildDataType.getChildCount(); i++) {
            JSONObject item = new JSONObject(item(i));
            item.putAll(newItem(pairs));
            items.add(item);
        }
        return items;
    }

    private void addItem(JSONObject item) {
        // One row per item, holding it as its tag, so the layout is the only store of charted
        // items.
        TextView row = new TextView(llChildDataType.getContext());
        row.setTag(item);
        llChildDataType.addView(row);
        showRow(llChildDataType.getChildCount() - 1);
    }

    private void showRow(int i) {
        TextView row = (TextView) llChildDataType.getChildAt(i);
        row.setText(decode(item(i).getString("LineTitle")));
        // A row without a Color keeps the TextView's default text colour.
        if (item(i).getString("Color") != null) {
            row.setTextColor(ColorUtil.RGB(item(i).getString("Color")));
        }
    }

    private void setItems(String... pairs) {
        for (int i = 0; i < llChildDataType.getChildCount(); i++) {
            // The same keys and values go on every row; with no rows nothing changes.
            item(i).putAll(newItem(pairs));
        }
    }

    /**
     * Today moved by the given years, as the date view shows it for the date mode (DTYMD).
     */
    private static String date(String ymd, int years) {
        // Mode "1" gives "yyyy", "2" and "3" give "yyyy-MM", and any other value gives
        // "yyyy-MM-dd".
        return moved(ymd.equals("1") ? "yyyy" : ymd.equals("2") || ymd.equals("3") ? "yyyy-MM" : "yyyy-MM-dd", years);
    }

    private static String moved(String pattern, int years) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the day valid: a leap day moved into a year without one becomes the
        // 28th of February.
        calendar.add(Calendar.YEAR, years);
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    private static String encode(String text) {
        try {
            return SystemUtil.encode2String(text);
        } catch (UnsupportedEncodingException e) {
            // Rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text) {
        try {
            return SystemUtil.decode2String(text);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void request(OnNextBaseAdapter<?> result, DataApi api) {
        try {
            // mView must be a Fragment, since HttpManager shows errors on it; a JSONException from
            // building the request is only logged.
            new HttpManager(result, (Fragment) mView).doHttpApiFragment(api);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A formula change: shows the server's message and refreshes the pad list, if any.
     */
    private OnNextBaseAdapter<GongShiBean> gongShiResult(final GongShiListDialog dialog) {
        return new OnNextBaseAdapter<GongShiBean>() {
            @Override
            public void onNext(GongShiBean data) {
                // The message is shown on success and on failure alike.
                mView.showErrorMsg(data.getMessage());
                if (dialog != null) {
                    mView.showGongShiList(data, dialog);
                }
            }
        };
    }

    private static Node myDataNode(MyData row) {
        // Built from the row's ID, PID and name, which MyDataResult has already decoded.
        return new PinMingNode(row.getID(), row.getPID(), row.getDtname());
    }

    /**
     * A my-data answer that lists rows: their names are decoded before they reach onRows; success
     * != 1 shows the decoded message instead.
     */
    private abstract class MyDataResult extends OnNextBaseAdapter<MyDataBean> {

        abstract void onRows(List<MyData> rows);

        @Override
        public void onNext(MyDataBean data) {
            try {
                if (data.getSuccess() != 1) {
                    mView.showErrorMsg(SystemUtil.decode2String(data.getMessage()));
                    return;
                }
                for (MyData row : data.getLists()) {
                    // Names are decoded in place, so the rows passed on and the nodes built from
                    // them carry plain names.
                    row.setDtname(SystemUtil.decode2String(row.getDtname()));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // A decode failure is logged and onRows is not called.
                return;
            }
            onRows(data.getLists());
        }
    }
}
