/*
 * Models the order detail in three levels. DataBean is the order, its sub-orders are
 * DeclareOrderDetailRespBean, and each sub-order's goods lines reuse
 * DeclareOrderOuterBean.OrderGoodsBean. Payments reuse ParitalOrderDetailBean's PayListBean.
 * Amounts, times and statuses are all kept as strings, so callers parse them before any arithmetic
 * or comparison. No field has a setter.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * An order's detail (app/order/detail): one element, the order, with its sub-orders (all of them, or the one
 * asked for by orderSonSn) and their goods.
 */
public class DeclareOrderDetailOuterBean {
    /**
     * Index 0 is the order itself. The field stays null if the answer carries no data, so check it
     * before indexing.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderSn;
        private String orderSonSn;
        /**
         * Kept as a String here, while the list's OrderBean keeps orderStatus as an int, so
         * comparing the two needs a conversion.
         */
        private String orderStatus;
        private String consigneeName;
        private String consigneePhone;
        private String consigneeAddress;
        private String distributionType;
        private String deliveryMethod;
        /**
         * Like every amount in this file, kept as text: parse it before summing or comparing.
         */
        private String totalAmount;
        private String surplusMoney;
        private String createTime;
        private String payTime;
        private String deliveryTime;
        private String transTime;
        private String payName;
        private String suppliersName;
        private String remark;
        private String omsOutSn;
        /**
         * Goods reach the order only through these entries, because DataBean itself has no goods
         * list.
         */
        private List<DeclareOrderDetailRespBean> orderSonDetailsRespList;
        /**
         * The same payment row type that DiffOrderOuterBean uses, so order details and difference
         * orders share one payment layout.
         */
        private List<ParitalOrderDetailBean.DataBean.PayListBean> payList;

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderSonSn() {
            return orderSonSn;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getDistributionType() {
            return distributionType;
        }

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getSurplusMoney() {
            return surplusMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getTransTime() {
            return transTime;
        }

        public String getPayName() {
            return payName;
        }

        public String getSuppliersName() {
            return suppliersName;
        }

        public String getRemark() {
            return remark;
        }

        /** The last shipment's number (empty before one), for its logistics. */
        public String getOmsOutSn() {
            return omsOutSn;
        }

        public List<DeclareOrderDetailRespBean> getOrderSonDetailsRespList() {
            return orderSonDetailsRespList;
        }

        public List<ParitalOrderDetailBean.DataBean.PayListBean> getPayList() {
            return payList;
        }
    }

    /**
     * A sub-order. totalSonAmount, orderSonAmount and freightPrice are separate strings, and this
     * class does not relate them or compute any total from them.
     */
    public static class DeclareOrderDetailRespBean {
        private String orderSonSn;
        private String splitName;
        private String refuseReason;
        /**
         * Also a String, like the order's status in this file.
         */
        private String orderSonStatus;
        private String totalSonAmount;
        private String orderSonAmount;
        private String remark;
        private String freightPrice;
        /**
         * This shares OrderGoodsBean with the order list, so changing that class changes the
         * parsing of both screens.
         */
        private List<DeclareOrderOuterBean.OrderGoodsBean> orderGoodsDetailsRespList;

        public String getOrderSonSn() {
            return orderSonSn;
        }

        public String getSplitName() {
            return splitName;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public String getOrderSonStatus() {
            return orderSonStatus;
        }

        public String getTotalSonAmount() {
            return totalSonAmount;
        }

        public String getOrderSonAmount() {
            return orderSonAmount;
        }

        public String getRemark() {
            return remark;
        }

        public String getFreightPrice() {
            return freightPrice;
        }

        public List<DeclareOrderOuterBean.OrderGoodsBean> getOrderGoodsDetailsRespList() {
            return orderGoodsDetailsRespList;
        }
    }
}
