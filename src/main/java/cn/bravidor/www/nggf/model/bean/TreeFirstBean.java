/*
 * Holds one row of five strings, filled by GreenDaoHelper.firstBeans from the upper-case columns
 * of the same names.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * First-level menu row (table TREE_FIRST).
 */
public class TreeFirstBean implements Serializable {
    private String ID;
    /**
     * GreenDaoHelper.getTreeFirstBean looks a row up by this code and returns the first match or
     * null.
     */
    private String Scode;
    private String Sname;
    /**
     * Sort key; getAllTreeFirstBeans orders by it and getTopTreeFirstBean keeps only the first row
     * in that order.
     */
    private String Sod;
    private String Hasleaves;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getScode() {
        return Scode;
    }

    public void setScode(String Scode) {
        this.Scode = Scode;
    }

    public String getSname() {
        return Sname;
    }

    public void setSname(String Sname) {
        this.Sname = Sname;
    }

    public String getSod() {
        return Sod;
    }

    public void setSod(String Sod) {
        this.Sod = Sod;
    }

    public String getHasleaves() {
        return Hasleaves;
    }

    public void setHasleaves(String Hasleaves) {
        this.Hasleaves = Hasleaves;
    }
}
