/*
 * Pairs a status int and a message with a list of nested ResultsBean rows, each holding four
 * strings (ID, Name, Unit and GongShi), all null until set.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Formula list.
 */
public class GongShiBean implements Serializable {
    /**
     * Zero until set, so an int cannot show whether the value was ever given.
     */
    private int success;
    private String message;
    /**
     * List itself does not require Serializable, so serializing the whole object works only if the
     * list object stored here is serializable; null until set.
     */
    private List<ResultsBean> results;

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

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Static, so rows are created without an outer instance; its four field names are the same
     * keys ParamsHelper.gongShi sends.
     */
    public static class ResultsBean implements Serializable {
        private String ID;
        private String Name;
        private String Unit;
        private String GongShi;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getGongShi() {
            return GongShi;
        }

        public void setGongShi(String GongShi) {
            this.GongShi = GongShi;
        }
    }
}
