package cn.bravidor.www.nggf.di.component;

/**
 * Result of ColorPickerDialog.
 */
public interface ColorPickerDialogListener {

    /**
     * @param color             the colours of all rows, comma-separated "#rrggbb" (the form of
     *                          ColorBean.getCustomColor)
     * @param ChartExtLineStyle JSON array of the rows' line settings
     */
    void onColorSelected(int dialogId, String color, String ChartExtLineStyle);

    void onDialogDismissed(int dialogId);
}
