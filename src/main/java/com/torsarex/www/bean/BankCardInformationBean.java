package com.torsarex.www.bean;

/**
 * The bank and type of a card number (BANKCARD_INFORMATION).
 */
public class BankCardInformationBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bankName;
        /** "D" debit, "C" credit. */
        private String cardType;

        public String getBankName() {
            return bankName;
        }

        public String getCardType() {
            return cardType;
        }
    }
}
