package com.torsarex.www.bean;

/**
 * What the chosen store allows: kucunStyle 1 means its stock does not limit the quantities ordered.
 */
public class UserPermissionBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int kucunStyle;

        public int getKucunStyle() {
            return kucunStyle;
        }
    }
}
