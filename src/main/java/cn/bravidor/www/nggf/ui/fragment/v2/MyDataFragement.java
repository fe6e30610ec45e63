/*
 * Flattens the argument tree into nodes with every node expanded, indexes the entries by ID in
 * datas, and draws the rows through a NodeTreeAdapter. A row counts as an entry when its id is a
 * key of datas and as a folder otherwise; isCatalogue, folderId and the tap handling all follow
 * this rule. The buttons build requests from selected and pass them to the listeners. The data
 * page answers through DelDataResult, setShowOperateList, updateDataTree, setResultNode or
 * setSearchResults, each of which updates nodes or the rows and redraws.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.ui.adapter.NodeTreeAdapter;
import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;
import cn.bravidor.www.nggf.ui.fragment.dialog.CustomDialog;
import cn.bravidor.www.nggf.view.treeview.Node;
import cn.bravidor.www.nggf.view.treeview.NodeHelper;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * "我的常用" page (phone): the tree of folders and saved entries (the "dataNode" argument, entries
 * in "mydata"). A tap on an entry opens it on the data page; a tap on a folder, or on any row while
 * 管理 is checked, selects it for 新建目录 (under the selected folder), 移动 and 删除. 搜索 lists the
 * entries below the selected folder whose names hold the key. Listeners are set by the data page
 * right after it adds this page; results come back through the public methods.
 */
public class MyDataFragement extends BaseFragment {

    @BindView(R.id.tv_mydata_title)
    TextView tvTitle;
    @BindView(R.id.cb_mydata_manage)
    CheckBox cbManage;
    @BindView(R.id.et_mydata_key)
    EditText etKey;
    @BindView(R.id.lv_mydata)
    ListView lvMydata;

    private addFolderOnClickOkListenser addFolderListenser;
    private MoveListOnClickListenser moveListOnClickListenser;
    private DelOnClickListenser delOnClickListenser;
    private OnItemClickListener onItemClickListener;
    private MoveOnClickListenser moveOnClickListenser;
    private SearchOnClickListenser searchOnClickListenser;

    /** Every node of the tree, its root first. */
    private final List<Node> nodes = new ArrayList<>();
    /** The entries (not folders) by id. */
    private final Map<Object, MyData> datas = new HashMap<>();
    /**
     * Starts at the root, nodes.get(0), and every button acts on it, so it must not be null once
     * the view exists.
     */
    private Node selected;
    private NodeTreeAdapter adapter;

    public static MyDataFragement newInstance(Bundle bundle) {
        MyDataFragement fragment = new MyDataFragement();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mydata, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Visits each given node and then its children, depth first; for root R with children A
        // and B, the order is R, A, A's children, B. The list must hold at least one node, since
        // the root is taken next.
        addRows(nodes, (List<Node>) getArguments().getSerializable("dataNode"));
        selected = nodes.get(0);
        // Only these entries, plus any a search adds, count as entries rather than folders.
        addDatas((List<MyData>) getArguments().getSerializable(DataMainFragment.BUNDLE_MYDATA));
        // The adapter starts with no rows, and show fills it.
        adapter = new NodeTreeAdapter(getContext(), new LinkedList<Node>(), 4);
        adapter.setOnNodeItemClickListener(new NodeTreeAdapter.OnNodeItemClickListener() {
            @Override
            public void onItemClick(int position, Node node, int type) {
                MyData data = datas.get(node.get_id());
                // A folder always becomes the selection; an entry becomes the selection only while
                // 管理 is checked. In both cases the title shows the row's label.
                if (data == null || cbManage.isChecked()) {
                    selected = node;
                    tvTitle.setText(node.get_label());
                } else {
                    // The listener is called without a check, so it must be set before the first
                    // tap on an entry.
                    onItemClickListener.onItemClick(data);
                    // Back to the data page, which shows the entry.
                    getFragmentManager().popBackStack();
                }
            }
        });
        lvMydata.setAdapter(adapter);
        show();
        return rootView;
    }

    @OnClick({R.id.btn_mydata_folder, R.id.btn_mydata_move, R.id.btn_mydata_del, R.id.btn_mydata_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mydata_folder:
                // The new folder goes under folderId(): the selected folder, or the parent of the
                // selected entry.
                CustomDialog.inputFolderName(getContext(), folderId(), new CustomDialog.AddFolderOnClickOkListenser() {
                    @Override
                    public void onAddFolderClick(String jsonObject) {
                        addFolderListenser.onAddFolderClick(jsonObject);
                    }
                });
                break;
            case R.id.btn_mydata_move:
                // The data page answers with the possible target folders through
                // setShowOperateList.
                moveListOnClickListenser.onMoveListClick();
                break;
            case R.id.btn_mydata_del:
                // The id is put into a JSON text by hand; for example, id 12 gives {"ID":"12"}.
                // With nothing picked, this targets the root.
                delOnClickListenser.onDelClick(isCatalogue(), "{\"ID\":\"" + selected.get_id() + "\"}");
                break;
            case R.id.btn_mydata_search:
                // The search runs under folderId() with the trimmed key and orders by "Dtname";
                // the results come back through setSearchResults.
                searchOnClickListenser.onSearchClick(folderId(), etKey.getText().toString().trim(), "Dtname");
                break;
        }
    }

    private String isCatalogue() {
        // Returns "0" for an entry and "1" for a folder; for example, a selected row whose id is a
        // key of datas gives "0".
        return datas.containsKey(selected.get_id()) ? "0" : "1";
    }

    /** The selected folder, or the folder of the selected entry. */
    private String folderId() {
        // The "" + turns the folder's id into a String, so 7 becomes "7"; an entry gives its
        // parent id unchanged.
        return datas.containsKey(selected.get_id()) ? selected.get_parentId() : "" + selected.get_id();
    }

    private void addDatas(List<MyData> list) {
        // A repeated ID keeps the last entry, and the list must not be null.
        for (MyData data : list) {
            datas.put(data.getID(), data);
        }
    }

    /** Shows the whole tree, expanded. */
    private void show() {
        // Builds the rows anew each time, following the order of NodeHelper.sortNodes and then
        // each node's children.
        LinkedList<Node> rows = new LinkedList<>();
        addRows(rows, NodeHelper.sortNodes(nodes));
        adapter.setData(rows, 4);
    }

    private static void addRows(List<Node> rows, List<Node> nodes) {
        for (Node node : nodes) {
            // Every visited node is marked expanded, so no folder shows collapsed.
            node.setIsExpand(true);
            rows.add(node);
            addRows(rows, node.get_childrenList());
        }
    }

    /** The selected row and everything below it were deleted. */
    public void DelDataResult() {
        // A node is removed when it, or any node on its parent chain, has the selected id, so the
        // whole subtree goes; deleting folder F removes F, its entries and its subfolders.
        for (Iterator<Node> it = nodes.iterator(); it.hasNext(); ) {
            for (Node node = it.next(); node != null; node = node.get_parent()) {
                if (node.get_id().equals(selected.get_id())) {
                    it.remove();
                    // One match is enough, and stopping the chain walk keeps it.remove to one call
                    // per node, since a second call on the same element would throw.
                    break;
                }
            }
        }
        // The selection falls back to the first node, the root.
        selected = nodes.get(0);
        tvTitle.setText(selected.get_label());
        show();
    }

    /** Offers the folders as targets for the selected row. */
    public void setShowOperateList(final LinkedList<Node> folders) {
        // The labels follow the order of folders, so the index chosen picks that same folder's id
        // below.
        String[] labels = new String[folders.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = folders.get(i).get_label();
        }
        new AlertDialog.Builder(getContext()).setTitle("移动到").setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject json = new JSONObject();
                // The JSON holds the selected row's id as ID and the chosen folder's id as PID;
                // moving row 5 into folder 2 gives ID 5 and PID 2.
                json.put("ID", selected.get_id());
                json.put("PID", folders.get(which).get_id());
                // isCatalogue is read at the moment of the choice, from the row still selected.
                moveOnClickListenser.onMoveClick(isCatalogue(), json.toString());
            }
        }).show();
    }

    /** The moved row, under its new folder. */
    public void updateDataTree(Node node) {
        // Every node whose id matches is replaced, and the loop does not stop at the first match.
        // A node that is not found is not added, yet it still becomes the selection.
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).get_id().equals(node.get_id())) {
                nodes.set(i, node);
            }
        }
        selected = node;
        show();
    }

    /** A new folder. */
    public void setResultNode(Node node) {
        // The new folder is appended to nodes, and its place on screen comes from the order
        // sortNodes gives on the redraw.
        nodes.add(node);
        show();
    }

    /** Lists the matches ("nodes", "mydata" as DataPresenter.searchMyData gives them). */
    public void setSearchResults(Map<String, List> map) {
        // Found entries join datas, so a tap on one of them opens it like any other entry; the map
        // must hold both the "mydata" and "nodes" keys.
        addDatas(map.get("mydata"));
        // Shows only the matches, without walking their children; the next call to show, such as
        // after a delete, brings back the whole tree.
        adapter.setData(new LinkedList<Node>(map.get("nodes")), 4);
    }

    public void setAddFolderOnClickOkListenser(addFolderOnClickOkListenser listenser) {
        this.addFolderListenser = listenser;
    }

    public void setMoveListOnClickListenser(MoveListOnClickListenser listenser) {
        this.moveListOnClickListenser = listenser;
    }

    public void setDelOnClickListenser(DelOnClickListenser listenser) {
        this.delOnClickListenser = listenser;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setMoveOnClickListenser(MoveOnClickListenser listenser) {
        this.moveOnClickListenser = listenser;
    }

    public void setSearchOnClickListenser(SearchOnClickListenser listenser) {
        this.searchOnClickListenser = listenser;
    }

    public interface addFolderOnClickOkListenser {
        void onAddFolderClick(String jsonObject);
    }

    public interface MoveListOnClickListenser {
        void onMoveListClick();
    }

    public interface DelOnClickListenser {
        void onDelClick(String isCatalogue, String json);
    }

    public interface OnItemClickListener {
        void onItemClick(MyData data);
    }

    public interface MoveOnClickListenser {
        void onMoveClick(String isCatalogue, String json);
    }

    public interface SearchOnClickListenser {
        void onSearchClick(String partentId, String querykey, String orderby);
    }
}
