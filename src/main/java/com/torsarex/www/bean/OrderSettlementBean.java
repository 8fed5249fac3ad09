/*
 * Each settlement group mixes values received, such as freight, totals and goods, with fields the
 * screen writes: the remark, delivery type, self-mention times and an expand flag. Only
 * OrderSettlementData has setters, and only for those user-side fields. OrderSettleGoodsList has
 * getters alone, so its lines stay exactly as received. Package contents reuse NewCartListBean's
 * subGoodsItem, so settlement lines and cart lines describe packages with one type.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * The settlement of the chosen goods: one group per supplier and distribution type, each with its freight,
 * goods total and goods. The remark, delivery type and pick-up time of a group are the user's, kept here.
 */
public class OrderSettlementBean {
    private List<OrderSettlementData> data;

    public List<OrderSettlementData> getData() {
        return data;
    }

    public static class OrderSettlementData {
        /**
         * Freight is a double while totalPrice and goodsItemNums are Strings; convert before
         * adding freight to a total.
         */
        private double freight;
        private String totalPrice;
        private String goodsItemNums;
        private String supplierType;
        private String name;
        private String distributionType;
        private List<OrderSettleGoodsList> list;
        private String orderRemark;
        private String deliveryType;
        private String selfMentionTimeShow;
        private String selfMentionTimeUpLoad;
        /**
         * A local flag with its own setter; like any boolean field it starts false unless
         * something sets it.
         */
        private boolean expand;

        public double getFreight() {
            return freight;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getGoodsItemNums() {
            return goodsItemNums;
        }

        public String getSupplierType() {
            return supplierType;
        }

        public String getName() {
            return name;
        }

        public String getDistributionType() {
            return distributionType;
        }

        public List<OrderSettleGoodsList> getList() {
            return list;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        /**
         * These setters hold the user's choices on the group object itself, so a list that
         * re-renders from the same objects keeps them.
         */
        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getSelfMentionTimeShow() {
            return selfMentionTimeShow;
        }

        public void setSelfMentionTimeShow(String selfMentionTimeShow) {
            this.selfMentionTimeShow = selfMentionTimeShow;
        }

        public void setSelfMentionTimeUpLoad(String selfMentionTimeUpLoad) {
            this.selfMentionTimeUpLoad = selfMentionTimeUpLoad;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    /** A goods line of a group, sent back whole when the order is created. goodsNum is in base units. */
    public static class OrderSettleGoodsList {
        private String goodsId;
        private String specId;
        private double goodsNum;
        private String cartId;
        /**
         * A String here, whereas CartGoods holds specRatio as a double; parse it before
         * multiplying with goodsNum.
         */
        private String specRatio;
        private String goodsName;
        private String goodsImg;
        private boolean ifPackages;
        private String distributionType;
        private String specName;
        private String specKey;
        private String goodsBasicsSpecKey;
        /**
         * Read through isWhole(), which returns this String, not a boolean, so callers compare its
         * text.
         */
        private String isWhole;
        /**
         * giftNum is a String here but a double in the owing-order beans.
         */
        private String giftNum;
        private double goodsPrice;
        /**
         * A double here, whereas the cart line and the owing-order beans keep goodsBasicsSpecPrice
         * as a String.
         */
        private double goodsBasicsSpecPrice;
        private List<NewCartListBean.Item.CartGoods.subGoodsItem> subGoods;

        public String getGoodsId() {
            return goodsId;
        }

        public String getSpecId() {
            return specId;
        }

        public double getGoodsNum() {
            return goodsNum;
        }

        public String getCartId() {
            return cartId;
        }

        public String getSpecRatio() {
            return specRatio;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        /**
         * The boolean getter is named getIfPackages here but isIfPackages on CartGoods; callers
         * must use the name of the type they hold.
         */
        public boolean getIfPackages() {
            return ifPackages;
        }

        public String getDistributionType() {
            return distributionType;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSpecKey() {
            return specKey;
        }

        public String getGoodsBasicsSpecKey() {
            return goodsBasicsSpecKey;
        }

        public String isWhole() {
            return isWhole;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public double getGoodsBasicsSpecPrice() {
            return goodsBasicsSpecPrice;
        }

        public List<NewCartListBean.Item.CartGoods.subGoodsItem> getSubGoods() {
            return subGoods;
        }
    }
}
