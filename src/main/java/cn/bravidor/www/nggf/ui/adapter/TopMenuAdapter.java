/*
 * Builds each top-level menu row in code as a padded black TextView whose text comes from
 * TreeFirstBean.getSname(). The list is caller-owned and held by reference. Taps go to the single
 * listener with the view, the bean and the position at bind time, so the listener must be set
 * before any tap.
 */
package cn.bravidor.www.nggf.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.model.bean.TreeFirstBean;

import java.util.List;

/**
 * 顶部一级目录
 */
public class TopMenuAdapter extends RecyclerView.Adapter<TopMenuAdapter.MenuViewHolder> {
    private Context context;
    private List<TreeFirstBean> datas;
    private OnItemClickListener listener;

    public TopMenuAdapter(Context context, List<TreeFirstBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // This padding is in raw pixels, not dp, so the row's size changes with screen density.
        textView.setPadding(24, 24, 24, 24);
        textView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        return new MenuViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        final TreeFirstBean bean = datas.get(position);
        ((TextView) holder.itemView).setText(bean.getSname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind. After inserting or removing items, the
                // caller must notify the adapter so rows rebind with their current positions.
                listener.onItemClick(v, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TreeFirstBean data, int position);
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        MenuViewHolder(View itemView) {
            super(itemView);
        }
    }
}
