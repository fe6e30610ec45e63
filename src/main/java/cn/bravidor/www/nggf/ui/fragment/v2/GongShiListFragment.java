/*
 * Holds the GongShiBean from setData and mirrors its results in an ArrayAdapter, one row per
 * result in list order. A tap opens an edit dialog for that result. 添加到图表 passes the result to the
 * click listener and pops this page. 保存 writes the edited fields into the same result object, then
 * calls the save listener. 删除 calls the delete listener, then removes the result from the bean's
 * list. After a save or a delete, refresh rebuilds every row from the bean, so row positions keep
 * matching indexes in getResults().
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.bean.GongShiBean;

import java.util.Collections;
import java.util.List;

/**
 * "公式管理" page (phone): the saved formulas. A tap opens the formula, which can be added to the
 * chart, saved after editing, or deleted; the list shows the change at once. setData may come
 * before the view exists.
 */
public class GongShiListFragment extends BaseFragment {

    @BindView(R.id.lv_gongshi)
    ListView lvGongshi;

    /**
     * This is the caller's own object; the save and delete buttons change it in place, so anyone
     * holding the same reference sees the edits.
     */
    private GongShiBean gongShiBean;
    private ArrayAdapter<String> adapter;
    private onClickListener clickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnSaveClickListener onSaveClickListener;

    public static GongShiListFragment newInstance(Bundle bundle) {
        GongShiListFragment fragment = new GongShiListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gongshi_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The adapter starts empty; refresh fills it from gongShiBean, which setData may already
        // have stored.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        lvGongshi.setAdapter(adapter);
        lvGongshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position equals the index in getResults() because refresh adds the rows
                // in that order.
                showItemDialog(gongShiBean.getResults().get(position));
            }
        });
        refresh();
        return rootView;
    }

    /**
     * Before onCreateView the adapter is null, so the bean is only stored here, and the first
     * refresh happens when the view is made.
     */
    public void setData(GongShiBean gongShiBean) {
        this.gongShiBean = gongShiBean;
        if (adapter != null) {
            refresh();
        }
    }

    /**
     * Clears and refills all rows; a null bean or null results leaves the list empty. For example,
     * name "A", formula "B" and unit "t" read "A：B（t）".
     */
    private void refresh() {
        adapter.clear();
        if (gongShiBean != null && gongShiBean.getResults() != null) {
            for (GongShiBean.ResultsBean item : gongShiBean.getResults()) {
                adapter.add(item.getName() + "：" + item.getGongShi() + "（" + item.getUnit() + "）");
            }
        }
    }

    private void showItemDialog(final GongShiBean.ResultsBean item) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText etName = addField(layout, "名称", item.getName());
        final EditText etUnit = addField(layout, "单位", item.getUnit());
        final EditText etGongShi = addField(layout, "公式", item.getGongShi());
        // Each field starts from the result's current value; edits reach the result only when 保存
        // is pressed.
        new AlertDialog.Builder(getContext()).setTitle(item.getName()).setView(layout)
                .setPositiveButton("添加到图表", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // All three listeners are called without a check, so each must be set
                        // before its button is pressed.
                        clickListener.onClick(Collections.singletonList(item));
                        // Leaves this page right after handing the result over.
                        getFragmentManager().popBackStack();
                    }
                })
                .setNeutralButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result is changed before the listener runs, so the following refresh
                        // shows the new values whatever the listener does.
                        item.setName(etName.getText().toString().trim());
                        item.setUnit(etUnit.getText().toString().trim());
                        item.setGongShi(etGongShi.getText().toString().trim());
                        onSaveClickListener.onSaveClick(item.getID(), item.getName(), item.getUnit(), item.getGongShi());
                        refresh();
                    }
                })
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDeleteClickListener.onDeleteClick(item.getID());
                        // Removing the result shifts the later entries down by one, and the
                        // refresh that follows rebuilds the rows so that positions match again.
                        gongShiBean.getResults().remove(item);
                        refresh();
                    }
                }).show();
    }

    /**
     * Unlike RightLeftDialog's fields, these are plain text fields, prefilled with the current
     * value.
     */
    private EditText addField(LinearLayout layout, String hint, String text) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setText(text);
        layout.addView(editText);
        return editText;
    }

    public void setonClickListener(onClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    public void setSaveClickListener(OnSaveClickListener listener) {
        this.onSaveClickListener = listener;
    }

    public interface onClickListener {
        void onClick(List<GongShiBean.ResultsBean> result);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(String ID);
    }

    public interface OnSaveClickListener {
        void onSaveClick(String ID, String Name, String Unit, String GongShi);
    }
}
