package com.torsarex.www.bean;

/**
 * A number the server counts: the lines in the cart, the unread messages.
 */
public class CountBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
