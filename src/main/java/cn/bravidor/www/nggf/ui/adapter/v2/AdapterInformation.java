/*
 * Binds a list of news items to rows that each show a date and a title, and reports row clicks to
 * the listener given at construction. setDatas takes an untyped list and refreshes. With type 1
 * every item is read as xgNewsResults; otherwise each item is matched by instanceof against
 * NewsResults.News and MarketListResults.InfoListBean, and any other type leaves the recycled
 * row's previous text in place.
 */
package cn.bravidor.www.nggf.ui.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.model.bean.MarketListResults;
import cn.bravidor.www.nggf.model.bean.NewsResults;
import cn.bravidor.www.nggf.model.bean.xgNewsResults;
import cn.bravidor.www.nggf.view.MyRecycleView;

import java.util.List;

public class AdapterInformation  extends RecyclerView.Adapter<AdapterInformation.InfoViewHolder> {
    /**
     * Untyped and null until setDatas is called; getItemCount reports 0 meanwhile.
     */
    private List datas;
    private Context context;
    private MyRecycleView.OnItemClickListenser listenser;
    /**
     * setType does not refresh, so set it before setDatas or refresh afterwards.
     */
    private int type = 0;

    public AdapterInformation(Context context,MyRecycleView.OnItemClickListenser listenser) {
        this.context = context;
        this.listenser = listenser;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if ("phone".equals("pad")){
             view = LayoutInflater.from(context).inflate(R.layout.item_news_ipad, parent, false);
        }
        else view = LayoutInflater.from(context).inflate(R.layout.item_news_phone, parent, false);
        InfoViewHolder holder = new InfoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, final int position) {
        final Object item = datas.get(position);
        // In type 1 every element must be an xgNewsResults, or this cast throws
        // ClassCastException.
        if (type == 1) {
            xgNewsResults xgNews = (xgNewsResults) item;
            holder.tv_newsdate.setText(xgNews.getCreate_time());
            holder.tv_newstitle.setText(xgNews.getSendtitle());
        } else
        if (item instanceof NewsResults.News) {
            NewsResults.News news = (NewsResults.News) item;
            holder.tv_newsdate.setText(news.getNdate());
            holder.tv_newstitle.setText(news.getNtitle());
        } else if (item instanceof MarketListResults.InfoListBean) {
            MarketListResults.InfoListBean marketInfo = (MarketListResults.InfoListBean) item;
            holder.tv_newsdate.setText(marketInfo.getNdate());
            holder.tv_newstitle.setText(marketInfo.getNtitle());
        }
        // The listener receives the view, the position captured when the row was bound, and the
        // bound item.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenser.onItemClick(v, position, item);
            }
        });
    }


    public void setDatas(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView tv_newsdate;
        TextView tv_newstitle;
        FrameLayout rootView;

        public InfoViewHolder(View itemView) {
            super(itemView);
            tv_newsdate = (TextView) itemView.findViewById(R.id.newsdate);
            tv_newstitle = (TextView) itemView.findViewById(R.id.newstitle);
            // The item layout's list_item view must be a FrameLayout for this cast to succeed.
            rootView = (FrameLayout) itemView.findViewById(R.id.list_item);
        }
    }
}
