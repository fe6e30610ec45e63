/*
 * Lists the common-data menu Nodes, each in an inflated item_first_menu row that shows the node's
 * label. A click reports the bind-time position, the Node and the type, which is always
 * TYPE_COMMON_DATA. The list is held by reference, and the listener must be set before the first
 * tap.
 */
package cn.bravidor.www.nggf.ui.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.view.treeview.Node;

import java.util.List;

/**
 * 常用数据菜单
 */
public class CommonDataMenuAdapter extends RecyclerView.Adapter<CommonDataMenuAdapter.MenuViewHolder> {
    /**
     * The menu type MenuPresenter gives common data (showCommonDataMenu(.., 1)).
     */
    private static final int TYPE_COMMON_DATA = 1;
    private Context context;
    private List<Node> datas;
    private OnItemClickListener listener;

    public CommonDataMenuAdapter(Context context, List<Node> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root view of item_first_menu must be a TextView, because onBindViewHolder casts
        // itemView to TextView directly.
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_first_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        final Node node = datas.get(position);
        ((TextView) holder.itemView).setText(node.get_label());
        // The listener is set again on each bind, so a recycled row reports its current node and
        // position. TYPE_COMMON_DATA is fixed for every row of this adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, node, TYPE_COMMON_DATA);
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
        void onItemClick(int position, Node node, int type);
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        MenuViewHolder(View itemView) {
            super(itemView);
        }
    }
}
