/*
 * Menu tree node with a string payload and an optional icon. Each constructor passes id, parent id
 * and label to Node, and two of them also set Node's _subDataPosition or _Sod field.
 */
package cn.bravidor.www.nggf.view.treeview;

/**
 * 菜单树节点; iconId is a drawable shown left of the label, 0 for none.
 */
public class PinMingNode extends Node<String> {
    private int iconId;

    public PinMingNode(String id, String pid, String label) {
        super(id, pid, label);
    }

    public PinMingNode(String id, String pid, String label, int subDataPosition) {
        super(id, pid, label);
        this._subDataPosition = subDataPosition;
    }

    public PinMingNode(String id, String pid, String label, String sod) {
        super(id, pid, label);
        this._Sod = sod;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
