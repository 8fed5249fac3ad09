/*
 * Holds one page of goods for several lists. Data gives the page count and the items, and each
 * Item is a goods summary whose spec, price and stock come from its first spec. Quantities are
 * doubles. The only field with a setter is selected, which is view state for the favourites' edit
 * mode.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * One page of goods (home, search, favourites): each goods with its first spec's price and stock, and how many
 * whole units of it are in the cart.
 */
public class GoodsListBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int pages;
        private List<Item> list;

        public int getPages() {
            return pages;
        }

        public List<Item> getList() {
            return list;
        }
    }

    public static class Item {
        private String goodsId;
        private String goodsName;
        private String goodsImg;
        private String specName;
        private String specKey;
        private double goodsPrice;
        private double storeCount;
        /**
         * Counts whole units, unlike GoodsSpecDetail.Item.cartNum, which counts base units. E.g. 2
         * cases of 12 show 2 here and 24 there.
         */
        private double cartNum;
        /**
         * True for a package, whose contents appear in the detail page's subGoods.
         */
        private boolean ifPackages;
        private String distributionType;
        /** Chosen in the favourites' edit mode. */
        private boolean selected;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSpecKey() {
            return specKey;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public double getStoreCount() {
            return storeCount;
        }

        public double getCartNum() {
            return cartNum;
        }

        public boolean isIfPackages() {
            return ifPackages;
        }

        public String getDistributionType() {
            return distributionType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
