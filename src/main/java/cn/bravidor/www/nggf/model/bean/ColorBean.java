package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * CustomColor is a comma-separated list of #rrggbb.
 */
public class ColorBean implements Serializable {
    private String CustomColor;

    public String getCustomColor() {
        return CustomColor;
    }

    public void setCustomColor(String CustomColor) {
        this.CustomColor = CustomColor;
    }
}
