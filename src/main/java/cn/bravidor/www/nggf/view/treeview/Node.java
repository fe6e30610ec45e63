package cn.bravidor.www.nggf.view.treeview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tree node. Parent and children are linked by NodeHelper; the level follows from the parent chain.
 */
public class Node<T> implements Serializable {
    protected T _id;
    protected String _parentId;
    protected String _label;
    protected String _Sod;
    /** Position among the sub-data rows of a fifth-level item; -1 when the node is not sub-data. */
    protected int _subDataPosition = -1;
    /** Drawable id, -1 hides the icon. */
    protected int _icon = -1;
    private Node _parent;
    private List<Node> _childrenList = new ArrayList<>();
    private boolean isExpand = false;
    private int parentPosition;
    private int rootPosition;

    public Node(T id, String parentId, String label) {
        this._id = id;
        this._parentId = parentId;
        this._label = label;
    }

    public T get_id() {
        return _id;
    }

    public String get_parentId() {
        return _parentId;
    }

    public String get_label() {
        return _label;
    }

    public String get_Sod() {
        return _Sod;
    }

    public int get_subDataPosition() {
        return _subDataPosition;
    }

    public int get_icon() {
        return _icon;
    }

    public Node get_parent() {
        return _parent;
    }

    public void set_parent(Node parent) {
        this._parent = parent;
    }

    public List<Node> get_childrenList() {
        return _childrenList;
    }

    public boolean isLeaf() {
        return _childrenList.isEmpty();
    }

    public boolean isRoot() {
        return _parent == null;
    }

    public int get_level() {
        return _parent == null ? 0 : _parent.get_level() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    /**
     * Row of this node in the displayed list, set by the adapter on every bind.
     */
    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * Index of this node among the displayed roots.
     */
    public void setRootPosition(int rootPosition) {
        this.rootPosition = rootPosition;
    }
}
