/*
 * Shows a tree as a flat ListView by keeping only the visible nodes in nodeLinkedList, in display
 * order. Expanding a node inserts its direct children right after it, and collapsing removes every
 * visible descendant. getView indents each row by its level, sets the icons, and paints the label
 * in matcherColor when every search term in strMatchers appears in it. A row click first toggles
 * expansion and then passes position, node and type to the OnNodeItemClickListener, so the
 * listener must be set before any click or autoExpand call.
 */
package cn.bravidor.www.nggf.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BasePresenter;
import cn.bravidor.www.nggf.presenter.HomePresenter;
import cn.bravidor.www.nggf.presenter.MenuPresenter;
import cn.bravidor.www.nggf.ui.Activity.HomeActivity;
import cn.bravidor.www.nggf.util.XiangSuTranslated;
import cn.bravidor.www.nggf.view.treeview.Node;
import cn.bravidor.www.nggf.view.treeview.PinMingNode;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NodeTreeAdapter extends BaseAdapter {
    private static final String TAG = "NodeTreeAdapter";
    private LayoutInflater inflater;
    /**
     * The caller's list object itself; expand and collapse insert and remove rows in it directly.
     */
    private LinkedList<Node> nodeLinkedList;
    private OnNodeItemClickListener listener;
    /**
     * Passed back unchanged on every click; in autoExpand the value 10 also selects option 10.
     */
    private int type;
    private int retract;// 缩进量
    protected HomePresenter homePresenter;
    private Context context;
    protected MenuPresenter mPresenter;
    private String chooseTitle;
    private String[] strMatchers;//目标数组
    private int matcherColor;//匹配的色
    private int defalutColor;
    /**
     * Label most recently recoloured by a leaf click, so the next click can reset it to
     * defalutColor.
     */
    private TextView tvHasClick;

    public NodeTreeAdapter(Context context, LinkedList<Node> nodeLinkedList, int type) {
        _init(context, null, nodeLinkedList, null, type);
    }

    public NodeTreeAdapter(Context context, ListView mTree, LinkedList<Node> nodeLinkedList,
                           BasePresenter presenter, int type) {
        _init(context, mTree, nodeLinkedList, presenter, type);
    }

    private void _init(Context context, ListView mTree, LinkedList<Node> nodeLinkedList,
                       BasePresenter presenter, int type) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.nodeLinkedList = nodeLinkedList;
        this.type = type;
        // The presenter's cast follows the context: a HomeActivity gets it as HomePresenter, any
        // other context as MenuPresenter, so a mismatched pair throws ClassCastException.
        if (presenter != null) {
            if (context instanceof HomeActivity)
                this.homePresenter = (HomePresenter) presenter;
            else
                this.mPresenter = (MenuPresenter) presenter;
        }
        // This is 10dp in pixels, rounded. At density 2.0 it is 20px; at 0.75 it is 7.5 + 0.5 =
        // 8px. It is used as the left indent per tree level.
        this.retract = (int) (context.getResources().getDisplayMetrics().density * 10 + 0.5f);
        if ("pad".equals("phone")) {
            defalutColor = Color.BLACK;
            matcherColor = context.getResources().getColor(R.color.colorLeftMeun);
        } else {
            defalutColor = Color.BLACK;
            matcherColor = Color.RED;
        }
    }

    //上次点击过的节点集合
    private List<Integer> choosePositions = new ArrayList<>(); // 选取的节点集合

    public List<Integer> getChoosePositions() {
        return choosePositions;
    }

    /**
     * Counter that getView hands to root rows as they are drawn; every expand or collapse resets
     * it to 0.
     */
    private int rootPosition = 0;   // 根节点位置标记

    /**
     * Leaf rows are ignored. A position outside the list throws from LinkedList.get before the
     * null check is reached.
     */
    public void expandOrCollapse(int position) {
        Node n = nodeLinkedList.get(position);
        if (n != null) {// 排除传入参数错误异常
            if (!n.isLeaf()) {
                choosePositions.add(position);
                expandOrCollapse(n, position);
            }
        }
    }

    private Node<String> lastRootNode;

    /**
     * Collapsing removes, for each direct child, first its visible subtree and then the child
     * itself; each removal shifts the next child up to position + 1. Example: N at 3 with children
     * A and B, where A is open with a1 and a2, gives the list [N3, A4, a1 5, a2 6, B7].
     * collapse(A, 4) removes index 5 twice, removing A's own row at 4 puts B at 4, and B is then
     * removed from 4.
     */
    private void expandOrCollapse(Node<String> n, int position) {
        rootPosition = 0;
        boolean old = n.isExpand();
        if (old) {
            List<Node> childList = n.get_childrenList();
            int size = childList.size();
            for (int i = 0; i < size; i++) {
                Node entity = childList.get(i);
                if (entity.isExpand()) {
                    collapse(entity, position + 1);
                }
                nodeLinkedList.remove(position + 1);
            }
        } else {
            // Only direct children are inserted. Deeper levels stay hidden because collapse
            // cleared their expand flags.
            nodeLinkedList.addAll(position + 1, n.get_childrenList());
        }
        n.setIsExpand(!old);
        notifyDataSetChanged();
    }

    /**
     * 折叠节点
     */
    public void collapse(Node node, int position) {
        node.setIsExpand(false);
        List<Node> nodes = node.get_childrenList();
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            Node childNode = nodes.get(i);
            if (childNode.isExpand()) {
                collapse(childNode, position + 1);// 递归折叠子孙节点
            }
            nodeLinkedList.remove(position + 1);
        }
    }

    @Override
    public int getCount() {
        return nodeLinkedList.size();
    }

    @Override
    public Object getItem(int position) {
        return nodeLinkedList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are list positions, so they change whenever rows are inserted or removed above.
        return position;
    }

    static class ViewHolder {
        /**
         * 树节点图标
         */
        public ImageView imageView;
        /**
         * 树节点标题
         */
        public TextView label;

        public LinearLayout ll_item;
        public HorizontalScrollView scrollView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // For a position past the end, convertView is returned as given.
        if (position < nodeLinkedList.size()) {
            ViewHolder treeHolder;
            final Node node = nodeLinkedList.get(position);

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tree_listview_item_srcoll, null);
                treeHolder = new ViewHolder();
                treeHolder.imageView = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
                treeHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
                treeHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                convertView.setTag(treeHolder);
                if ("phone".equals("pad")) {
                    treeHolder.label.setTextColor(context.getResources().getColor(R.color.colorSb));
                    treeHolder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.xg_letf_list_menu));
                } else {
                    treeHolder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.colorTopMeun1));
                    treeHolder.label.setTextColor(context.getResources().getColor(R.color.colorBlack));
                }
            } else {
                treeHolder = (ViewHolder) convertView.getTag();
            }
            // Stores the row's current position on the node each time it is drawn.
            node.setParentPosition(position);
            if (node.isRoot())
                node.setRootPosition(rootPosition++);

            // A new listener is attached on every bind, capturing this bind's position and node.
            treeHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling runs first, so the listener sees the updated list. The clicked row
                    // keeps its position because every change happens after it.
                    expandOrCollapse(position);
                    if (node.isLeaf()) {//设置点击变色
                        if ("phone".equals("pad")) {
                            TextView textView = (TextView) v.findViewById(R.id.id_treenode_label);
                            textView.setTextColor(matcherColor);
                            if (tvHasClick != textView) {
                                chooseTitle = "" + node.get_id();
                                if (tvHasClick != null) tvHasClick.setTextColor(defalutColor);//设置重置
                                tvHasClick = textView;
                            }
                        }
                    }
                    // The listener must be non-null here; setOnNodeItemClickListener provides it.
                    listener.onItemClick(position, node, type);
                }
            });

            // Highlighting applies only while a non-empty matcher array is set.
            if (strMatchers != null && strMatchers.length > 0) {
                setLableColor(treeHolder.label, node.get_label());
            } else {
                treeHolder.label.setText(node.get_label());
            }
            /**
             * 隐藏 图标
             */
            if (node.get_icon() == -1) {
                treeHolder.imageView.setVisibility(View.GONE);
            } else {
                treeHolder.imageView.setVisibility(View.VISIBLE);
                treeHolder.imageView.setImageResource(node.get_icon());
            }


            // Every node in the list must be a PinMingNode, or this cast throws. A right icon id
            // of 0 clears the drawable.
            PinMingNode pinMingNode = (PinMingNode) node;
            int rightIconId = pinMingNode.getIconId();
            setDrawble(treeHolder.label, rightIconId);

            // Example: level 2 at density 2.0 gives a 40px left indent; the other sides use 5 raw
            // pixels.
            convertView.setPadding(node.get_level() * retract, 5, 5, 5);
            if ("phone".equals("pad")) {
                if (chooseTitle != null && chooseTitle.equals("" + node.get_id())) {
                    treeHolder.label.setTextColor(context.getResources().getColor(R.color.colorLeftMeun));
                } else {
                    treeHolder.label.setTextColor(context.getResources().getColor(R.color.colorSb));
                }
            }
        }
        return convertView;
    }

    /**
     * 自动展开默认最下一级级
     */
    public void autoExpand(Node node) {
        // Does not change the list. It reports the first leaf reached, with option 10 when type is
        // 10 and 0 otherwise.
        if (node.isLeaf()) {
            if (type == 10)
                listener.onItemClick(10, node, type);
            else
                listener.onItemClick(0, node, type);
        } else {
            // Follows only the first child at each level; a non-leaf with an empty child list
            // throws at get(0).
            List<Node> childNodes = node.get_childrenList();
            Node tmpNode = childNodes.get(0);
            autoExpand(tmpNode);
        }
    }

    /**
     * 设置匹配后的字符串颜色
     */
    private void setLableColor(TextView label, String curLabelStr) {
        // The whole label turns matcherColor only if every matcher occurs in it (case-sensitive
        // indexOf), and the scan stops at the first miss. Example: matchers {"ab", "x"} on "abc"
        // find "ab" (i = 1), miss "x", and 1 ≠ 2 leaves the label black.
        SpannableStringBuilder style = new SpannableStringBuilder(curLabelStr);
        ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(matcherColor);
        ForegroundColorSpan defalutSpan = new ForegroundColorSpan(defalutColor);
        int i = 0;
        int matcherLen = strMatchers.length;
        for (String strMatcher : strMatchers) {
            int index = curLabelStr.indexOf(strMatcher);
            if (index > -1)
                i++;
            else
                break;
        }
        if (i != matcherLen)
            style.setSpan(defalutSpan, 0, curLabelStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else
            style.setSpan(redForegroundColorSpan, 0, curLabelStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setText(style);
    }

    /**
     * Id 0 removes all compound drawables. Otherwise the drawable is placed left of the text at
     * its intrinsic size, with a 5dp gap.
     */
    private void setDrawble(TextView tv, int id) {
        if (id == 0) {
            tv.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = context.getResources().getDrawable(id);
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tv.setCompoundDrawablePadding(XiangSuTranslated.dip2px(context, 5));
    }


    /**
     * option is the clicked row's position, or 0 or 10 when called from autoExpand.
     */
    public interface OnNodeItemClickListener {
        void onItemClick(int option, Node node, int type);
    }

    /**
     * Replaces the visible list and clears the remembered choice. choosePositions and rootPosition
     * are left as they are.
     */
    public void setData(LinkedList<Node> nodeLinkedList, int type) {
        chooseTitle = null;
        this.nodeLinkedList = nodeLinkedList;
        this.type = type;
        if (tvHasClick != null && "phone".equals("pad")) {
            tvHasClick.setTextColor(Color.WHITE);
        }
        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered; the new terms apply from the next getView.
     */
    public void setStrMatchers(String[] strMatchers) {
        this.strMatchers = strMatchers;
    }

    public void setOnNodeItemClickListener(OnNodeItemClickListener l) {
        listener = l;
    }
}
