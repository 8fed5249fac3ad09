package com.torsarex.www.bean;

/**
 * A created order: its number and the amount to pay (total; the self-pick-up creation reads totalAmount).
 */
public class OrderCreatBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderSn;
        private String total;
        private String totalAmount;

        public String getOrderSn() {
            return orderSn;
        }

        public String getTotal() {
            return total;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
