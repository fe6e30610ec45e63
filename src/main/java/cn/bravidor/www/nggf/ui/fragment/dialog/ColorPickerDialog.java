/*
 * Builds the whole dialog in code: a RecyclerView of series rows from ColorLeftAdapter above a
 * six-column grid of fixed colours, all inside one ScrollView. A row tap sets selectRow, and a
 * palette tap then recolours that row in both the local colors array and the adapter. Instances
 * come from Builder.create, which fills the fields onCreateDialog reads. The listener must be set
 * through setColorPickerDialogListener before OK is pressed or the dialog is dismissed.
 */
package cn.bravidor.www.nggf.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.di.component.ColorPickerDialogListener;
import cn.bravidor.www.nggf.manager.ColorPanelView;
import cn.bravidor.www.nggf.model.bean.ColorBean;
import cn.bravidor.www.nggf.ui.adapter.v2.ColorLeftAdapter;
import cn.bravidor.www.nggf.util.ColorUtil;
import cn.bravidor.www.nggf.util.XiangSuTranslated;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

/**
 * Colours and line styles of the chart's series: one row per series (ColorLeftAdapter) and a
 * palette that recolours the selected row. OK hands back all colours and the line settings.
 */
public class ColorPickerDialog extends DialogFragment {

    /**
     * Twelve opaque ARGB colours, each with alpha byte FF, laid out by createPalette as two rows
     * of six.
     */
    private static final int[] PALETTE = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5,
            0xFF3949AB, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41, 0xFF757575, 0xFF000000};

    private ColorBean colorBean;
    private List<String> lineTitles;
    private String chartExtLineStyle;
    private int dialogTitle;
    private int dialogId;
    private ColorPickerDialogListener colorPickerDialogListener;
    private ColorLeftAdapter adapter;
    /**
     * Holds one entry per series row, index-aligned with the adapter's rows. It is the only source
     * of the colour string sent on OK.
     */
    private int[] colors;
    /**
     * The index of the row a palette tap recolours. It starts at the first row.
     */
    private int selectRow = 0;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The same colours as ColorLeftAdapter.setDatas: one per series at least, white when missing.
        String[] split = colorBean.getCustomColor().split(",");
        // For example, two custom colours and three line titles give length 3. Entries 0 and 1
        // come from ColorUtil.RGB and entry 2 is white. When there are more colours than titles,
        // the extra colours are kept.
        colors = new int[Math.max(split.length, lineTitles.size())];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = i < split.length ? ColorUtil.RGB(split[i]) : Color.WHITE;
        }
        adapter = new ColorLeftAdapter(getActivity());
        // The adapter starts from the same ColorBean and titles. Later palette changes reach it
        // only through setChangeColor, so colors and the adapter have to be updated together.
        adapter.setDatas(colorBean, lineTitles, chartExtLineStyle);
        adapter.setOnItemClickListener(new ColorLeftAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // A row tap only changes which row the next palette tap affects. refreshRows then
                // rebinds the rows, saving the line choices first.
                selectRow = position;
                refreshRows();
            }
        });

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        RecyclerView rvColors = new RecyclerView(getActivity());
        rvColors.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off, so the outer ScrollView does all the scrolling and the list
        // lays out at full height.
        rvColors.setNestedScrollingEnabled(false);
        rvColors.setAdapter(adapter);
        layout.addView(rvColors);
        layout.addView(createPalette());
        // In a ScrollView every row is bound, which getLineSetting needs.
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(layout);

        // Cancel has no listener, so it only closes the dialog. Either button, or any other
        // dismissal, ends in onDismiss.
        return new AlertDialog.Builder(getActivity()).setTitle(dialogTitle).setView(scrollView)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder color = new StringBuilder();
                        for (int c : colors) {
                            // A comma goes before every colour but the first. For example, three
                            // colours give "h1,h2,h3", where each h is ColorUtil.toHexEncoding of
                            // that colour.
                            color.append(color.length() == 0 ? "" : ",").append(ColorUtil.toHexEncoding(c));
                        }
                        // Line settings are read here while the rows are still bound. A null
                        // result keeps the chartExtLineStyle that was passed in.
                        String lineSetting = currentLineSetting();
                        colorPickerDialogListener.onColorSelected(dialogId, color.toString(),
                                lineSetting == null ? chartExtLineStyle : lineSetting);
                    }
                }).create();
    }

    private GridLayout createPalette() {
        GridLayout palette = new GridLayout(getActivity());
        // Six columns put the twelve palette colours into two rows.
        palette.setColumnCount(6);
        // Sizes are converted from dp to pixels: 36 dp swatches with a 4 dp margin on every side.
        int size = XiangSuTranslated.dip2px(getActivity(), 36);
        int margin = XiangSuTranslated.dip2px(getActivity(), 4);
        // color is final, so each click listener captures its own swatch value.
        for (final int color : PALETTE) {
            ColorPanelView panel = new ColorPanelView(getActivity());
            panel.setColor(color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            palette.addView(panel, params);
            panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both copies change here: colors feeds the string built on OK, and the
                    // adapter draws the row.
                    colors[selectRow] = color;
                    adapter.setChangeColor(selectRow, color);
                    refreshRows();
                }
            });
        }
        return palette;
    }

    /**
     * Rebinds the rows, keeping the line choices made so far (a rebind resets them).
     */
    private void refreshRows() {
        String lineSetting = currentLineSetting();
        // A null result means there is nothing to save, so the adapter keeps its earlier setting.
        if (lineSetting != null) {
            adapter.setLinesetting(lineSetting);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The rows' line settings as JSON, or null when no series row is bound.
     */
    private String currentLineSetting() {
        try {
            String lineSetting = adapter.getLineSetting();
            // The adapter's result "1" is turned into null here, and any other string is returned
            // unchanged.
            return lineSetting.equals("1") ? null : lineSetting;
        } catch (UnsupportedEncodingException | JSONException e) {
            // A failed encode or JSON build also returns null. Callers then fall back to
            // chartExtLineStyle or to the adapter's existing setting.
            return null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, including after OK. The listener therefore receives
        // onColorSelected first and then onDialogDismissed.
        colorPickerDialogListener.onDialogDismissed(dialogId);
    }

    public void setColorPickerDialogListener(ColorPickerDialogListener listener) {
        this.colorPickerDialogListener = listener;
    }

    /**
     * The palette is fixed and has no alpha: the dialog type, alpha slider, presets and colour
     * shape options are accepted for the caller's chain and change nothing.
     */
    public static class Builder {
        private ColorBean colorBean;
        private List<String> lineTitles;
        private String chartExtLineStyle;
        private int dialogTitle;
        private int dialogId;

        /**
         * Sets the three inputs onCreateDialog reads together. colorBean and lineTitles must be
         * non-null before the dialog is shown.
         */
        public Builder setColor1(ColorBean colorBean, List<String> lineTitles, String chartExtLineStyle) {
            this.colorBean = colorBean;
            this.lineTitles = lineTitles;
            this.chartExtLineStyle = chartExtLineStyle;
            return this;
        }

        public Builder setDialogTitle(int dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder setDialogType(int dialogType) {
            return this;
        }

        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            return this;
        }

        public Builder setDialogId(int dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        public Builder setAllowPresets(boolean allowPresets) {
            return this;
        }

        public Builder setColorShape(int colorShape) {
            return this;
        }

        /**
         * Only these five values are copied into the new dialog. The listener is set later on the
         * dialog itself.
         */
        public ColorPickerDialog create() {
            ColorPickerDialog dialog = new ColorPickerDialog();
            dialog.colorBean = colorBean;
            dialog.lineTitles = lineTitles;
            dialog.chartExtLineStyle = chartExtLineStyle;
            dialog.dialogTitle = dialogTitle;
            dialog.dialogId = dialogId;
            return dialog;
        }
    }
}
