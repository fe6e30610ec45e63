/*
 * Holds five strings with lower-case names; create_time is text, so any date handling must parse
 * it first, and nothing here checks jumpurl.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;

/**
 * A pushed news message.
 */
public class xgNewsResults implements Serializable {
    private String id;
    private String create_time;
    private String sendtitle;
    /**
     * A string, so any branching on it is a string comparison; null until set.
     */
    private String optype;
    private String jumpurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSendtitle() {
        return sendtitle;
    }

    public void setSendtitle(String sendtitle) {
        this.sendtitle = sendtitle;
    }

    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }
}
