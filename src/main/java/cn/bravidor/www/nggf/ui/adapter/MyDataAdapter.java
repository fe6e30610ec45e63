/*
 * Adapts a caller-owned list of MyData to a RecyclerView, using the platform's single-text row
 * filled with getDtname(). The list is held by reference, so after changing it the caller must
 * call the adapter's notify methods. A tap passes the bound item to the listener from
 * setOnItemClickListener, which has to be set before the first tap.
 */
package cn.bravidor.www.nggf.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravidor.www.nggf.model.bean.MyData;

import java.util.List;

/**
 * One row per saved entry, showing its name; a tap hands the entry to the listener.
 */
public class MyDataAdapter extends RecyclerView.Adapter<MyDataAdapter.MyDataHolder> {

    private final LayoutInflater inflater;
    private final List<MyData> datas;
    private OnItemClickListener onItemClickListener;

    public MyDataAdapter(Context context, List<MyData> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public MyDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 holds one TextView with id android.R.id.text1, and MyDataHolder looks
        // that view up.
        return new MyDataHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(MyDataHolder holder, int position) {
        final MyData data = datas.get(position);
        holder.name.setText(data.getDtname());
        // The click listener is set again on every bind. A recycled row then reports the item it
        // now shows, not the one it was first made for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MyData data);
    }

    static class MyDataHolder extends RecyclerView.ViewHolder {
        private final TextView name;

        MyDataHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
