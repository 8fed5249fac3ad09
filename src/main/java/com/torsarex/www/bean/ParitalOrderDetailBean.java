/*
 * Holds one owing order's detail as read-only fields. DataBean carries the order-level text:
 * consignee, delivery method, times, payment name, remark, order numbers and amounts. Alongside
 * that text it holds three lists: goods lines, sub-order numbers and payment records. Most values
 * arrive as Strings. The exceptions are orderStatus and the four ship/stay counts, which are ints,
 * and giftNum, which is a double, so amounts must be parsed before any sum.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * An owing order's detail (app/order/owingDetail): its goods with the quantities shipped and still owed (in big
 * units and the loose rest), its shipments' numbers and its payments.
 */
public class ParitalOrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsListBean> goodsList;
        /**
         * The order's sub-order numbers as plain strings. sonOrderSn below is a single separate
         * value.
         */
        private List<String> orderSon;
        private String houseName;
        private String consigneeName;
        private String consigneePhone;
        private String consigneeAddress;
        private String deliveryMethod;
        private String createTime;
        private String payTime;
        private String payName;
        private String remark;
        private String orderSn;
        private String sonOrderSn;
        /**
         * The amounts below are Strings, so comparing or adding them needs parsing first.
         */
        private String totalSonAmount;
        private String orderSonAmount;
        /**
         * An int status code; its meanings are not defined in this class.
         */
        private int orderStatus;
        private List<PayListBean> payList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<String> getOrderSon() {
            return orderSon;
        }

        public String getHouseName() {
            return houseName;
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

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayName() {
            return payName;
        }

        public String getRemark() {
            return remark;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getSonOrderSn() {
            return sonOrderSn;
        }

        public String getTotalSonAmount() {
            return totalSonAmount;
        }

        public String getOrderSonAmount() {
            return orderSonAmount;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public List<PayListBean> getPayList() {
            return payList;
        }

        /**
         * One goods line. Ordered and owed quantities are each split into a big-unit count and a
         * leftover small-unit count. For example, if one big unit held 12 small ones, 30 units
         * would read as big 2 and small 6.
         */
        public static class GoodsListBean {
            private String goodsImageUrl;
            private String goodsName;
            private String goodsSpecName;
            private String goodsItem;
            private String goodsBasicsSpecKey;
            private String goodsPrice;
            private String goodsBasicsSpecPrice;
            private String goodsType;
            private String goodsNum;
            private String itemConversion;
            /**
             * isWhole is an int here but a String in PartialOrderBean and OrderSettleGoodsList, so
             * checks written for one type do not carry over to the other.
             */
            private int isWhole;
            /**
             * Shipped so far, as a big/small pair.
             */
            private int shipBigNum;
            private int shipSmallNum;
            /**
             * Still owed, as a big/small pair; together with the shipped pair it describes the
             * same line.
             */
            private int stayBigNum;
            private int staySmallNum;
            /**
             * A double, unlike most quantities in this class.
             */
            private double giftNum;

            public String getGoodsImageUrl() {
                return goodsImageUrl;
            }

            public String getGoodsName() {
                return goodsName;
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

            public String getGoodsType() {
                return goodsType;
            }

            public String getItemConversion() {
                return itemConversion;
            }

            /** Base units ordered. */
            public String getGoodsNum() {
                return goodsNum;
            }

            public int getIsWhole() {
                return isWhole;
            }

            public int getShipBigNum() {
                return shipBigNum;
            }

            public int getShipSmallNum() {
                return shipSmallNum;
            }

            public int getStayBigNum() {
                return stayBigNum;
            }

            public int getStaySmallNum() {
                return staySmallNum;
            }

            public double getGiftNum() {
                return giftNum;
            }
        }

        /**
         * One payment record: its name, date, amount as a String, and a list of voucher strings,
         * which may be null or empty.
         */
        public static class PayListBean {
            private String payName;
            private String payDate;
            private String payMoney;
            private List<String> voucher;

            public String getPayName() {
                return payName;
            }

            public String getPayDate() {
                return payDate;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public List<String> getVoucher() {
                return voucher;
            }
        }
    }
}
