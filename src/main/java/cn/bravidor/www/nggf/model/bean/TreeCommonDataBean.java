/*
 * Holds one row of six strings, filled by GreenDaoHelper.getTreeCommonDatas from the upper-case
 * columns of the same names, read as text.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * Common-data row of a first-level menu (table TREE_COMMON_DATA).
 */
public class TreeCommonDataBean implements Serializable {
    private String ID;
    /**
     * GreenDaoHelper.getTreeCommonDatas returns only rows whose FIRSTID equals its argument.
     */
    private String Firstid;
    private String Dtname;
    private String Dtnameshort;
    private String ImageType;
    /**
     * Sort key; rows come back ordered by the SOD column as SQLite compares its stored values.
     */
    private String Sod;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFirstid() {
        return Firstid;
    }

    public void setFirstid(String Firstid) {
        this.Firstid = Firstid;
    }

    public String getDtname() {
        return Dtname;
    }

    public void setDtname(String Dtname) {
        this.Dtname = Dtname;
    }

    public String getDtnameshort() {
        return Dtnameshort;
    }

    public void setDtnameshort(String Dtnameshort) {
        this.Dtnameshort = Dtnameshort;
    }

    public String getImageType() {
        return ImageType;
    }

    public void setImageType(String ImageType) {
        this.ImageType = ImageType;
    }

    public String getSod() {
        return Sod;
    }

    public void setSod(String Sod) {
        this.Sod = Sod;
    }
}
