package cn.bravidor.www.nggf.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * XRecyclerView with a "return to top" button.
 */
public class MyRecycleView extends XRecyclerView {

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The button shows once the list is scrolled down; a click scrolls back to the first row.
     */
    public void setReturnTopView(final ImageButton returnTop) {
        returnTop.setVisibility(View.GONE);
        returnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPosition(0);
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                returnTop.setVisibility(canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });
    }

    public interface OnItemClickListenser {
        void onItemClick(View view, int position, Object data);
    }
}
