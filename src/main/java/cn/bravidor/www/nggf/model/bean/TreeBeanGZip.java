/*
 * Carries a status int, a message and a data string; the string is kept exactly as set, and
 * nothing here decodes or parses it.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * Saved-chart tree answer; data is the tree as JSON text.
 */
public class TreeBeanGZip implements Serializable {
    private int success;
    private String message;
    /**
     * Null until set, so callers must check it before reading.
     */
    private String data;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
