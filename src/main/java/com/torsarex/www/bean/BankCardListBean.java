/*
 * Holds the list of bound cards, each a DataBean that implements Serializable, so one card can be
 * written out whole, bg included. Only bg has a setter, so the screen can give each card a
 * background after the list is parsed.
 */
package com.torsarex.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bound bank cards (BANKCARD_LIST). bg is the screen's own: the card's background drawable.
 */
public class BankCardListBean extends BaseBean {
    /**
     * Stays null if nothing fills it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String bankCardNo;
        private String bankCardName;
        /** "D" debit, "C" credit. */
        private String bankCardType;
        private String cardHolder;
        private String cardHolderId;
        /**
         * A drawable resource id that is 0 until setBg assigns it, because it is the only field
         * the screen sets itself.
         */
        private int bg;

        public String getId() {
            return id;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankCardName() {
            return bankCardName;
        }

        public String getBankCardType() {
            return bankCardType;
        }

        public String getCardHolder() {
            return cardHolder;
        }

        public String getCardHolderId() {
            return cardHolderId;
        }

        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }
    }
}
