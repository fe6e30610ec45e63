/*
 * Holds one row of fourteen strings, filled by GreenDaoHelper.fifthBeans with one field per
 * upper-case column. Scode1 to Scode5 decide where the row is listed:
 * GreenDaoHelper.getTreeFifthBeansByParent matches on the deepest of them that is neither null nor
 * empty. No field is converted from text.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * Fifth-level data item (table TREE_FIFTH); Scode1..Scode5 is its menu path.
 */
public class TreeFifthBean implements Serializable {
    /**
     * GreenDaoHelper.getTreeFifthBean looks a row up by this value and returns the first match or
     * null.
     */
    private String ID;
    /**
     * Scode1 counts even when empty; Scode2 to Scode5 count only when non-empty. Example: 'A',
     * 'AB', '', null, null lists the row under 'AB' alone.
     */
    private String Scode1;
    private String Scode2;
    private String Scode3;
    private String Scode4;
    private String Scode5;
    private String Dtname;
    /**
     * Flags are strings, so any check on them is a string comparison.
     */
    private String Isbuy;
    private String TargetFlagVar;
    private String SubAtt1Db;
    private String SubDatasTitle;
    private String Dtymd;
    private String Data1Type;
    /**
     * Sort key for getTreeFifthBeansByParent; the other fifth-level lookups add no ordering.
     */
    private String Sod;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getScode1() {
        return Scode1;
    }

    public void setScode1(String Scode1) {
        this.Scode1 = Scode1;
    }

    public String getScode2() {
        return Scode2;
    }

    public void setScode2(String Scode2) {
        this.Scode2 = Scode2;
    }

    public String getScode3() {
        return Scode3;
    }

    public void setScode3(String Scode3) {
        this.Scode3 = Scode3;
    }

    public String getScode4() {
        return Scode4;
    }

    public void setScode4(String Scode4) {
        this.Scode4 = Scode4;
    }

    public String getScode5() {
        return Scode5;
    }

    public void setScode5(String Scode5) {
        this.Scode5 = Scode5;
    }

    public String getDtname() {
        return Dtname;
    }

    public void setDtname(String Dtname) {
        this.Dtname = Dtname;
    }

    public String getIsbuy() {
        return Isbuy;
    }

    public void setIsbuy(String Isbuy) {
        this.Isbuy = Isbuy;
    }

    public String getTargetFlagVar() {
        return TargetFlagVar;
    }

    public void setTargetFlagVar(String TargetFlagVar) {
        this.TargetFlagVar = TargetFlagVar;
    }

    public String getSubAtt1Db() {
        return SubAtt1Db;
    }

    public void setSubAtt1Db(String SubAtt1Db) {
        this.SubAtt1Db = SubAtt1Db;
    }

    public String getSubDatasTitle() {
        return SubDatasTitle;
    }

    public void setSubDatasTitle(String SubDatasTitle) {
        this.SubDatasTitle = SubDatasTitle;
    }

    public String getDtymd() {
        return Dtymd;
    }

    public void setDtymd(String Dtymd) {
        this.Dtymd = Dtymd;
    }

    public String getData1Type() {
        return Data1Type;
    }

    public void setData1Type(String Data1Type) {
        this.Data1Type = Data1Type;
    }

    public String getSod() {
        return Sod;
    }

    public void setSod(String Sod) {
        this.Sod = Sod;
    }
}
