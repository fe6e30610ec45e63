/*
 * Builds the left-hand navigation menus from the local tree tables and a few remote services, and
 * opens the screen that a chosen menu node leads to. Level-one rows go straight to showMainMeun,
 * and setMenu then picks a second-level source: the local tree (built on a worker thread), a
 * remote list for code "R", or fixed channel arrays for the special m_menu entries. searchMenu
 * runs several LIKE queries and rebuilds a tree in dataMap and nodeMap through the add*Menu
 * helpers, which dedupe by node id. The worker threads started here never call the view
 * themselves; they post numbered messages to handler, which shows the dialogs and menus.
 * getFragment maps a tapped node to a web or data fragment, checking the purchase flag first where
 * the node needs it.
 */
package cn.bravidor.www.nggf.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.app.Constants;
import cn.bravidor.www.nggf.app.ProjectConfig;
import cn.bravidor.www.nggf.base.BaseActivity;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.base.RxPresenter;
import cn.bravidor.www.nggf.base.contact.MenuContact;
import cn.bravidor.www.nggf.model.api.DcsystemApi;
import cn.bravidor.www.nggf.model.api.PuShiApi;
import cn.bravidor.www.nggf.model.bean.BaseResults;
import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.model.bean.PuShiMDCBean;
import cn.bravidor.www.nggf.model.bean.TreeBeanGZip;
import cn.bravidor.www.nggf.model.bean.TreeCommonDataBean;
import cn.bravidor.www.nggf.model.bean.TreeFifthBean;
import cn.bravidor.www.nggf.model.bean.TreeFirstBean;
import cn.bravidor.www.nggf.model.bean.TreeSecondBean;
import cn.bravidor.www.nggf.model.bean.TreeSubDataBean;
import cn.bravidor.www.nggf.model.db.GreenDaoHelper;
import cn.bravidor.www.nggf.model.http.network.HttpManager;
import cn.bravidor.www.nggf.model.http.network.api.DataApi;
import cn.bravidor.www.nggf.model.http.network.listener.OnNextBaseAdapter;
import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivity;
import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;
import cn.bravidor.www.nggf.ui.fragment.WebViewFragment;
import cn.bravidor.www.nggf.util.LogUtil;
import cn.bravidor.www.nggf.util.StringUtil;
import cn.bravidor.www.nggf.util.SystemUtil;
import cn.bravidor.www.nggf.view.treeview.Node;
import cn.bravidor.www.nggf.view.treeview.NodeHelper;
import cn.bravidor.www.nggf.view.treeview.PinMingNode;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * @Description: 左侧菜单presenter<p>
 */
public class MenuPresenter extends RxPresenter<MenuContact.View> implements MenuContact.Presenter {
    /**
     * Tag for the query-time log written at the end of searchMenu.
     */
    private static final String TAG = "MenuPresenter";

    private List<TreeFifthBean> treeFifthBeans;

    /**
     * Rebuilt empty at the start of each search; the add*Menu helpers create a parent's list on
     * first use, so a key can map to an empty list.
     */
    private Map<String, List<Node>> dataMap;//键为父id,指向子
    /**
     * Also serves as the dedupe set: each add*Menu helper inserts a node only if its id is absent
     * here, so the first node stored for an id wins.
     */
    private Map<String, Node> nodeMap;//节点的id指向node,快速查询Node

    /**
     * Written by searchMenu before its thread starts and read back in message 4, so the view can
     * highlight the terms used.
     */
    private String[] searchKey = null;

    /**
     * Filled by getAllMyData after the remote list completes; getFragment looks up type-4 nodes
     * here by id, and stays null until then.
     */
    private List<MyData> mydatas = null;//经营分析区域的用户数据

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so the
     * worker threads below route every view call through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Message 0 opens the loading dialog before a menu build; message 1 delivers the
                // finished list and closes it.
                case 0:
                    mView.showInitDialog(App.getInstance().getResources().getString(R.string.dialog_data_loading));
                    break;
                case 1:
                    // Type 4 marks the business-analysis list so getFragment later searches
                    // mydatas; every other list goes out as type 0. The list must not be empty,
                    // since get(0) throws on an empty one.
                    Integer type = 0;
                    if (((LinkedList<Node>) msg.obj).get(0).get_label().equals("经营分析")) {
                        type = 4;
                    }
                    if(!HomeActivity.defaultStatus.equals("0")){}
                    mView.showSecondMenu((LinkedList<Node>) msg.obj, type);
                    mView.hideInitDialog();
                    break;
                // Messages 3 and 4 are the search pair: 3 opens the search dialog and 4 delivers
                // the result nodes with the saved keys.
                case 3:
                    mView.showInitDialog(App.getInstance().getResources().getString(R.string.dialog_search_data));
                    break;
                case 4:
                    mView.showSearchDataMenu((LinkedList<Node>) msg.obj, searchKey);
                    mView.hideInitDialog();
                    break;
            }
        }
    };

    /**
     * The injected database helper is handed to RxPresenter, which keeps it as the dbHelper used
     * throughout.
     */
    @Inject
    public MenuPresenter(GreenDaoHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    public void attachView(MenuContact.View view) {
        super.attachView(view);

    }



    /**
     * Only the level-one list is loaded here; second-level menus wait for a setMenu call.
     */
    @Override
    public void _initMenu() {

        setTopMenu();
    }

    /**
     * @Description: 初始化主菜单<p>
     */
    private void setTopMenu() {
        List<TreeFirstBean> treeFirstBeens = dbHelper.getAllTreeFirstBeans();
        if (treeFirstBeens.size() < 11) {//表中数据还没下载完成
        }
        mView.showMainMeun(treeFirstBeens);
    }

    /**
     * @param treeFirstBean
     * @param position
     * @Description: 展示左侧菜单数据
     */
    @Override
    public void setMenu(TreeFirstBean treeFirstBean, int position) {

        // With no first-level item, the default comes from the first character of the permission
        // string. "A" is used when that string is empty. A code with no first-level row shows no
        // menu.
        if (treeFirstBean == null) {
            //根据权限判断
            String qx_str = App.getAppComponent().getPreferencesHelper().getXgQuanxian();
            String scode;
            if (qx_str.equals("")) {
                scode = "A";
            } else {
                scode = qx_str.substring(0, 1);
            }
            TreeFirstBean treeFirstBean1 = dbHelper.getTreeFirstBean(scode);
            // setNetMenu returns at once on null, so only the title update below needs the guard.
            setNetMenu(treeFirstBean1);
            if (treeFirstBean1 == null) return;
            // Codes without an entry in Constants.mappics fall back to the default menu icon.
            int picsid = Constants.mappics.get(treeFirstBean1.getScode()) == null? R.drawable.ic_menu_default : Constants.mappics.get(treeFirstBean1.getScode());

            mView.showType(treeFirstBean1.getSname(), picsid);

        } else if (treeFirstBean != null && !treeFirstBean.getScode().contains("m_menu")) {
            // An ordinary level-one row loads its children from the tree tables, or from the
            // remote list for code R.
            setNetMenu(treeFirstBean);

            int picsid = Constants.mappics.get(treeFirstBean.getScode()) == null? R.drawable.ic_menu_default : Constants.mappics.get(treeFirstBean.getScode());

            mView.showType(treeFirstBean.getSname(), picsid);

        } else if (treeFirstBean != null && treeFirstBean.getScode().contains("m_menu")) {
            // Rows whose code contains m_menu use fixed channel arrays instead of the tree tables.
            setMmenu(treeFirstBean,position);
        }
    }

    /**
     * 加载M菜单数据
     */
    private void setMmenu(TreeFirstBean treeFirstBean,int position) {

        // The row id is compared with ProjectConfig.M_MENU_ID: index 0 opens the channel list with
        // a remote part, and indexes 1 and 2 open static information and market lists.
        String m_menu_id = treeFirstBean.getID();
        LinkedList<Node> nodes = new LinkedList<>();

        if (m_menu_id.equals(ProjectConfig.M_MENU_ID[0])) {

            String[] secondMenus = Constants.PS_CHANNEL;
            setPsMenu(treeFirstBean, secondMenus);

        } else if (m_menu_id.equals(ProjectConfig.M_MENU_ID[1])) {

            String[] secondMenus;

            if ("phone".equals("pad")) {
                 secondMenus = Constants.INFORMATION_CHANNEL_PAD;
            } else {
                 secondMenus = Constants.INFORMATION_CHANNEL;
            }

            // 65536 makes setInfomationAndMarketMenu read the information id and icon arrays;
            // 1048577 below, like any other value, selects the market arrays.
            setInfomationAndMarketMenu(secondMenus, 65536, treeFirstBean.getID());
        } else if (m_menu_id.equals(ProjectConfig.M_MENU_ID[2])) {

            String[] secondMenus = Constants.HQ_CHANNEL;
            setInfomationAndMarketMenu(secondMenus, 1048577, treeFirstBean.getID());
        }
        //更换图标和名字
        int drawid = 0;

        // Constants.mapleftpics must hold a "default" entry; if it did not, unboxing the missing
        // value into int would throw.
        if (Constants.mapleftpics.get(treeFirstBean.getScode()) == null) {
            drawid = Constants.mapleftpics.get("default");
        } else {
            drawid = Constants.mapleftpics.get(treeFirstBean.getScode());
        }
        mView.showType(treeFirstBean.getSname(), drawid);
    }

    /**
     * Asks the server whether channel data may be used; only on success 1 does it build the
     * channel menu and set the title with Constants.pics[position], so position must be a valid
     * index there.
     */
    private void getCanUsePs(final TreeFirstBean treeFirstBean, final String[] secondMenus, final int position) {

        OnNextBaseAdapter<BaseResults> onNextBaseAdapter = new OnNextBaseAdapter<BaseResults>() {
            @Override
            public void onNext(BaseResults data) {
                try {
                    if (data.getSuccess() == 1) {
                        //  品钢权限判断
                        setPsMenu(treeFirstBean, secondMenus);
                        mView.showType(treeFirstBean.getSname(), Constants.pics[position]);
                    } else {
                        // The server message arrives encoded and is decoded before being shown; a
                        // decoding failure only prints the stack trace.
                        mView.showErrorMsg(SystemUtil.decode2String(data.getMessage()));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };
        DataApi dataApi = new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(PuShiApi.class)
                        .getCanUsePs(App.getAppComponent().getParamsHelper().CanUsePs());
            }
        };
        dataApi.setBaseUrl("https://dc.datacenter.example/v1.5/web/");
        // HttpManager receives the view cast to BaseActivity, so the attached view must be an
        // activity.
        HttpManager httpManager = new HttpManager(onNextBaseAdapter, (BaseActivity) mView);
        try {
            httpManager.doHttpApiActivity(dataApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one node per channel name, using the same index in PS_CHANNEL_ID, so that array must
     * be at least as long as secondMenus; all of them hang under the level-one code.
     */
    private void setPsMenu(TreeFirstBean treeFirstBean, String[] secondMenus) {

        LinkedList<Node> nodes = new LinkedList<>();
        for (int i = 0; i < secondMenus.length; i++) {
            Node pinMingNode = new PinMingNode(Constants.PS_CHANNEL_ID[i], treeFirstBean.getScode(), secondMenus[i]);
            nodes.add(pinMingNode);
        }
        // The node at index 1 becomes the parent of the fetched entries, so at least two channel
        // names are required. The menu is shown only after the request returns.
        getPsMDC(nodes, nodes.get(1).get_id()
                + "");
    }

    /**
     * Fetches the list of sub-entries for the channel menu; when success is not 1 nothing is shown
     * and the partly built nodes are dropped.
     */
    private void getPsMDC(final LinkedList<Node> nodes, final String pid) {
        OnNextBaseAdapter<PuShiMDCBean> onNextBaseAdapter = new OnNextBaseAdapter<PuShiMDCBean>() {
            @Override
            public void onNext(PuShiMDCBean data) {
                if (data.getSuccess() == 1) {
                    setPsMdc(nodes, data.getLists(), pid);
                }
            }
        };
        DataApi dataApi = new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(PuShiApi.class)
                        .GetPsNumType(App.getAppComponent().getParamsHelper().GetPsNumType());
            }
        };
        dataApi.setBaseUrl("https://dc.datacenter.example/v1.5/web/");
        HttpManager httpManager = new HttpManager(onNextBaseAdapter, (BaseActivity) mView);
        try {
            httpManager.doHttpApiActivity(dataApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one node per fetched entry under pid, with its decoded name, then sorts the whole
     * list and shows it as type 2.
     */
    private void setPsMdc(LinkedList<Node> nodes, List<PuShiMDCBean.ListsBean> datas, String pid) {
        try {
            for (PuShiMDCBean.ListsBean MDC : datas) {
                String name = SystemUtil.decode2String(MDC.getName());
                Node pinMingNode = new PinMingNode(MDC.getMDC(), pid, name);
                nodes.add(pinMingNode);
            }
            LinkedList<Node> allNodes = new LinkedList<>();
            allNodes.addAll(NodeHelper.sortNodes(nodes));
            mView.showSecondMenu(allNodes,2);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Public so other callers can rebuild these static lists; the node at position i takes its id
     * and icon from the same index of the chosen arrays, which must be at least as long as
     * secondMenus.
     */
    public void setInfomationAndMarketMenu(String[] secondMenus, int type, String pid) {

        LinkedList<Node> nodes = new LinkedList<>();
        for (int i = 0; i < secondMenus.length; i++) {

            String id;
            int iconId;
            // 65536 is the information flag passed by setMmenu; any other type reads the market
            // arrays.
            if (type == 65536) {
                if ("phone".equals("pad")) {
                     id = Constants.INFORMATION_ID_PAD[i];
                     iconId = Constants.INFORMATION_PIC_ID_PAD[i];
                } else {
                     id = Constants.INFORMATION_ID[i];
                     iconId = Constants.INFORMATION_PIC_ID[i];
                }
            } else {
                id = Constants.MARKET_ID[i];
                iconId = Constants.MARKET_PIC_ID[i];
            }
            PinMingNode pinMingNode = new PinMingNode(id, pid, secondMenus[i]);
            pinMingNode.setIconId(iconId);
            nodes.add(pinMingNode);
        }
        // Shown unsorted, in array order, as type 2.
        mView.showSecondMenu(nodes,2);
    }

    /**
     * @Description: 根据一级菜单加载二级菜单数据<p>
     */
    public void setNetMenu(TreeFirstBean treeFirstBean) {
        //显示左侧二级菜单
        String scode;
        String hasleaves = null;

        if (treeFirstBean == null) {
            return;
        } else {
            // hasleaves decides which setSecondMenu variant builds the tree below.
            hasleaves = treeFirstBean.getHasleaves();
            scode = treeFirstBean.getScode();
        }

        // 打开经营分析区域
        if (scode.equals("R")) {
            // Code R lists are fetched remotely; the arguments are type 1, isSubs "1", an empty Id
            // and isSystemUser "1".
            getAllMyData(1, "1", "", "1");
        }
        //打开下面几级菜单区域
        else {


            List<TreeSecondBean> treeSecondBeens = dbHelper.getAllTreeSecondBeans(scode);
            // With hasleaves "1" the scode is passed along to the two-argument setSecondMenu.
            if (hasleaves.equals("1")) {
                setMenu(treeSecondBeens, scode);
            } else {
                setMenu(treeSecondBeens);
            }

        }

    }

    /**
     * 设置二级菜单包括根节点（last过程中）
     *
     * @param treeSecondBeens
     */
    private void setMenu(final List<TreeSecondBean> treeSecondBeens) {

        // The tree is built off the calling thread; messages 0 and 1 make the handler show the
        // dialog, the result and then hide the dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);

                List allNodes = setSecondMenu(treeSecondBeens);

                // A new Message carries the node list back; what=1 selects the second-menu branch
                // of the handler.
                Message message = new Message();
                message.obj = allNodes;
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Same flow as the one-argument version, but setSecondMenu also receives the level-one code.
     */
    private void setMenu(final List<TreeSecondBean> treeSecondBeens, final String scode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);

                List allNodes = setSecondMenu(treeSecondBeens, scode);
                Message message = new Message();
                message.obj = allNodes;
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * @Description: 展示常用数据菜单<p>
     */
    @Override
    public void setCommonDataMenu(TreeFirstBean firstBean) {

        if ("phone".equals("pad")) {
            _initCommonDataMenuPhone();
        } else {
            // firstBean may be null; the builder then falls back to the top level-one row.
            _initCommonDataMenuPhone(firstBean);
        }
    }

    /**
     * 设置pad常用菜单
     */
    private void _initCommonDataMenuPhone() {

        // Collects a root node for every level-one row followed by its common data entries.
        List<Node> data = new ArrayList<>();

        List<TreeFirstBean> firstBeans = dbHelper.getAllTreeFirstBeans();

        LinkedList<Node> mLinkedList = new LinkedList<>();

        for (int index = 0; index < firstBeans.size(); index++) {
            TreeFirstBean treeFirstBean = firstBeans.get(index);

            List<TreeCommonDataBean> treeCommonDataBeens = dbHelper.getTreeCommonDatas(treeFirstBean.getID());

            // Root ids join code and ID, for example code C with ID 7 gives "C7", and use "0" as
            // parent; child entries use this same joined string as their parent.
            data.add(new PinMingNode(treeFirstBean.getScode() + treeFirstBean.getID(), "0", treeFirstBean.getSname()));

            // The map returned by the setCommonDataMenu overload decides which entries are shown:
            // an entry is kept only when its ID maps to a non-null value.
            Map<String, String> ListID = setCommonDataMenu(treeCommonDataBeens);

            for (int i = 0; i < treeCommonDataBeens.size(); i++) {

                if (ListID.get(treeCommonDataBeens.get(i).getID()) != null) {
                    data.add(new PinMingNode(treeCommonDataBeens.get(i).getID(), treeFirstBean.getScode() + treeFirstBean.getID(), treeCommonDataBeens.get(i).getDtnameshort()));
                }
            }
            mLinkedList.addAll(NodeHelper.sortNodes(data));
        }

        // Passed to the view as type 1.
        mView.showCommonDataMenu(mLinkedList, 1);
    }

    /**
     * 设置手机常用菜单
     */
    private void _initCommonDataMenuPhone(TreeFirstBean firstBean) {
        TreeFirstBean bean;
        // A null argument falls back to the top level-one row from the database.
        if (firstBean == null) {
            bean = dbHelper.getTopTreeFirstBean();
        } else {
            bean = firstBean;
        }

        List<TreeCommonDataBean> treeCommonDataBeens = dbHelper.getTreeCommonDatas(bean.getID());

        LinkedList<Node> mLinkedList = new LinkedList<>();
        List<Node> data = new ArrayList<>();
        // With no common data rows the view still receives an empty list, which clears the menu.
        if (treeCommonDataBeens == null || treeCommonDataBeens.size() == 0) {

        } else {

            Map<String, String> ListID = setCommonDataMenu(treeCommonDataBeens);

            for (int i = 0; i < treeCommonDataBeens.size(); i++) {

                if (ListID.get(treeCommonDataBeens.get(i).getID()) != null) {
                    // On the phone all entries sit under parent "1" with no root nodes, and those
                    // the map does not list are skipped.
                    data.add(new PinMingNode(treeCommonDataBeens.get(i).getID(), "1", treeCommonDataBeens.get(i).getDtnameshort()));
                }
            }
        }
        mLinkedList.addAll(NodeHelper.sortNodes(data));


        mView.showCommonDataMenu(mLinkedList, 1);
    }


    /**
     * @param keys 搜索关键字
     * @   Description: 根据关键字模糊搜索分析指标
     */
    @Override
    public void searchMenu(final String[] keys) {
        // Saved before the thread starts so message 4 can hand the same keys to the view.
        searchKey = keys;
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
                // Both maps are replaced on every search, so results from an earlier search never
                // mix in; the add*Menu helpers below write into them.
                dataMap = new LinkedHashMap<>();
                nodeMap = new LinkedHashMap<>();

                // Four searches follow: sub data by msg, detail rows by dtname, second-level rows
                // by sname, and level-one rows by sname.
                String sql = getSql(keys, "msg");//细分

                long start = System.currentTimeMillis();
                List<TreeSubDataBean> subDataBeans = dbHelper.getFifIdGroupByCondition(sql);
                sql = getSql(keys, "dtname");     //菜5 二级菜单
                String where = "";

                //不显示无权限的数据
                String qx_str = App.getAppComponent().getPreferencesHelper().getXgQuanxian();
                // A bare bar is a regex matching the empty string, so the permission string is
                // split into single characters, for example "CFG" into C, F and G.
                String[] qx_arr = qx_str.split("|");
                String[] all_qx = {"C", "F", "G", "N", "J", "L", "K", "O", "P", "Q", "R"};
                //判断是否具有某些权限
                for (int j = 0; j < all_qx.length; j++) {
                    // Every code in all_qx that the user does not hold is added to the exclusion
                    // list. For example, holding every code but R leaves ",'R'", and after the
                    // leading comma is cut the query ends with " and SCODE1 not in('R')".
                    String nostr = all_qx[j];
                    for (int i = 0; i < qx_arr.length; i++) {
                        if (qx_arr[i].equals(all_qx[j])) {
                            nostr = "";
                        }
                    }
                    if (!nostr.equals("")) {
                        where = where + ",'" + nostr + "'";
                    }
                }
                if (!where.equals("")) {
                    where = where.substring(1);
                }

                sql = sql + " and SCODE1" + " not in(" + where + ")";

                // Detail rows whose top-level code is excluded are filtered in SQL.
                List<TreeFifthBean> fifthBeans = dbHelper.getTreeFifthBeansByDtname(sql);
                sql = getSql(keys, "sname");                        //菜4 二级菜单
                List<TreeSecondBean> treeSecondBeans = dbHelper.getTreeSecondBeasnBySname(sql);
                if (!treeSecondBeans.isEmpty()) {
                    //根据权限删除相应数据
                    for (int index = 0; index < treeSecondBeans.size(); index++) {
                        // Second-level rows are filtered in memory by the first letter of their
                        // parent code. For example, with where "'R'" an Mcode of R12 yields R,
                        // which is found, so the row is removed.
                        String MCODE = treeSecondBeans.get(index).getMcode();
                        String SCODE1 = MCODE.substring(0, 1);
                        if (where.indexOf(SCODE1) != -1) {
                            System.out.println("包含该字符串");
                            // The index steps back after each removal so the row that slides into
                            // this slot is still checked.
                            treeSecondBeans.remove(index);
                            index--;
                        }
                    }
                }

                sql = getSql(keys, "sname");
                // Level-one rows are filtered on SCODE with the same exclusion list.
                sql = sql + " and SCODE" + " not in(" + where + ")";   //菜1一级菜单
                List<TreeFirstBean> firstBeans = dbHelper.getTreeFirstBeansBySname(sql);
                if (!subDataBeans.isEmpty()) {
                    // Passing null makes _initSubDataMenu look up each row's detail row and add
                    // its ancestors itself.
                    _initSubDataMenu(subDataBeans, null);
                }

                if (!fifthBeans.isEmpty()) {
                    for (int index = 0; index < fifthBeans.size(); index++) {

                        TreeFifthBean fifthBean = fifthBeans.get(index);
                        String fifthId = fifthBean.getID();

                        // A detail row already in nodeMap, for example one added through its sub
                        // data above, is not rebuilt.
                        if (nodeMap.get(fifthId) == null) {
                            List<TreeSubDataBean> treeSubDataBeans = dbHelper.getTreeSubDataBeans(fifthId);
                            _initSubDataMenu(treeSubDataBeans, fifthBean);
                            _initSecondeBean(fifthBean);
                        }

                    }
                }


                if (!treeSecondBeans.isEmpty()) {

                    _initSecondeBean(treeSecondBeans);
                }

                if (!firstBeans.isEmpty()) {
                    for (int index = 0; index < firstBeans.size(); index++) {

                        TreeFirstBean treeFirstBean = firstBeans.get(index);

                        // A level-one match adds its root node and then all of its second-level
                        // rows.
                        addFirstMenu(treeFirstBean.getScode(), treeFirstBean.getScode() + treeFirstBean.getID(), treeFirstBean.getSname(), treeFirstBean.getSod());
                        List<TreeSecondBean> tmpTreeSecondBeans = dbHelper.getAllTreeSecondBeans(treeFirstBean.getScode());
                        _initSecondeBean(tmpTreeSecondBeans);
                    }
                }

                LinkedList<Node> nodes = new LinkedList<>();
                // Grouping into a tree is done by NodeHelper from the two maps; the result is then
                // reordered by Sod.
                nodes.addAll(NodeHelper.sortNodes(dataMap, nodeMap));

                sortStringMethod(nodes);

                long end = System.currentTimeMillis();
                // Logs the elapsed milliseconds of the whole search, from the first query to the
                // sorted result.
                LogUtil.e(TAG, "查询时间:" + (end - start));

                // what=4 makes the handler show the search menu and close the dialog.
                Message message = new Message();
                message.what = 4;
                message.obj = nodes;
                handler.sendMessage(message);

            }

        }).start();
    }

    /**
     * 按节点的Sod排序
     *
     * @param list
     */
    public static void sortStringMethod(List list) {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Node node1 = (Node) o1;
                Node node2 = (Node) o2;
                // Sod values are compared as text, so "10" sorts before "9"; a node whose Sod is
                // null would throw here.
                return node1.get_Sod().toString().compareTo(node2.get_Sod().toString());
            }
        });
    }

    /**
     * Builds an AND chain of LIKE terms on one column. For keys ["a","b"] and target "msg" it
     * returns "msg like '%a%'  and msg like '%b%'"; an empty array returns "".
     */
    private String getSql(String[] arr, String target) {
        String sql = "";                     //定义sql

        //拼接sql
        for (int index = 0; index < arr.length; index++) {
            String key = arr[index];
            // A single quote is doubled, so it's becomes it''s inside the SQL string literal.
            if (key.contains("'")) {
                key = key.replace("'", "''");
            }
            if (index == arr.length - 1) {//最后一个关键字
                sql = sql + target + " like '%" + key + "%'";
            } else {
                sql = sql + target + " like '%" + key + "%'  and ";
            }
        }
        return sql;
    }

    /**
     * Adds sub data nodes under their detail row. With a null detail row, each row's own detail id
     * is looked up and that row's ancestors are added as well.
     */
    private void _initSubDataMenu(List<TreeSubDataBean> subDataBeans, TreeFifthBean treeFifthBean) {
        //细分
        String tmpFifthId = null;
        TreeFifthBean tmpTreeFifthBean = treeFifthBean;
        for (int index = 0; index < subDataBeans.size(); index++) {
            TreeSubDataBean subDataBean = subDataBeans.get(index);
            String fifthId;
            if (treeFifthBean == null) {
                // Only the first id of a comma-separated list is used: "12,34" gives "12".
                fifthId = subDataBean.getFifthID().split(",")[0];
                // The detail row is looked up again only when the id changes, so repeated lookups
                // are saved only while consecutive rows share an id.
                if (tmpFifthId == null || !fifthId.equals(tmpFifthId)) {
                    tmpFifthId = fifthId;
                    tmpTreeFifthBean = dbHelper.getTreeFifthBean(fifthId);

                    // Ancestors are added only for purchased detail rows, marked by isbuy "1".
                    if (tmpTreeFifthBean.getIsbuy().equals("1")) {
                        _initSecondeBean(tmpTreeFifthBean);
                    }

                }
            } else {
                fifthId = treeFifthBean.getID();
            }
            String dataTitleName;
            // targetFlagVar "0" titles the entry with msg; any other value uses sname.
            if (tmpTreeFifthBean.getTargetFlagVar().equals("0")) {
                dataTitleName = subDataBean.getMsg();
            } else {
                dataTitleName = subDataBean.getSname();
            }

            if (tmpTreeFifthBean.getIsbuy().equals("1")) {
                // The loop index is stored as the node's sub data position; getFragment treats a
                // position of 0 or more as marking a sub data node.
                addSubDataMenu(subDataBean.getID(), fifthId, dataTitleName, index);
            }

        }
    }

    /**
     * Turns second-level rows into nodes, adds the ancestors of each, then copies the resulting
     * parent and node maps into dataMap and nodeMap.
     */
    private void _initSecondeBean(List<TreeSecondBean> treeSecondBeans) {
        //菜4 二级菜单
        List<PinMingNode> secondNodes = setSecondMenu(treeSecondBeans);
        for (int index = 0; index < secondNodes.size(); index++) {

            Node node = secondNodes.get(index);

            // The parent id is turned into a String before it is looked up as a level-one code.
            String pid = node.get_parentId() + "";

            TreeFirstBean treeFirstBean = dbHelper.getTreeFirstBean(pid);

            // A parent that is a level-one row gets its root node; otherwise the chain is climbed
            // through the second-level table.
            if (treeFirstBean != null) {
                addFirstMenu(treeFirstBean.getScode(), treeFirstBean.getScode() + treeFirstBean.getID(), treeFirstBean.getSname(), treeFirstBean.getSod());
            } else {

                //递归添加普通结点、子节点
                _initSecondeBean(node.get_parentId());
            }

        }

        // Keys already in dataMap or nodeMap keep their current entries; only new keys are copied.
        Map<String, List<Node>> tmpParentSubMap = getParentSubMap();
        Iterator<Map.Entry<String, List<Node>>> parentSubIterator = tmpParentSubMap.entrySet().iterator();
        while (parentSubIterator.hasNext()) {
            Map.Entry<String, List<Node>> entry = parentSubIterator.next();
            if (!dataMap.containsKey(entry.getKey())) {
                dataMap.put(entry.getKey(), entry.getValue());
            }
        }

        Map<String, Node> tmpIdNode = getIdNode();
        Iterator<Map.Entry<String, Node>> idNodeIterator = tmpIdNode.entrySet().iterator();
        while (idNodeIterator.hasNext()) {
            Map.Entry<String, Node> entry = idNodeIterator.next();
            if (!nodeMap.containsKey(entry.getKey())) {
                nodeMap.put(entry.getKey(), entry.getValue());
            }
        }

    }

    /**
     * Climbs the second-level table one parent at a time, adding each row as an ordinary node
     * under its Mcode, until a row has a blank Mcode or none is found; that code is then read as
     * level-one.
     */
    private void _initSecondeBean(String mCode) {
        TreeSecondBean tmpTreeSecondBean = dbHelper.getTreeSecondBean(mCode);
        if (tmpTreeSecondBean != null && tmpTreeSecondBean.getMcode().trim().length() > 0) {
            addOrdinaryMenu(tmpTreeSecondBean.getScode(), tmpTreeSecondBean.getMcode(), tmpTreeSecondBean.getSname());
            _initSecondeBean(tmpTreeSecondBean.getMcode());
        } else {
            // Reached also when mCode matches no level-one row; getTreeFirstBean would then return
            // null here.
            TreeFirstBean treeFirstBean = dbHelper.getTreeFirstBean(mCode);
            addFirstMenu(treeFirstBean.getScode(), treeFirstBean.getScode() + treeFirstBean.getID(), treeFirstBean.getSname(), treeFirstBean.getSod());
        }
    }

    /**
     * Scode1 is the level-one code and Scode2 to Scode5 are deeper second-level codes. The detail
     * node hangs under the deepest code that exists, and each shallower level takes the level
     * below it as an ordinary child.
     */
    private void _initSecondeBean(TreeFifthBean treeFifthBean) {

        String scode = treeFifthBean.getScode1();
        String scode2 = treeFifthBean.getScode2();
        String scode3 = treeFifthBean.getScode3();
        String scode4 = treeFifthBean.getScode4();
        String scode5 = treeFifthBean.getScode5();
        TreeSecondBean secondBean5 = null;
        TreeSecondBean secondBean4 = null;
        TreeSecondBean secondBean3 = null;
        TreeSecondBean secondBean2 = null;

        String titleName = treeFifthBean.getDtname();
        String fifthId = treeFifthBean.getID();

        if (!StringUtil.isEmpty(scode5)) {//菜5 二级菜单
            secondBean5 = dbHelper.getTreeSecondBean(scode5);
            if (secondBean5 != null) {

                addLastMenu(fifthId, scode5, titleName);
            }
        }

        if (!StringUtil.isEmpty(scode4)) {//菜4 二级菜单
            secondBean4 = dbHelper.getTreeSecondBean(scode4);
            // For example, with Scode5 empty and Scode4 X4, the detail node goes under X4 here;
            // then at Scode3, X4 becomes an ordinary child of that code.
            if (secondBean5 == null && secondBean4 != null) {
                addLastMenu(fifthId, scode4, titleName);
            } else if (secondBean5 != null && secondBean4 != null) {
                addOrdinaryMenu(secondBean5.getScode(), scode4, secondBean5.getSname());
            }
        }

        // addLastMenu ignores an id already in nodeMap, so this step only attaches the detail node
        // under Scode4 when no earlier step placed it.
        if (!StringUtil.isEmpty(scode4)) {//菜4 二级菜单
            secondBean4 = dbHelper.getTreeSecondBean(scode4);
            if (secondBean4 != null) {

                addLastMenu(fifthId, scode4, titleName);
            }
        }

        if (!StringUtil.isEmpty(scode3)) {//菜3 二级菜单
            secondBean3 = dbHelper.getTreeSecondBean(scode3);
            // With no Scode4 row, the detail node moves up to Scode3; otherwise Scode3 takes the
            // Scode4 row as a child, and the same pattern repeats for Scode2 and Scode1.
            if (secondBean4 == null && secondBean3 != null) {
                addLastMenu(fifthId, scode3, titleName);
            } else if (secondBean4 != null && secondBean3 != null) {
                addOrdinaryMenu(secondBean4.getScode(), scode3, secondBean4.getSname());
            }
        }

        if (!StringUtil.isEmpty(scode2)) {//菜2 二级菜单
            secondBean2 = dbHelper.getTreeSecondBean(scode2);
            if (secondBean3 == null && secondBean2 != null) {
                addLastMenu(fifthId, scode2, titleName);
            } else if (secondBean3 != null && secondBean2 != null) {
                addOrdinaryMenu(secondBean3.getScode(), scode2, secondBean3.getSname());
            }
        }

        if (!StringUtil.isEmpty(scode)) {//菜1 一级菜单
            TreeFirstBean firstBean = dbHelper.getTreeFirstBean(scode);
            if (secondBean2 == null && firstBean != null) {
                addLastMenu(fifthId, scode, titleName);
            } else if (secondBean2 != null && firstBean != null) {
                addOrdinaryMenu(secondBean2.getScode(), scode, secondBean2.getSname());
            }

            // The root node is added whenever Scode1 is set.
            addFirstMenu(firstBean.getScode(), firstBean.getScode() + firstBean.getID(), firstBean.getSname(), firstBean.getSod());
        }
    }


    /**
     * Sub data node under its detail row; the parent's list is created even when the id is a
     * duplicate, and a duplicate is not inserted again.
     */
    private void addSubDataMenu(String id, String pid, String titleName, int subDataPosition) {
        Node pinMingNode = new PinMingNode(id, pid, titleName, subDataPosition);
        List<Node> childNodes = dataMap.get(pid);
        if (childNodes == null) {
            childNodes = new ArrayList<Node>();
            dataMap.put(pid, childNodes);
        }
        if (!nodeMap.containsKey(id)) {
            nodeMap.put(id, pinMingNode);
            childNodes.add(pinMingNode);
        }
    }

    /**
     * Same dedupe rule as addSubDataMenu, for detail nodes without a sub data position.
     */
    private void addLastMenu(String id, String pid, String titleName) {
        Node pinMingNode = new PinMingNode(id, pid, titleName);
        List<Node> nodes = dataMap.get(pid);
        if (nodes == null) {
            nodes = new ArrayList<>();
            dataMap.put(pid, nodes);
        }
        if (!nodeMap.containsKey(id)) {
            nodeMap.put(id, pinMingNode);
            nodes.add(pinMingNode);
        }
    }

    /**
     * An existing node is kept as it is, so a second call with the same id never moves it to
     * another parent.
     */
    private void addOrdinaryMenu(String id, String pid, String titleName) {
        PinMingNode pinMingNode = (PinMingNode) nodeMap.get(id);
        if (pinMingNode == null) {
            pinMingNode = new PinMingNode(id, pid, titleName);

            List<Node> nodes = dataMap.get(pid);
            if (nodes == null) {
                nodes = new ArrayList<Node>();
                dataMap.put(pid, nodes);
            }
            if (!nodeMap.containsKey(id)) {
                nodeMap.put(id, pinMingNode);
                nodes.add(pinMingNode);
            }
        }
    }

    /**
     * Root node whose id is the level-one code and whose parent key is code plus ID; nothing
     * happens when a list for that key already exists.
     */
    private void addFirstMenu(String id, String pid, String titleName, String sod) {

        List<Node> nodes = dataMap.get(pid);

        if (nodes == null) {
            List<Node> nodes1 = new ArrayList<Node>();

            if (!dataMap.containsKey(pid)) {
                dataMap.put(pid, nodes1);
            }

            if (!nodeMap.containsKey(id)) {
                //将每一个菜单加到数组
                PinMingNode pinMingNode = new PinMingNode(id, pid, titleName, sod);
                nodeMap.put(pinMingNode.get_id(), pinMingNode);
                nodes1.add(pinMingNode);
            }
        }
    }

    @Override
    public void getFragment(int position, Node<String> node, int type) {

        // The parent's label becomes the title prefix of the web view.
        Node parentNode = node.get_parent();
        String par_name = "";
        if (parentNode != null) {
            par_name = parentNode.get_label();
        }

        // Type 0 is the detail-row path, type 4 the business-analysis list, and any other type
        // goes straight to the data view.
        if (type == 0) {

            String fifthId = "";
            String subId = "";
            // For a sub data node the detail id is its parent and the node's own id is the sub
            // data id; any other node is itself the detail row.
            if (node.get_subDataPosition() > -1) {

                fifthId = node.get_parentId();
                subId = node.get_id();
            } else {
                fifthId = node.get_id();
            }

            // A missing row or an isbuy other than "1" shows the not-purchased message.
            TreeFifthBean fifthBean = dbHelper.getTreeFifthBean(fifthId);

            if (fifthBean == null) {
                mView.showErrorMsg(App.getInstance().getResources().getString(R.string.toast_error_unbuy));
            } else {

                String buy = fifthBean.getIsbuy();
                if (buy != null && buy.equals("1")) {
                    String targetFlagVar = fifthBean.getTargetFlagVar();
                    // targetFlagVar "1" opens the web page with the sub data id; any other value
                    // opens the data view.
                    if (targetFlagVar != null && targetFlagVar.equals("1")) {
                        goWebView(subId, fifthBean, par_name);
                    } else {
                        goDataView(node, type);
                    }
                } else {
                    mView.showErrorMsg(App.getInstance().getResources().getString(R.string.toast_error_unbuy));
                }
            }
        } else if (type == 4) {
            // The loop does not stop at a match, so with duplicate ids the last one wins; no
            // match, or an empty list, opens nothing.
            MyData myData = null;
            if (mydatas != null && mydatas.size() > 0) {
                for (int i = 0; i < mydatas.size(); i++) {

                    if (mydatas.get(i).getID().equals(node.get_id())) {
                        myData = mydatas.get(i);
                    }
                }
                if (myData != null) {
                    goDataView1(node, type, myData);
                }
            }
        } else {
            goDataView(node, type);
        }
    }

    /**
     * 跳转webview
     *
     * @param subId
     * @param treeFifthBean
     * @param par_name
     */
    private void goWebView(String subId, TreeFifthBean treeFifthBean, String par_name) {
        dbHelper.getSubData(subId);

        String title_name = "";
        // With a parent label the title reads "parent > dtname", otherwise just dtname.
        if (!par_name.equals("")) {
            title_name = par_name + " > " + treeFifthBean.getDtname();
        } else {
            title_name = treeFifthBean.getDtname();
        }
        String satt1 = treeFifthBean.getSubAtt1Db();
        String Scode = treeFifthBean.getSubDatasTitle();
        // The page address joins the action and Type values from the detail row with the current
        // App.mGUID.
        String url = "https://dc.datacenter.example/v1.5/web/dcwebviewentry.php?action=" + satt1 + "&mode=2&Type=" + Scode + "&GUID=" + App.mGUID + "&mc_type=3";

        // The fragment reads the address and the title parts from these bundle keys.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("type", satt1);
        bundle.putString("satt", Scode);
        bundle.putString("par_name", title_name);

        BaseFragment fragment = WebViewFragment.newInstance(bundle);
        mView.showFragment(fragment);
    }

    private void goDataView(Node<String> node, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("dataType", type);

        // The node is passed through a static field of DataMainFragment, not the bundle; only the
        // type is in the bundle.
        DataMainFragment.node = node;
        BaseFragment fragment = DataMainFragment.newInstance(bundle);
        System.out.println("--------fragment=" + fragment);
        System.out.println("--------mview=" + mView);
        mView.showFragment(fragment);
    }


    private void goDataView1(Node<String> node, int type, MyData myData) {
        Bundle bundle = new Bundle();
        bundle.putInt("dataType", type);

        DataMainFragment.node = node;
        // The matching business-analysis record travels the same way, through the static R_myData
        // field.
        DataMainFragment.R_myData = myData;
        BaseFragment fragment = DataMainFragment.newInstance(bundle);
        System.out.println("--------fragment=" + fragment);
        System.out.println("--------mview=" + mView);
        mView.showFragment(fragment);
    }


    /**
     * Public so setNetMenu can call it; type goes to setTree, and the other three values become
     * the request parameters.
     */
    public void getAllMyData(final int type, final String isSubs, final String Id, final String isSystemUser) {

        OnNextBaseAdapter<TreeBeanGZip> onNextBaseAdapter = new OnNextBaseAdapter<TreeBeanGZip>() {

            @Override
            public void onNext(TreeBeanGZip tree) {
                // Success 1 builds the tree through setTree; otherwise the decoded server message
                // is shown.
                if (tree.getSuccess() == 1) {
                    try {
                        setTree(tree, type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mView.showErrorMsg(SystemUtil.decode2String(tree.getMessage()));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Once the stream completes, the menu list is copied and mydatas refreshed off the
                // main thread, and message 1 delivers the copy.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                        // A clone is sent so the handler gets its own list instead of
                        // myDataMLinkedList itself.
                        LinkedList<Node> allNodes = (LinkedList<Node>) myDataMLinkedList.clone();
                        mydatas = getMyDatas();

                        Message message = new Message();
                        message.obj = allNodes;
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        };

        DataApi dataApi = new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(DcsystemApi.class)
                        .getSearchList(App.getAppComponent().getParamsHelper().setSearchListGetParmas(isSubs, Id, isSystemUser));
            }

        };
        // The view must be a BaseActivity here too; a JSONException while building the request is
        // only printed, and no menu appears.
        HttpManager httpManager = new HttpManager(onNextBaseAdapter, (BaseActivity) mView);
        try {
            httpManager.doHttpApiActivity(dataApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
