package com.torsarex.www.bean;

import java.util.List;

/**
 * A page of the login's messages (app/message/list), newest first.
 */
public class MessageListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String status;
            private String informTitle;
            private String sendDate;
            private String messageCode;
            private String message;
            private String messageUrl;

            public int getId() {
                return id;
            }

            /** "1" read. */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getInformTitle() {
                return informTitle;
            }

            public String getSendDate() {
                return sendDate;
            }

            public String getMessageCode() {
                return messageCode;
            }

            /** The JSON text of the rows [{title, value}]; plain text for MSG00003. */
            public String getMessage() {
                return message;
            }

            /** The order (orderSn), sub-order (orderSonSn) or difference order (diffSn) it names. */
            public String getMessageUrl() {
                return messageUrl;
            }
        }
    }
}
