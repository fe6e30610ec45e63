/*
 * Lays out a spinner of the three chart types, a years field and a festival check box, all preset
 * from the "type" argument and the parsed "info" JSON. On the sure button, a new fastjson object
 * is built from the current widgets. Its text is passed together with the type index and the
 * festival flag, so the receiver gets both values without parsing. Cancel sends nothing.
 */
package cn.bravidor.www.nggf.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.bravidor.www.nggf.R;

import com.alibaba.fastjson.JSONObject;

/**
 * Year-chart settings: chart type (0 the start year, 1 the years from start to end, 2 the years
 * typed in), the years, and whether the years are aligned on the Spring Festival (isfestival "1").
 * Opens on the arguments "type" and "info" (the current chartExt JSON) and hands back the new
 * chartExt JSON {Type, DateStr, isfestival}.
 */
public class YearChartDialog extends DialogFragment {

    private onClickListener clickListener;

    public static YearChartDialog newInstance(Bundle bundle) {
        YearChartDialog dialog = new YearChartDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final Spinner spType = new Spinner(getActivity());
        // The order of these labels is the type index: position 0, 1 or 2 becomes Type "0", "1" or
        // "2".
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_phone, new String[]{"单年", "连续多年", "指定年份"});
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_phone);
        spType.setAdapter(adapter);
        layout.addView(spType);
        final EditText etYears = new EditText(getActivity());
        etYears.setHint("指定年份，如 2019,2021,2023");
        layout.addView(etYears);
        final CheckBox cbFestival = new CheckBox(getActivity());
        cbFestival.setText("按春节对齐");
        layout.addView(cbFestival);

        // getInt gives 0 when "type" is missing, and any value outside 0 to 2 also falls back to
        // 0; for example, 5 selects 单年.
        int current = getArguments().getInt("type");
        spType.setSelection(current >= 0 && current <= 2 ? current : 0);
        String info = getArguments().getString("info");
        // A null or empty info leaves the field empty and the box unchecked; any other value must
        // parse as a JSON object.
        if (info != null && !info.equals("")) {
            JSONObject chartExt = JSONObject.parseObject(info);
            // A missing DateStr gives null from getString, which the field shows as empty.
            etYears.setText(chartExt.getString("DateStr"));
            // Only the exact string "1" checks the box; "0", a missing key or any other value
            // leaves it unchecked.
            cbFestival.setChecked("1".equals(chartExt.getString("isfestival")));
        }
        return new AlertDialog.Builder(getActivity()).setTitle("年历图").setView(layout)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int type = spType.getSelectedItemPosition();
                        String festival = cbFestival.isChecked() ? "1" : "0";
                        JSONObject chartExt = new JSONObject();
                        // Type is stored as a string, for example "2" for 指定年份, while the listener
                        // also receives the int.
                        chartExt.put("Type", String.valueOf(type));
                        // The years are saved as typed and trimmed, without parsing, and are
                        // written whichever type is chosen.
                        chartExt.put("DateStr", etYears.getText().toString().trim());
                        chartExt.put("isfestival", festival);
                        // The listener is called without a check, so it must be set before the
                        // sure button is pressed.
                        clickListener.onClick(chartExt.toString(), type, festival);
                    }
                }).create();
    }

    public void setonClickListener(onClickListener listener) {
        this.clickListener = listener;
    }

    public interface onClickListener {
        void onClick(String chartext, int type, String festival);
    }
}
