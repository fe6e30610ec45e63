package cn.bravidor.www.nggf.ui.fragment.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker for the start date, or for the end date when shown with tag "1". It opens on the
 * current value from the arguments "starTDate" / "endDate" ("yyyy", "yyyy-MM" or "yyyy-MM-dd") and
 * hands the picked date back with its tag.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private OnDateChangeListenser onDateChangeListenser;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String date = getArguments().getString("1".equals(getTag()) ? "endDate" : "starTDate");
        String[] parts = date.split("-");
        int month = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        int day = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
        return new DatePickerDialog(getActivity(), this, Integer.parseInt(parts[0]), month - 1, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        date.set(year, month, dayOfMonth);
        onDateChangeListenser.onDateChanger(getTag(), date);
    }

    public void setOnDateChangeListenser(OnDateChangeListenser listenser) {
        this.onDateChangeListenser = listenser;
    }

    public interface OnDateChangeListenser {
        void onDateChanger(String tag, Calendar date);
    }
}
