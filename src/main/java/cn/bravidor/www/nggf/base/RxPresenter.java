package cn.bravidor.www.nggf.base;

import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.model.bean.TreeBeanGZip;
import cn.bravidor.www.nggf.model.bean.TreeCommonDataBean;
import cn.bravidor.www.nggf.model.bean.TreeFifthBean;
import cn.bravidor.www.nggf.model.bean.TreeSecondBean;
import cn.bravidor.www.nggf.model.bean.TreeSubDataBean;
import cn.bravidor.www.nggf.model.db.GreenDaoHelper;
import cn.bravidor.www.nggf.util.SystemUtil;
import cn.bravidor.www.nggf.view.treeview.Node;
import cn.bravidor.www.nggf.view.treeview.NodeHelper;
import cn.bravidor.www.nggf.view.treeview.PinMingNode;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Presenter with the local database and the attached view, and the menu trees built from it.
 */
public class RxPresenter<T> implements BasePresenter<T> {

    protected GreenDaoHelper dbHelper;
    protected T mView;

    private Map<String, List<Node>> parentSubMap = new LinkedHashMap<>();
    private Map<String, Node> idNode = new LinkedHashMap<>();

    /** 经营分析区域的树; until the server answers, its root alone */
    protected LinkedList<Node> myDataMLinkedList = new LinkedList<Node>(Collections.singletonList(myDataRoot()));
    private List<MyData> myDatas = new ArrayList<>();

    public RxPresenter(GreenDaoHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    /**
     * Builds the tree below the given second-level rows: their child rows, the fifth-level items
     * under the deepest level, and the sub-data of each item. Returns the root nodes.
     */
    protected List<PinMingNode> setSecondMenu(List<TreeSecondBean> treeSecondBeans) {
        parentSubMap = new LinkedHashMap<>();
        idNode = new LinkedHashMap<>();
        addSecondBeans(treeSecondBeans);
        return roots();
    }

    /**
     * As setSecondMenu, plus the fifth-level items that hang directly under the first-level menu.
     */
    protected List setSecondMenu(List<TreeSecondBean> treeSecondBeans, String scode) {
        parentSubMap = new LinkedHashMap<>();
        idNode = new LinkedHashMap<>();
        addSecondBeans(treeSecondBeans);
        addFifthBeans(scode);
        return roots();
    }

    private void addSecondBeans(List<TreeSecondBean> beans) {
        for (TreeSecondBean bean : beans) {
            if (put(new PinMingNode(bean.getScode(), bean.getMcode(), bean.getSname(), bean.getSod()))) {
                addSecondBeans(dbHelper.getAllTreeSecondBeans(bean.getScode()));
                addFifthBeans(bean.getScode());
            }
        }
    }

    private void addFifthBeans(String scode) {
        for (TreeFifthBean fifthBean : dbHelper.getTreeFifthBeansByParent(scode)) {
            put(new PinMingNode(fifthBean.getID(), scode, fifthBean.getDtname()));
            List<TreeSubDataBean> subDatas = dbHelper.getTreeSubDataBeans(fifthBean.getID());
            for (int i = 0; i < subDatas.size(); i++) {
                put(new PinMingNode(subDatas.get(i).getID(), fifthBean.getID(), subDatas.get(i).getSname(), i));
            }
        }
    }

    private boolean put(Node node) {
        String id = (String) node.get_id();
        if (idNode.containsKey(id)) {
            return false;
        }
        idNode.put(id, node);
        List<Node> children = parentSubMap.get(node.get_parentId());
        if (children == null) {
            children = new ArrayList<>();
            parentSubMap.put(node.get_parentId(), children);
        }
        children.add(node);
        return true;
    }

    private List roots() {
        return new LinkedList<>(NodeHelper.sortNodes(parentSubMap, idNode));
    }

    protected Map<String, List<Node>> getParentSubMap() {
        return parentSubMap;
    }

    protected Map<String, Node> getIdNode() {
        return idNode;
    }

    /**
     * Maps the id of each common-data entry to its name.
     */
    protected Map<String, String> setCommonDataMenu(List<TreeCommonDataBean> commonDataBeans) {
        Map<String, String> ids = new LinkedHashMap<>();
        for (TreeCommonDataBean bean : commonDataBeans) {
            ids.put(bean.getID(), bean.getDtname());
        }
        return ids;
    }

    /**
     * Builds the saved-chart tree (myDataMLinkedList) and its entries (getMyDatas) from the
     * server's answer: rows with ID, PID ("0" under the root 经营分析), IsCatalogue "1" for folders
     * and the URL-encoded Dtname, which is decoded here. Types 0 and 3 (folder choices) get every
     * node in a flat list, other types the tree's roots (the root 经营分析).
     */
    protected void setTree(TreeBeanGZip tree, int type) throws JSONException, UnsupportedEncodingException {
        List<Node> nodes = new ArrayList<>();
        nodes.add(myDataRoot());
        myDatas = new ArrayList<>();
        for (MyData data : JSON.parseArray(tree.getData(), MyData.class)) {
            data.setDtname(SystemUtil.decode2String(data.getDtname()));
            nodes.add(new PinMingNode(data.getID(), data.getPID(), data.getDtname()));
            if (!"1".equals(data.getIsCatalogue())) {
                myDatas.add(data);
            }
        }
        List<Node> roots = NodeHelper.sortNodes(nodes);
        myDataMLinkedList = new LinkedList<>(type == 0 || type == 3 ? nodes : roots);
    }

    private static Node myDataRoot() {
        return new PinMingNode("0", "", "经营分析");
    }

    protected List<MyData> getMyDatas() {
        return myDatas;
    }
}
