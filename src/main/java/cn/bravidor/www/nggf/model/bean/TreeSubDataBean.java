/*
 * Holds one row of five strings, filled by GreenDaoHelper.subDataBeans from the upper-case columns
 * of the same names.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * Sub-data row of a fifth-level item (table TREE_SUB_DATA).
 */
public class TreeSubDataBean implements Serializable {
    private String ID;
    /**
     * getTreeSubDataBeans lists rows by this value in Sod order; getFifIdGroupByCondition sorts by
     * it first, so rows with equal values sit together.
     */
    private String FifthID;
    private String Msg;
    private String Sname;
    private String Sod;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFifthID() {
        return FifthID;
    }

    public void setFifthID(String FifthID) {
        this.FifthID = FifthID;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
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
}
