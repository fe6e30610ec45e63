/*
 * Builds a list from the GongShiBean stored under DataMainFragment.BUNDLE_GONGSHI, with one
 * "name：formula" row for each result in getResults() order. A tap passes a one-element list
 * holding that result to the listener set by setonClickListener, then closes the dialog. refresh
 * can rebuild the rows from a new bean, but only after onCreateDialog has created the adapter.
 */
package cn.bravidor.www.nggf.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.bravidor.www.nggf.model.bean.GongShiBean;
import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;

import java.util.Collections;
import java.util.List;

/**
 * Pad: the saved formulas (argument "gongshi"); a tap adds the formula to the chart. Deleting and
 * editing are not offered here.
 */
public class GongShiListDialog extends DialogFragment {

    private GongShiBean gongShiBean;
    private ArrayAdapter<String> adapter;
    private onClickListener clickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnSaveClickListener onSaveClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The bean is read from the arguments on every creation, so a recreated dialog starts from
        // its arguments rather than from the last bean passed to refresh.
        gongShiBean = (GongShiBean) getArguments().getSerializable(DataMainFragment.BUNDLE_GONGSHI);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position p maps to getResults().get(p) because refresh added the rows in that
                // order. The listener is called without a check, so it must be set before any tap.
                clickListener.onClick(Collections.singletonList(gongShiBean.getResults().get(position)));
                dismiss();
            }
        });
        // A null bean or null results leaves the list empty.
        refresh(gongShiBean);
        return new AlertDialog.Builder(getActivity()).setTitle("公式管理").setView(listView).create();
    }

    /**
     * The adapter is created in onCreateDialog, so this must not be called before the dialog has
     * been created.
     */
    public void refresh(GongShiBean gongShiBean) {
        this.gongShiBean = gongShiBean;
        adapter.clear();
        if (gongShiBean != null && gongShiBean.getResults() != null) {
            for (GongShiBean.ResultsBean item : gongShiBean.getResults()) {
                // For name "A" and formula "B", the row reads "A：B", joined by a full-width colon.
                adapter.add(item.getName() + "：" + item.getGongShi());
            }
        }
    }

    public void setonClickListener(onClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    /**
     * @param dialog not used
     */
    public void setSaveClickListener(OnSaveClickListener listener, GongShiListDialog dialog) {
        this.onSaveClickListener = listener;
    }

    public interface onClickListener {
        void onClick(List<GongShiBean.ResultsBean> result);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(String ID);
    }

    public interface OnSaveClickListener {
        void onSaveClick(String ID, String Name, String Unit, String GongShi, GongShiListDialog gongshiDialog);
    }
}
