/*
 * Holds one page of list rows with a status int and a TotalPage count; each nested InfoListBean
 * row carries three strings.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;
import java.util.List;

public class MarketListResults implements Serializable {
    private int success;
    /**
     * An int, so it reads 0 when never set, the same as a real count of zero.
     */
    private int TotalPage;
    private List<InfoListBean> InfoList;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public List<InfoListBean> getInfoList() {
        return InfoList;
    }

    public void setInfoList(List<InfoListBean> InfoList) {
        this.InfoList = InfoList;
    }

    /**
     * Static nested row; its three fields match by name the three arguments of
     * ParamsHelper.createGetMaketDetails, which sends them as ntitle, ndate and pinZhongid.
     */
    public static class InfoListBean implements Serializable {
        private String Ntitle;
        private String Ndate;
        private String PinZhongid;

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

        public String getPinZhongid() {
            return PinZhongid;
        }

        public void setPinZhongid(String PinZhongid) {
            this.PinZhongid = PinZhongid;
        }
    }
}
