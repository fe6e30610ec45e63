/*
 * Holds one page of news rows: a TotalPage count and a list of nested News items, each with four
 * strings. Unlike BaseResults it carries no success or message field.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;
import java.util.List;

public class NewsResults implements Serializable {
    /**
     * Reads 0 when never set, the same as a real count of zero.
     */
    private int TotalPage;
    private List<News> MessageList;

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public List<News> getMessageList() {
        return MessageList;
    }

    public void setMessageList(List<News> MessageList) {
        this.MessageList = MessageList;
    }

    /**
     * Static nested row; Ndate is stored as text, so sorting by it is lexical unless it is parsed
     * first.
     */
    public static class News implements Serializable {
        private String ID;
        private String Ntitle;
        private String Ndate;
        private String Url;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNtitle() {
            return Ntitle;
        }

        public void setNtitle(String Ntitle) {
            this.Ntitle = Ntitle;
        }

        public String getNdate() {
            return Ndate;
        }

        public void setNdate(String Ndate) {
            this.Ndate = Ndate;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
