/*
 * Holds one page of owing orders. DataBean gives the page count and the orders. Each ListBean
 * carries the owing order number, its first sub-order, a status, a total, and the goods still
 * owed. The only mutable field is each order's expand flag, so a list can open or close an order
 * without touching the received data.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * A page of owing orders (app/order/owingList): orders shipped in part, each with the goods still owed.
 */
public class PartialOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The total page count, which lets a pager know when no further page exists.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The owing order's own number, separate from the sub-order number below.
             */
            private String orderOwingSn;
            private String orderSonSn;
            /**
             * An int status whose codes are not defined in this class.
             */
            private int orderStatus;
            private String totalAmount;
            private List<OrderGoodsListBean> orderGoodsList;
            /**
             * A local display flag that starts false unless set; setExpand is the only setter in
             * the file.
             */
            private boolean expand;

            public String getOrderOwingSn() {
                return orderOwingSn;
            }

            /** The order's first sub-order. */
            public String getOrderSonSn() {
                return orderSonSn;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public List<OrderGoodsListBean> getOrderGoodsList() {
                return orderGoodsList;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            public static class OrderGoodsListBean {
                private String goodsImageUrl;
                private String goodsName;
                /**
                 * Prices here are Strings, so they need parsing before any arithmetic.
                 */
                private String goodsPrice;
                private String goodsBasicsSpecPrice;
                private String goodsItem;
                private String goodsBasicsSpecKey;
                private String goodsSpecName;
                private String goodsNum;
                private String goodsType;
                /**
                 * Kept as a String here.
                 */
                private String itemConversion;
                private String isWhole;
                private double giftNum;

                public String getGoodsImageUrl() {
                    return goodsImageUrl;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public String getGoodsBasicsSpecPrice() {
                    return goodsBasicsSpecPrice;
                }

                public String getGoodsItem() {
                    return goodsItem;
                }

                public String getGoodsBasicsSpecKey() {
                    return goodsBasicsSpecKey;
                }

                public String getGoodsSpecName() {
                    return goodsSpecName;
                }

                /** Base units still owed. */
                public String getGoodsNum() {
                    return goodsNum;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public String getItemConversion() {
                    return itemConversion;
                }

                /**
                 * Returns the String isWhole rather than a boolean, while the detail bean stores
                 * isWhole as an int.
                 */
                public String isWhole() {
                    return isWhole;
                }

                public double getGiftNum() {
                    return giftNum;
                }
            }
        }
    }
}
