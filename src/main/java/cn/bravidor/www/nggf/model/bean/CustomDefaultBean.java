/*
 * Carries one name and value string pair; both stay null until set and are only stored and
 * returned, never checked or converted.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

public class CustomDefaultBean implements Serializable {
    private String Name;
    private String Value;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
