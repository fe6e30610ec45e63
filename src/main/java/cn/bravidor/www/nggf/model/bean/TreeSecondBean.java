/*
 * Holds one row of six strings, filled by GreenDaoHelper.secondBeans from the upper-case columns
 * of the same names.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * Second- and deeper-level menu row (table TREE_SECOND); Mcode is the parent code.
 */
public class TreeSecondBean implements Serializable {
    private String ID;
    /**
     * GreenDaoHelper.getTreeSecondBean looks a row up by this code and returns the first match or
     * null.
     */
    private String Scode;
    private String Sname;
    private String Sod;
    /**
     * GreenDaoHelper.getAllTreeSecondBeans returns the rows whose MCODE equals its argument, so a
     * row's children are found by passing its Scode.
     */
    private String Mcode;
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

    public String getMcode() {
        return Mcode;
    }

    public void setMcode(String Mcode) {
        this.Mcode = Mcode;
    }

    public String getHasleaves() {
        return Hasleaves;
    }

    public void setHasleaves(String Hasleaves) {
        this.Hasleaves = Hasleaves;
    }
}
