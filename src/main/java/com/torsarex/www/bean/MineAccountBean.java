package com.torsarex.www.bean;

import java.util.List;

/**
 * The answer to the store account's statement: the balance, the totals of the entries that the filter takes,
 * the months that have entries (yyyyMM, newest first), the page count and the page of entries.
 */
public class MineAccountBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double balance;
        private double income;
        private double expense;
        private double refund;
        private int pages;
        private List<Integer> months;
        private List<Entry> list;

        public double getBalance() {
            return balance;
        }

        public double getIncome() {
            return income;
        }

        public double getExpense() {
            return expense;
        }

        public double getRefund() {
            return refund;
        }

        public int getPages() {
            return pages;
        }

        public List<Integer> getMonths() {
            return months;
        }

        public List<Entry> getList() {
            return list;
        }
    }

    /** One entry: payType 1 余额支付 ... 6 支付宝支付; kind 1 income, 2 expense, 3 refund. */
    public static class Entry {
        private String time;
        private int payType;
        private double amount;
        private int kind;
        private String orderSn;

        public String getTime() {
            return time;
        }

        public int getPayType() {
            return payType;
        }

        public double getAmount() {
            return amount;
        }

        public int getKind() {
            return kind;
        }

        public String getOrderSn() {
            return orderSn;
        }
    }
}
