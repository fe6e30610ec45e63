/*
 * Holds two URL strings behind plain getters and setters; nothing here parses or validates them,
 * so either one stays null until set.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * Chart answer: the data page and chart page URLs.
 */
public class DataBean implements Serializable {
    private String DataUrl;
    private String PicUrl;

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
}
