/*
 * Holds a list of transfer accounts, each giving a bank name, an account holder name and an
 * account number, all read-only; data stays null until set.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * The accounts that take offline transfers.
 */
public class OfflineAccountBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bankName;
        private String accountName;
        private String accountNo;

        public String getBankName() {
            return bankName;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }
    }
}
