/*
 * Made through newInstance with an arguments bundle. onCreateDialog builds the name and unit
 * fields in a vertical layout, and onStart attaches the OK handler once the button exists. The
 * listener must be set before OK is tapped.
 */
package cn.bravidor.www.nggf.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.bravidor.www.nggf.R;

/**
 * Asks for the name of a new formula, with its unit pre-filled from the "unit" argument. OK only
 * reports the input; the caller closes the dialog.
 */
public class GongShiDialog extends DialogFragment {

    private OnClickOkListenser onClickOkListenser;
    private EditText etName;
    private EditText etUnit;

    public static GongShiDialog newInstance(Bundle bundle) {
        GongShiDialog dialog = new GongShiDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        etName = new EditText(getActivity());
        etName.setHint("公式名称");
        layout.addView(etName);
        etUnit = new EditText(getActivity());
        etUnit.setHint("单位");
        // A missing "unit" argument leaves the field empty, because setText(null) shows no text.
        etUnit.setText(getArguments().getString("unit"));
        layout.addView(etUnit);
        return new AlertDialog.Builder(getActivity()).setTitle("保存公式").setView(layout)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_sure, null).create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and the positive button exists only after this call.
        super.onStart();
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the unit is trimmed. The name goes out exactly as typed, spaces included,
                // and neither value is checked for being empty.
                onClickOkListenser.onClick(etName.getText().toString(), etUnit.getText().toString().trim());
            }
        });
    }

    public void setOnClickOkListenser(OnClickOkListenser listenser) {
        this.onClickOkListenser = listenser;
    }

    public interface OnClickOkListenser {
        void onClick(String gongshiName, String gongshiUnit);
    }
}
