/*
 * Shows the second level of a menu: a title taken from the fragment arguments, an optional
 * two-column grid of common entries, and an expandable tree of lower-level nodes. The host
 * activity must implement the data-exchange listener, and it receives the common-item clicks, the
 * leaf-node clicks and the search text typed into a dialog. Callers create the fragment through
 * newInstance with a bundle. They then call setData, and also setCommonData when the grid is
 * wanted, before the view is created, because view creation builds both adapters from those lists
 * at once.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseActivity;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.presenter.MenuPresenter;
import cn.bravidor.www.nggf.ui.adapter.NodeTreeAdapter;
import cn.bravidor.www.nggf.ui.adapter.v2.CommonDataMenuAdapter;
import cn.bravidor.www.nggf.view.treeview.Node;

import java.util.LinkedList;
import java.util.List;

public class SecondMenuFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llcommondata)
    LinearLayout llcommondata;
    @BindView(R.id.rv_common_data)
    RecyclerView rvCommonData;
    @BindView(R.id.expanded_menu)
    ListView expandedMenu;
    private NodeTreeAdapter nodeTreeAdapter;
    private CommonDataMenuAdapter commonDataMenuAdapter;
    /**
     * Host activity, cast in onAttach; it receives every forwarded click and search request.
     */
    private BaseActivity.OnDataExChangeFromFragmentListenser listenser;
    /**
     * Holds the instance made by the latest newInstance call; each call replaces it.
     */
    private static SecondMenuFragment fragment;

    private List<Node> commonNodeMenus;
    private LinkedList<Node> secondMenuNodes;

    private MenuPresenter menuPresenter;
    private GridLayoutManager gridlayoutManager;
    /**
     * Data type read from the arguments; values below 2 turn on the common-menu grid.
     */
    private int type;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement the listener.
        listenser = (BaseActivity.OnDataExChangeFromFragmentListenser) activity;
    }

    public static SecondMenuFragment newInstance(Bundle bundle) {
        fragment = new SecondMenuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_second_menu, null);
        unbinder = ButterKnife.bind(this, rootView);

        // Binding has to come first, because _init writes to the bound views.
        _init();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //初始化
    private void _init() {


        _initData();
        _initOther();
    }


    @Override
    public void _initData() {

        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        // getArguments returns null unless a bundle was set, as newInstance does, so reading
        // datatype would throw without one.
        type = bundle.getInt("datatype");
        tvTitle.setText(bundle.getString("firstmenuname"));

        // For datatype 0 or 1 the common grid is built; for 2 and above it is skipped, but the
        // tree below is still built.
        if (type < 2) {
            _initCommonRc();
        }
        _initSencodRc();

    }

    /**
     * Must be called before the view is created, because _initSencodRc reads the first node of
     * this list.
     */
    public void setData(LinkedList<Node> nodeMenus, MenuPresenter menuPresenter) {
        this.secondMenuNodes = nodeMenus;
        this.menuPresenter = menuPresenter;
    }


    /**
     * Needed before the view is created when datatype is below 2, since the grid adapter is built
     * from this list.
     */
    public void setCommonData(LinkedList<Node> commonNodeMenus) {
        this.commonNodeMenus = commonNodeMenus;

    }

    //初始化常用菜单
    private void _initCommonRc() {
        gridlayoutManager = new GridLayoutManager(getContext(), 2);
        gridlayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvCommonData.setLayoutManager(gridlayoutManager);
        commonDataMenuAdapter = new CommonDataMenuAdapter(getContext(), commonNodeMenus);
        rvCommonData.setAdapter(commonDataMenuAdapter);
        commonDataMenuAdapter.setOnItemClickListener(new CommonDataMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Node node, int type) {
                listenser.onExChangeData(position, node, type);
            }
        });
    }

    //初始化二级以下菜单项
    private void _initSencodRc() {
        Integer type = 0;
        // Reads the first node, so secondMenuNodes must be set and non-empty. The local type hides
        // the field and becomes 4 only when that node's label matches the fixed label; otherwise
        // it stays 0.
        if (secondMenuNodes.get(0).get_label().equals("经营分析")) {
            type = 4;
        }

        nodeTreeAdapter = new NodeTreeAdapter(getContext(), null, secondMenuNodes, menuPresenter, type);
        nodeTreeAdapter.setOnNodeItemClickListener(new NodeTreeAdapter.OnNodeItemClickListener() {
            @Override
            public void onItemClick(int position, Node node, int type) {
                // Clicks on branch nodes stay with the adapter; only leaf nodes reach the host.
                if (node.isLeaf()) {
                    listenser.onExChangeData(position, node, type);
                }
            }
        });
        expandedMenu.setAdapter(nodeTreeAdapter);

    }

    private void _initOther() {

        // This runs after _initCommonRc, so the common block is hidden even when its grid was
        // filled.
        llcommondata.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        inputTitleDialog();
    }

    protected void inputTitleDialog() {
        final EditText input = new EditText(getContext());
        input.setFocusable(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The cancel button has no listener and only closes the dialog.
        builder.setTitle(getString(R.string.dialog_custom_name_title2)).setView(input).setNegativeButton(getString(R.string.dialog_cancel), null);
        builder.setPositiveButton(getString(R.string.dialog_sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The trimmed text is forwarded even when it is empty.
                String inputName = input.getText().toString().trim();
                if (listenser != null) {
                    listenser.onSearchMenu(inputName);
                }

            }
        });
        builder.show();
    }
}
