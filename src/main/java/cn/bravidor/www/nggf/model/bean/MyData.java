/*
 * Describes one saved entry through thirteen strings: ID, PID and IsCatalogue give its place among
 * entries, and the rest hold chart settings. Every flag is text, so any test on one is a string
 * comparison, not a boolean check. Most field names are the same keys ParamsHelper.saveMydata
 * sends.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * A saved chart ("my data") or a folder of them.
 */
public class MyData implements Serializable {
    private String ID;
    /**
     * ParamsHelper.saveMydata fills the key of this name from its catalogueId argument.
     */
    private String PID;
    /**
     * Kept as text; ParamsHelper.myDataJson sends a value under the lower-case key isCatalogue.
     */
    private String IsCatalogue;
    private String Dtname;
    private String Isbg;
    private String Isjz;
    private String Isfg;
    /**
     * ParamsHelper.saveMydata fills the key of this name from its dataType argument.
     */
    private String ImageType;
    private String ChartExt;
    private String ChartExtLineStyle;
    private String DateFormat;
    private String DateType;
    /**
     * Holds JSON as plain text; nothing here parses it, and ParamsHelper.saveMydata sends a field
     * under the same name.
     */
    private String DTIDJson;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getIsCatalogue() {
        return IsCatalogue;
    }

    public void setIsCatalogue(String IsCatalogue) {
        this.IsCatalogue = IsCatalogue;
    }

    public String getDtname() {
        return Dtname;
    }

    public void setDtname(String Dtname) {
        this.Dtname = Dtname;
    }

    public String getIsbg() {
        return Isbg;
    }

    public void setIsbg(String Isbg) {
        this.Isbg = Isbg;
    }

    public String getIsjz() {
        return Isjz;
    }

    public void setIsjz(String Isjz) {
        this.Isjz = Isjz;
    }

    public String getIsfg() {
        return Isfg;
    }

    public void setIsfg(String Isfg) {
        this.Isfg = Isfg;
    }

    public String getImageType() {
        return ImageType;
    }

    public void setImageType(String ImageType) {
        this.ImageType = ImageType;
    }

    public String getChartExt() {
        return ChartExt;
    }

    public void setChartExt(String ChartExt) {
        this.ChartExt = ChartExt;
    }

    public String getChartExtLineStyle() {
        return ChartExtLineStyle;
    }

    public void setChartExtLineStyle(String ChartExtLineStyle) {
        this.ChartExtLineStyle = ChartExtLineStyle;
    }

    public String getDateFormat() {
        return DateFormat;
    }

    public void setDateFormat(String DateFormat) {
        this.DateFormat = DateFormat;
    }

    public String getDateType() {
        return DateType;
    }

    public void setDateType(String DateType) {
        this.DateType = DateType;
    }

    public String getDTIDJson() {
        return DTIDJson;
    }

    public void setDTIDJson(String DTIDJson) {
        this.DTIDJson = DTIDJson;
    }
}
