/*
 * Shows the list stored under MY_DATAS in a RecyclerView inside an AlertDialog. A
 * LinearLayoutManager lays the rows out vertically and MyDataAdapter fills them. Taps on the
 * adapter's items are relayed to the OnItemClickListener held by the dialog, so that listener has
 * to be set before the user taps a row. The other setters only store their listeners in fields for
 * later use.
 */
package cn.bravidor.www.nggf.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.ui.adapter.MyDataAdapter;
import cn.bravidor.www.nggf.view.treeview.Node;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Pad: "我的常用" in a dialog. Lists the saved entries of the MY_DATAS argument; a tap hands the
 * entry to the OnItemClickListener.
 */
public class MyDataDialog extends DialogFragment {

    /**
     * Bundle key under which the caller puts the serializable list of MyData entries.
     */
    public static final String MY_DATAS = "mydatas";
    public static LinkedList<Node> nodelist;

    private addFolderOnClickOkListenser addFolderListenser;
    private OnItemClickListener onItemClickListener;
    private MoveOnClickListenser moveOnClickListenser;
    private MoveListOnClickListenser moveListOnClickListenser;
    private DelOnClickListenser delOnClickListenser;
    private SearchOnClickListenser searchOnClickListenser;
    private getSearchOnClickListenser getSearchListenser;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The argument is cast unchecked, so whatever was stored under MY_DATAS must be a
        // serializable List<MyData>; anything else fails when the adapter reads an element.
        MyDataAdapter adapter = new MyDataAdapter(getActivity(), (List<MyData>) getArguments().getSerializable(MY_DATAS));
        adapter.setOnItemClickListener(new MyDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyData data) {
                // Relays the tapped entry and leaves the dialog open, unlike GongShiListDialog,
                // which dismisses itself after a tap.
                onItemClickListener.onItemClick(data);
            }
        });
        // The RecyclerView is built in code rather than inflated, and it shows no rows until it
        // has a layout manager, which is set next.
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The title is fixed and no buttons are added, so the dialog closes only by being
        // cancelled or dismissed.
        return new AlertDialog.Builder(getActivity()).setTitle("我的常用").setView(recyclerView).create();
    }

    public void DelDataResult() {
    }

    public void setShowOperateList(LinkedList<Node> nodes) {
    }

    public void setMoveResultNode(Node node) {
    }

    public void setResultNode(Node node) {
    }

    public void setSearchResults(Map<String, List> map) {
    }

    public void setSearchdetail(LinkedList<Node> nodes, List<MyData> datas) {
    }

    public void setAddFolderOnClickOkListenser(addFolderOnClickOkListenser listenser) {
        this.addFolderListenser = listenser;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setMoveOnClickListenser(MoveOnClickListenser listenser) {
        this.moveOnClickListenser = listenser;
    }

    public void setMoveListOnClickListenser(MoveListOnClickListenser listenser) {
        this.moveListOnClickListenser = listenser;
    }

    public void setDelOnClickListenser(DelOnClickListenser listenser) {
        this.delOnClickListenser = listenser;
    }

    public void setSearchOnClickListenser(SearchOnClickListenser listenser) {
        this.searchOnClickListenser = listenser;
    }

    public void setGetSearchOnClickListenser(getSearchOnClickListenser listenser) {
        this.getSearchListenser = listenser;
    }

    public interface addFolderOnClickOkListenser {
        void onAddFolderClick(String jsonObject);
    }

    public interface OnItemClickListener {
        void onItemClick(MyData data);
    }

    public interface MoveOnClickListenser {
        void onMoveClick(String isCatalogue, String json);
    }

    public interface MoveListOnClickListenser {
        void onMoveListClick();
    }

    public interface DelOnClickListenser {
        void onDelClick(String isCatalogue, String json);
    }

    public interface SearchOnClickListenser {
        /**
         * MyDataFragement calls its own listener of this shape with the folder id, the trimmed
         * search key and "Dtname", in that order.
         */
        void onSearchClick(String partentId, String querykey, String orderby);
    }

    public interface getSearchOnClickListenser {
        void onGetSearchClick(String Id);
    }
}
