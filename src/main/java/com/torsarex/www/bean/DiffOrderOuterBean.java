/*
 * Models difference orders in two shapes that share one item type: DataBean for a page (pages and
 * list) and Detail for a single order, both built on DiffOrderDataList. Each difference order
 * carries its goods lines as DiffOrderGoodsBean and its payments as ParitalOrderDetailBean's
 * PayListBean, the same payment type the order detail uses. States and types are strings compared
 * with the codes above. Only orderState and the view flag expand can be changed.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * Difference orders (app/diffOrder/list, a page; app/diffOrder/detail, one in Detail): made when the goods
 * received differ from those shipped. diffType "1" less received (refunded once approved), "2" more received
 * (to pay). orderState "1" applied, "2" completed, "3" refused, "4" cancelled, "5" to pay.
 */
public class DiffOrderOuterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps one DiffOrderDataList directly rather than a list, so the detail is read through
     * getData() without indexing.
     */
    public static class Detail {
        private DiffOrderDataList data;

        public DiffOrderDataList getData() {
            return data;
        }
    }

    public static class DataBean {
        /**
         * A String here, unlike the int in the order list. Parse it before comparing it with a
         * page number; Integer.parseInt throws on null or empty text.
         */
        private String pages;
        private List<DiffOrderDataList> list;

        public String getPages() {
            return pages;
        }

        public List<DiffOrderDataList> getList() {
            return list;
        }
    }

    public static class DiffOrderDataList {
        private String diffSn;
        private String orderSn;
        private String orderSonSn;
        /**
         * Compared as text, so "5" and 5 differ. Keep string comparisons such as "5".equals(state)
         * for the to-pay case.
         */
        private String orderState;
        private String diffType;
        /**
         * This class ties no sign to the amount. Whether it is a refund or a payment comes from
         * diffType.
         */
        private String diffPrice;
        private String surplusMoney;
        private String applyTime;
        private String payTime;
        private String tranTime;
        private String reason;
        private String explain;
        private String refuseReason;
        private String payName;
        private List<String> images;
        private List<ParitalOrderDetailBean.DataBean.PayListBean> payList;
        private List<DiffOrderGoodsBean> goodsList;
        /**
         * View state for the list row. It starts false until setExpand changes it.
         */
        private boolean expand;

        public String getDiffSn() {
            return diffSn;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderSonSn() {
            return orderSonSn;
        }

        public String getOrderState() {
            return orderState;
        }

        /**
         * Lets a row show a new state locally without reloading, e.g. setting "4" once the order
         * is cancelled.
         */
        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getDiffType() {
            return diffType;
        }

        public String getDiffPrice() {
            return diffPrice;
        }

        public String getSurplusMoney() {
            return surplusMoney;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getTranTime() {
            return tranTime;
        }

        public String getReason() {
            return reason;
        }

        public String getExplain() {
            return explain;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public String getPayName() {
            return payName;
        }

        public List<String> getImages() {
            return images;
        }

        public List<ParitalOrderDetailBean.DataBean.PayListBean> getPayList() {
            return payList;
        }

        public List<DiffOrderGoodsBean> getGoodsList() {
            return goodsList;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    /** A goods line of a difference order: diffNum is received less shipped, in base units. */
    public static class DiffOrderGoodsBean {
        private String goodsName;
        private String goodsImageUrl;
        private String goodsSpecName;
        private String goodsItem;
        private String goodsBasicsSpecKey;
        private String goodsPrice;
        private String goodsBasicsSpecPrice;
        private String itemConversion;
        /**
         * The raw text flag, "1" for whole, as in OrderGoodsBean.
         */
        private String isWhole;
        private String giftNum;
        /**
         * Text, positive when more was received and negative when less. E.g. 10 shipped and 8
         * received gives "-2".
         */
        private String diffNum;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImageUrl() {
            return goodsImageUrl;
        }

        public String getGoodsSpecName() {
            return goodsSpecName;
        }

        public String getGoodsItem() {
            return goodsItem;
        }

        public String getGoodsBasicsSpecKey() {
            return goodsBasicsSpecKey;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsBasicsSpecPrice() {
            return goodsBasicsSpecPrice;
        }

        public String getItemConversion() {
            return itemConversion;
        }

        /**
         * Returns the String despite the is prefix, so compare it with "1".
         */
        public String isWhole() {
            return isWhole;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public String getDiffNum() {
            return diffNum;
        }
    }
}
