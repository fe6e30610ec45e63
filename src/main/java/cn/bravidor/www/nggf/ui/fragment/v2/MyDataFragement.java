package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.ui.adapter.MyDataAdapter;
import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;
import cn.bravidor.www.nggf.view.RecyclerViewDividerItemDecoration;
import cn.bravidor.www.nggf.view.treeview.Node;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * "我的常用" page (phone): lists the saved entries of the "mydata" argument; a tap opens the entry
 * on the data page. Listeners are set by the data page right after it adds this page.
 */
public class MyDataFragement extends BaseFragment {

    @BindView(R.id.rv_mydata)
    RecyclerView rvMydata;

    private addFolderOnClickOkListenser addFolderListenser;
    private MoveListOnClickListenser moveListOnClickListenser;
    private DelOnClickListenser delOnClickListenser;
    private OnItemClickListener onItemClickListener;
    private MoveOnClickListenser moveOnClickListenser;
    private SearchOnClickListenser searchOnClickListenser;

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
        List<MyData> datas = new ArrayList<>();
        for (MyData data : (List<MyData>) getArguments().getSerializable(DataMainFragment.BUNDLE_MYDATA)) {
            // Folders are not charts.
            if (!"1".equals(data.getIsCatalogue())) {
                datas.add(data);
            }
        }
        MyDataAdapter adapter = new MyDataAdapter(getContext(), datas);
        adapter.setOnItemClickListener(new MyDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyData data) {
                onItemClickListener.onItemClick(data);
                // Back to the data page, which shows the entry.
                getFragmentManager().popBackStack();
            }
        });
        rvMydata.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMydata.addItemDecoration(new RecyclerViewDividerItemDecoration(getContext(), 0));
        rvMydata.setAdapter(adapter);
        return rootView;
    }

    public void DelDataResult() {
    }

    public void setShowOperateList(LinkedList<Node> nodes) {
    }

    public void updateDataTree(Node node) {
    }

    public void setResultNode(Node node) {
    }

    public void setSearchResults(Map<String, List> map) {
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
