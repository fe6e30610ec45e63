/*
 * Shows market detail rows as a table built in code. Each row is a horizontal LinearLayout of
 * equal-weight, centred TextViews, filled by index from one HangQingInfo. Data comes in through
 * setDatas, which redraws the whole list. Until then the adapter has no rows.
 */
package cn.bravidor.www.nggf.ui.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravidor.www.nggf.model.bean.MarketDetailResults;

import java.util.List;

/**
 * 行情详情行：品名、规格、材质、产地、价格、涨跌
 */
public class HangQingDetailAdapter extends RecyclerView.Adapter<HangQingDetailAdapter.RowViewHolder> {
    /**
     * This must equal both the number of TextViews made per row and the length of the values
     * array. Otherwise binding would read past one of them.
     */
    private static final int COLUMNS = 6;
    private Context context;
    private List<MarketDetailResults.HangQingInfo> datas;

    public HangQingDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<MarketDetailResults.HangQingInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        // Without these params the row would get the layout manager's default size instead of the
        // full list width.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(0, 16, 0, 16);
        for (int i = 0; i < COLUMNS; i++) {
            TextView column = new TextView(context);
            column.setGravity(Gravity.CENTER);
            // A width of 0 with weight 1 splits the row into six equal columns, whatever the
            // length of the text.
            row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return new RowViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        MarketDetailResults.HangQingInfo info = datas.get(position);
        // Values are placed by index, so this array's order is the column order. A null value
        // leaves its cell empty, since TextView.setText(null) shows no text.
        String[] values = {info.getPinMing(), info.getGuiGe(), info.getCaiZhi(), info.getChanDi(), info.getPrice(), info.getZhangDie()};
        LinearLayout row = (LinearLayout) holder.itemView;
        for (int i = 0; i < COLUMNS; i++) {
            ((TextView) row.getChildAt(i)).setText(values[i]);
        }
    }

    @Override
    public int getItemCount() {
        // datas is null until setDatas runs, and that state counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        RowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
