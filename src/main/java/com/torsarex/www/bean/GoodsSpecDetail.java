/*
 * Lists the specs of one goods for the spec dialog. Each Item pairs a whole unit with its base
 * unit and carries their prices, the stock and what is already in the cart. GoodsDetailBean reuses
 * the same Item type for its specs, so both screens read specs in one shape.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * The specs of one goods, as the spec dialog offers them: a whole unit (specKey) holds specRatio base units
 * (goodsBasicsSpecKey); isWhole "0" allows buying loose base units too. cartNum: base units already in the cart.
 */
public class GoodsSpecDetail {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String specId;
        private String specName;
        private String specKey;
        private String goodsBasicsSpecKey;
        /**
         * Base units per whole unit. E.g. with specRatio 12, a cartNum of 30 base units is 2 whole
         * units and 6 loose, and loose units are allowed only when isWhole is "0".
         */
        private double specRatio;
        private double goodsPrice;
        private double goodsBasicsSpecPrice;
        /**
         * Compare it as text. A null isWhole equals neither "0" nor "1".
         */
        private String isWhole;
        private int specBuyNum;
        private int baseBuyNum;
        private double storeCount;
        /**
         * Counts base units, unlike GoodsListBean.Item.cartNum, which counts whole units.
         */
        private double cartNum;
        private String distributionType;

        public String getSpecId() {
            return specId;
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

        public double getSpecRatio() {
            return specRatio;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public double getGoodsBasicsSpecPrice() {
            return goodsBasicsSpecPrice;
        }

        public String getIsWhole() {
            return isWhole;
        }

        public int getSpecBuyNum() {
            return specBuyNum;
        }

        public int getBaseBuyNum() {
            return baseBuyNum;
        }

        public double getStoreCount() {
            return storeCount;
        }

        public double getCartNum() {
            return cartNum;
        }

        public String getDistributionType() {
            return distributionType;
        }
    }
}
