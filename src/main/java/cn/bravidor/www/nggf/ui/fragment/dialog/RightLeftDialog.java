/*
 * Stacks four number fields in a vertical layout. On the sure button, their trimmed texts go to
 * the OnClickOkListenser in the order left max, left min, right max, right min. The texts are
 * neither parsed nor checked, so an empty field arrives as an empty string and the receiver must
 * parse and validate. newInstance only stores the bundle; onCreateDialog never reads it.
 */
package cn.bravidor.www.nggf.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.bravidor.www.nggf.R;

/**
 * Asks for the left and right axis limits.
 */
public class RightLeftDialog extends DialogFragment {

    private OnClickOkListenser onClickOkListenser;

    public static RightLeftDialog newInstance(Bundle bundle) {
        RightLeftDialog dialog = new RightLeftDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText leftMax = addField(layout, "左轴最大值");
        final EditText leftMin = addField(layout, "左轴最小值");
        final EditText rightMax = addField(layout, "右轴最大值");
        final EditText rightMin = addField(layout, "右轴最小值");
        return new AlertDialog.Builder(getActivity()).setTitle("左右限值").setView(layout)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickOkListenser.onClick(leftMax.getText().toString().trim(), leftMin.getText().toString().trim(),
                                rightMax.getText().toString().trim(), rightMin.getText().toString().trim());
                    }
                }).create();
    }

    /**
     * Each call appends one field below the previous one, so the order of the calls in
     * onCreateDialog sets the order on screen.
     */
    private EditText addField(LinearLayout layout, String hint) {
        EditText editText = new EditText(getActivity());
        editText.setHint(hint);
        // The signed and decimal flags let the number keyboard offer a minus sign and a decimal
        // point, so a value such as -12.5 can be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        layout.addView(editText);
        return editText;
    }

    public void setOnClickOkListenser(OnClickOkListenser listenser) {
        this.onClickOkListenser = listenser;
    }

    public interface OnClickOkListenser {
        void onClick(String leftMax, String leftMin, String rightMax, String rightMin);
    }
}
