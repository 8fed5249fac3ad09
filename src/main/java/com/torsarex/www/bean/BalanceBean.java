/*
 * Holds the balance answer as one nested Data, with the amount as a double and the customer's
 * name, read only through getters.
 */
package com.torsarex.www.bean;

/**
 * The chosen store's balance, which pays orders.
 */
public class BalanceBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private double balance;
        private String cusName;

        public double getBalance() {
            return balance;
        }

        public String getCusName() {
            return cusName;
        }
    }
}
