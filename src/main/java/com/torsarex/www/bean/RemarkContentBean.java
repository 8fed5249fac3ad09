/*
 * A list of DataBean entries, each holding one remark text; data stays null until set.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * The quick remarks an order's remark offers.
 */
public class RemarkContentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
