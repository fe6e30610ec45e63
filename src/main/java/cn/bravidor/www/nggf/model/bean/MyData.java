package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * A saved chart ("my data") or a folder of them.
 */
public class MyData implements Serializable {
    private String ID;
    private String PID;
    private String IsCatalogue;
    private String Dtname;
    private String StartDate;
    private String EndDate;
    private String DataType;
    private String TableName;
    private String Isbg;
    private String Isjz;
    private String Isfg;
    private String ImageType;
    private String ChartExt;
    private String ChartExtLineStyle;
    private String DateFormat;
    private String DateType;
    private String DTIDJson;
    private String LeftMin;
    private String LeftMax;
    private String RightMin;
    private String RightMax;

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

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String DataType) {
        this.DataType = DataType;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String TableName) {
        this.TableName = TableName;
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

    public String getLeftMin() {
        return LeftMin;
    }

    public void setLeftMin(String LeftMin) {
        this.LeftMin = LeftMin;
    }

    public String getLeftMax() {
        return LeftMax;
    }

    public void setLeftMax(String LeftMax) {
        this.LeftMax = LeftMax;
    }

    public String getRightMin() {
        return RightMin;
    }

    public void setRightMin(String RightMin) {
        this.RightMin = RightMin;
    }

    public String getRightMax() {
        return RightMax;
    }

    public void setRightMax(String RightMax) {
        this.RightMax = RightMax;
    }
}
