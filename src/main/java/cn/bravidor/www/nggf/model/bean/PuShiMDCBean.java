package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a status int and a list of nested rows, each a Name and MDC string pair.
 */
public class PuShiMDCBean implements Serializable {
    private int success;
    private List<ListsBean> lists;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * Each row's MDC matches by name the single argument ParamsHelper.GetPsRealTimeData sends
     * under the key MDC.
     */
    public static class ListsBean implements Serializable {
        private String Name;
        private String MDC;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getMDC() {
            return MDC;
        }

        public void setMDC(String MDC) {
            this.MDC = MDC;
        }
    }
}
