/*
 * Extends BaseBean and adds cusLsit, the list of stores. Each store is read-only and gives an id,
 * a name, an exhibition flag, two exhibition time strings and a login hint.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * The stores (customers) that a login may order for.
 */
public class StoreListBean extends BaseBean {
    private List<CusLsitBean> cusLsit;

    public List<CusLsitBean> getCusLsit() {
        return cusLsit;
    }

    public static class CusLsitBean {
        private String cusId;
        private String cusName;
        /** 0: the store has no running exhibition and can't be chosen. */
        private int isExhibi;
        /**
         * Two time strings kept as received; nothing in this class relates one to the other.
         */
        private String exhibiTime1;
        private String exhibiTime2;
        private String loginHint;

        public String getCusId() {
            return cusId;
        }

        public String getCusName() {
            return cusName;
        }

        public int getIsExhibi() {
            return isExhibi;
        }

        public String getExhibiTime1() {
            return exhibiTime1;
        }

        public String getExhibiTime2() {
            return exhibiTime2;
        }

        public String getLoginHint() {
            return loginHint;
        }
    }
}
