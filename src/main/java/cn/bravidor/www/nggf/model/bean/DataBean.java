package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Chart answer: the data page and chart page URLs and the series names.
 */
public class DataBean implements Serializable {
    private String DataUrl;
    private String PicUrl;
    private List<String> DtNames;

    public String getDataUrl() {
        return DataUrl;
    }

    public void setDataUrl(String DataUrl) {
        this.DataUrl = DataUrl;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public List<String> getDtNames() {
        return DtNames;
    }

    public void setDtNames(List<String> DtNames) {
        this.DtNames = DtNames;
    }
}
