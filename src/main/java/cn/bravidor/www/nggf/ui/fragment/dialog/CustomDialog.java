/*
 * Builds a name field and two spinners in code: folders by label from a private copy of nodelist,
 * and date choices by name from customDefaultBeans. The buttons get their real handlers in
 * onStart, replacing the null listeners, so a tap does not close the dialog. "新建目录" opens the
 * inputFolderName dialog with the selected folder as parent. Both static lists must be filled
 * before the dialog is shown.
 */
package cn.bravidor.www.nggf.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.model.bean.CustomDefaultBean;
import cn.bravidor.www.nggf.util.SystemUtil;
import cn.bravidor.www.nggf.util.ToastUtil;
import cn.bravidor.www.nggf.view.treeview.Node;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * "添加我的常用": a name, a folder (from nodelist) and a date choice (from customDefaultBeans) for
 * the current chart. OK only reports the input; the caller closes the dialog. "新建目录" asks for a
 * folder name under the chosen folder; the new folder comes back through setResultNode.
 */
public class CustomDialog extends DialogFragment {

    /**
     * This static input is set by the caller and read once, when the folder list is copied in
     * onCreateDialog.
     */
    public static LinkedList<Node> nodelist;
    /**
     * Read both when the date spinner is filled and again on OK. It must not change in between, or
     * a spinner position would point at a different entry.
     */
    public static List<CustomDefaultBean> customDefaultBeans;

    private AddFolderOnClickOkListenser addFolderListenser;
    private OnClickOkListenser onClickOkListenser;
    /**
     * Index-aligned with folderAdapter. setResultNode appends to both, so spinner position i
     * always matches folders.get(i).
     */
    private List<Node> folders;
    private ArrayAdapter<String> folderAdapter;
    private EditText etName;
    private Spinner spFolder;
    private Spinner spDate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        etName = new EditText(getActivity());
        etName.setHint("名称");
        layout.addView(etName);

        // Working on a copy keeps folders added by setResultNode out of the shared static list.
        folders = new ArrayList<>(nodelist);
        folderAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_phone);
        for (Node folder : folders) {
            folderAdapter.add(folder.get_label());
        }
        spFolder = addSpinner(layout, folderAdapter);

        ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_phone);
        for (CustomDefaultBean bean : customDefaultBeans) {
            dateAdapter.add(bean.getName());
        }
        spDate = addSpinner(layout, dateAdapter);

        // Null listeners still create the three buttons. Their real click handlers are attached in
        // onStart.
        return new AlertDialog.Builder(getActivity()).setTitle("添加我的常用").setView(layout)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setNeutralButton("新建目录", null)
                .setPositiveButton(R.string.dialog_sure, null).create();
    }

    private Spinner addSpinner(LinearLayout layout, ArrayAdapter<String> adapter) {
        // The closed spinner uses item_spinner_phone, while the open drop-down list uses
        // spinner_dropdown_item_phone.
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_phone);
        Spinner spinner = new Spinner(getActivity());
        spinner.setAdapter(adapter);
        layout.addView(spinner);
        return spinner;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, and only after that does getButton return the buttons,
        // so the handlers are attached here.
        AlertDialog dialog = (AlertDialog) getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is -1 when the date spinner has no items, and an empty date value
                // is then sent.
                int date = spDate.getSelectedItemPosition();
                onClickOkListenser.onClick(etName.getText().toString(), selectedFolderId(),
                        date < 0 ? "" : customDefaultBeans.get(date).getValue());
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new folder's parent is whichever folder is selected at this moment.
                inputFolderName(getActivity(), selectedFolderId(), addFolderListenser);
            }
        });
    }

    private String selectedFolderId() {
        int position = spFolder.getSelectedItemPosition();
        // For example, position 2 gives the id of folders.get(2) as a string. An empty folder list
        // gives position -1 and an empty id.
        return position < 0 ? "" : String.valueOf(folders.get(position).get_id());
    }

    /**
     * Asks for a folder name and hands the new folder's JSON (PID, IsCatalogue, encoded Dtname) to
     * the listener.
     */
    public static void inputFolderName(final Context context, final String pid, final AddFolderOnClickOkListenser listenser) {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context).setTitle("新建目录").setView(input)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        // The name is trimmed first, so a name of only spaces is also refused.
                        // This is a standard button listener, so the dialog closes even after the
                        // toast.
                        if (name.equals("")) {
                            ToastUtil.showMsg_By_String(context, context.getString(R.string.toast_costom_name_null), Toast.LENGTH_SHORT);
                            return;
                        }
                        // The new folder's JSON has three fields: PID is the given parent id,
                        // IsCatalogue is "1", and Dtname is the name after
                        // SystemUtil.encode2String.
                        JSONObject folder = new JSONObject();
                        folder.put("PID", pid);
                        folder.put("IsCatalogue", "1");
                        try {
                            folder.put("Dtname", SystemUtil.encode2String(name));
                        } catch (UnsupportedEncodingException e) {
                            // If encoding fails, Dtname is left out and the JSON is still sent
                            // without it.
                            e.printStackTrace();
                        }
                        // Only the JSON string is handed on. Any later call to setResultNode is
                        // left to the caller.
                        listenser.onAddFolderClick(folder.toString());
                    }
                }).show();
    }

    /**
     * Adds the folder just created and selects it.
     */
    public void setResultNode(Node node) {
        // folders and folderAdapter are updated together, so spinner positions keep matching list
        // indexes.
        folders.add(node);
        folderAdapter.add(node.get_label());
        // The last index is the node just added.
        spFolder.setSelection(folders.size() - 1);
    }

    public void setAddFolderOnClickOkListenser(AddFolderOnClickOkListenser listenser) {
        this.addFolderListenser = listenser;
    }

    public void setOnClickOkListenser(OnClickOkListenser listenser) {
        this.onClickOkListenser = listenser;
    }

    public interface AddFolderOnClickOkListenser {
        void onAddFolderClick(String jsonObject);
    }

    public interface OnClickOkListenser {
        void onClick(String customName, String catalogueid, String dateType);
    }
}
