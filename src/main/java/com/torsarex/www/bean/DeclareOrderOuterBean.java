/*
 * Holds one page of orders. DataBean gives the page count and the orders, and each OrderBean
 * carries its goods lines as OrderGoodsBean. The order detail's sub-orders reuse OrderGoodsBean
 * too, so it describes a goods line on every order screen. Most values are read-only strings.
 * Setters exist only for view state (expand, chose), for orderStatus and for the actual received
 * quantities, which the screen can change locally.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * A page of orders (app/order/list), and the goods line of an order that the order and after-sales screens
 * share. Quantities are in base (small) units unless named Big; a line is "whole" (isWhole "1") when it is
 * sold by the big unit only.
 */
public class DeclareOrderOuterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int here, whereas DiffOrderOuterBean.DataBean.pages is a String.
         */
        private int pages;
        private List<OrderBean> list;

        public int getPages() {
            return pages;
        }

        public List<OrderBean> getList() {
            return list;
        }
    }

    public static class OrderBean {
        private String orderSn;
        /**
         * The only server field of OrderBean with a setter. A local change here stays in this
         * object, because nothing in this class sends it back.
         */
        private int orderStatus;
        private String totalAmount;
        private String surplusMoney;
        private String freight;
        private List<OrderGoodsBean> orderGoodsList;
        /**
         * View state only: whether the row's goods are unfolded. It starts false, the boolean
         * default, until setExpand changes it.
         */
        private boolean expand;

        public String getOrderSn() {
            return orderSn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getSurplusMoney() {
            return surplusMoney;
        }

        public String getFreight() {
            return freight;
        }

        public List<OrderGoodsBean> getOrderGoodsList() {
            return orderGoodsList;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    public static class OrderGoodsBean {
        private String goodsSn;
        private String goodsName;
        private String goodsImageUrl;
        private String goodsSpecName;
        private String goodsSpecId;
        private String goodsItem;
        private String goodsBasicsSpecKey;
        private String goodsPrice;
        private String goodsBasicsSpecPrice;
        private String itemConversion;
        /**
         * Text, with "1" meaning whole, as the class note says.
         */
        private String isWhole;
        private String giftNum;
        private String goodsType;
        private String goodsNum;
        private String waitReceiveNum;
        /**
         * The received quantities are split into big and small units and boxed as Double. When
         * absent they are null rather than 0, and unboxing a null throws a NullPointerException.
         */
        private Double recvBigUnitNum;
        private Double recvSmallUnitNum;
        /**
         * The only quantities with setters, so these two hold what the screen changed locally,
         * while the recv fields keep the server's numbers.
         */
        private Double actualBigUnitNum;
        private Double actualSmallUnitNum;
        /**
         * View state: whether the line is ticked. It starts false.
         */
        private boolean chose;

        public String getGoodsSn() {
            return goodsSn;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImageUrl() {
            return goodsImageUrl;
        }

        public String getGoodsSpecName() {
            return goodsSpecName;
        }

        public String getGoodsSpecId() {
            return goodsSpecId;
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
         * Returns the raw String despite the is prefix. Compare it with "1" rather than use it as
         * a boolean, and expect null if the answer lacks it.
         */
        public String isWhole() {
            return isWhole;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        /** Base units shipped and not yet received. */
        public String getWaitReceiveNum() {
            return waitReceiveNum;
        }

        public Double getRecvBigUnitNum() {
            return recvBigUnitNum;
        }

        public Double getRecvSmallUnitNum() {
            return recvSmallUnitNum;
        }

        public Double getActualBigUnitNum() {
            return actualBigUnitNum;
        }

        public void setActualBigUnitNum(Double actualBigUnitNum) {
            this.actualBigUnitNum = actualBigUnitNum;
        }

        public Double getActualSmallUnitNum() {
            return actualSmallUnitNum;
        }

        public void setActualSmallUnitNum(Double actualSmallUnitNum) {
            this.actualSmallUnitNum = actualSmallUnitNum;
        }

        public boolean getChose() {
            return chose;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }
    }
}
