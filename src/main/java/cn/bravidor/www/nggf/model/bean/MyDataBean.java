/*
 * Wraps a list of MyData entries with a status int and a message; the list stays null and success
 * stays zero until set.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;
import java.util.List;

public class MyDataBean implements Serializable {
    private int success;
    private String message;
    private List<MyData> lists;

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

    public List<MyData> getLists() {
        return lists;
    }

    public void setLists(List<MyData> lists) {
        this.lists = lists;
    }
}
