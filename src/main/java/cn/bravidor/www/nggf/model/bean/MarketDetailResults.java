/*
 * Holds one detail answer: a status int, three header strings and a list of nested HangQingInfo
 * rows, each made of six strings. Every value, price included, is kept as text, so any arithmetic
 * or numeric sorting must parse it first. Nothing here checks that the list is present or that a
 * row is complete.
 */
package cn.bravidor.www.nggf.model.bean;

import java.io.Serializable;
import java.util.List;

public class MarketDetailResults implements Serializable {
    /**
     * Zero until set, the same as an explicit zero.
     */
    private int success;
    private String Title;
    private String TelNo;
    private String GuiGeTitle;
    /**
     * Null until set; callers must tell a missing list apart from an empty one before iterating.
     */
    private List<HangQingInfo> HangQingInfos;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTelNo() {
        return TelNo;
    }

    public void setTelNo(String TelNo) {
        this.TelNo = TelNo;
    }

    public String getGuiGeTitle() {
        return GuiGeTitle;
    }

    public void setGuiGeTitle(String GuiGeTitle) {
        this.GuiGeTitle = GuiGeTitle;
    }

    public List<HangQingInfo> getHangQingInfos() {
        return HangQingInfos;
    }

    public void setHangQingInfos(List<HangQingInfo> HangQingInfos) {
        this.HangQingInfos = HangQingInfos;
    }

    /**
     * Static nested row type; all six fields stay null until set and are returned as stored.
     */
    public static class HangQingInfo implements Serializable {
        private String PinMing;
        private String GuiGe;
        private String CaiZhi;
        private String ChanDi;
        /**
         * Text, not a number: comparing "10" and "9" as strings puts "10" first.
         */
        private String Price;
        private String ZhangDie;

        public String getPinMing() {
            return PinMing;
        }

        public void setPinMing(String PinMing) {
            this.PinMing = PinMing;
        }

        public String getGuiGe() {
            return GuiGe;
        }

        public void setGuiGe(String GuiGe) {
            this.GuiGe = GuiGe;
        }

        public String getCaiZhi() {
            return CaiZhi;
        }

        public void setCaiZhi(String CaiZhi) {
            this.CaiZhi = CaiZhi;
        }

        public String getChanDi() {
            return ChanDi;
        }

        public void setChanDi(String ChanDi) {
            this.ChanDi = ChanDi;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getZhangDie() {
            return ZhangDie;
        }

        public void setZhangDie(String ZhangDie) {
            this.ZhangDie = ZhangDie;
        }
    }
}
