/*
 * Holds a two-field answer: an int success flag that reads zero until set, and a message string
 * that stays null until set; Java serialization can write it whole.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

public class BaseResults implements Serializable {
    private int success;
    private String message;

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
}
