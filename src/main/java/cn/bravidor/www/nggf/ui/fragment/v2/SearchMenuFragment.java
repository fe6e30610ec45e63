/*
 * Shows catalogue search results as a node tree. The host passes the node list through
 * setSearchMenuNodes and the search words as "keys" through newInstance. _initData writes the keys
 * into the title and builds a NodeTreeAdapter that marks matches and forwards leaf clicks to the
 * activity. Because newInstance reuses one static instance, both the nodes and the arguments must
 * be set before the view is created or _initData is called again.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseActivity;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.ui.adapter.NodeTreeAdapter;
import cn.bravidor.www.nggf.view.treeview.Node;

import java.util.LinkedList;

/**
 * 目录搜索结果：标签含全部关键字的节点标红，点击叶子节点交给宿主activity
 */
public class SearchMenuFragment extends BaseFragment {

    /**
     * Single shared instance; setArguments on each newInstance call replaces the keys of the
     * previous search.
     */
    private static SearchMenuFragment fragment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.expanded_menu)
    ListView expandedMenu;
    /**
     * Null until setSearchMenuNodes is called; the adapter gets whatever list is held here when
     * _initData runs.
     */
    private LinkedList<Node> searchMenuNodes;

    public static SearchMenuFragment newInstance(Bundle bundle) {
        // One instance is reused: HomeActivityPhone shows it again and calls _initData.
        if (fragment == null) {
            fragment = new SearchMenuFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSearchMenuNodes(LinkedList<Node> searchMenuNodes) {
        this.searchMenuNodes = searchMenuNodes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        _initData();
        return view;
    }

    @Override
    public void _initData() {
        String[] keys = getArguments().getStringArray("keys");
        // The keys are joined with single spaces after the label, so {"a","b"} shows as the label
        // followed by "a b".
        tvTitle.setText(getString(R.string.searchConditon) + TextUtils.join(" ", keys));
        // Type 0: the results are fifth-level items and their sub-data, opened as in the data tree.
        NodeTreeAdapter adapter = new NodeTreeAdapter(getContext(), searchMenuNodes, 0);
        adapter.setStrMatchers(keys);
        adapter.setOnNodeItemClickListener(new NodeTreeAdapter.OnNodeItemClickListener() {
            @Override
            public void onItemClick(int position, Node node, int type) {
                // Only leaves go to the activity, so clicks on inner nodes are not forwarded. The
                // host activity must implement OnDataExChangeFromFragmentListenser, or the cast
                // throws ClassCastException.
                if (node.isLeaf()) {
                    ((BaseActivity.OnDataExChangeFromFragmentListenser) getActivity()).onExChangeData(position, node, type);
                }
            }
        });
        // Each _initData builds a new adapter, so running it again with new keys and nodes
        // rebuilds the whole list.
        expandedMenu.setAdapter(adapter);
    }
}
