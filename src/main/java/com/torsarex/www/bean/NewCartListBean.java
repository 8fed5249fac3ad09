/*
 * Models the cart answer as two lists of CartGoods lines: data wraps them in supplier Items, while
 * list holds lines with no supplier wrapper. Almost everything is read-only. The exceptions are
 * Item's two setters, which let a caller build or regroup a supplier group locally, and
 * CartGoods.setGoodsNum, which changes a line's quantity in place. Package contents use
 * subGoodsItem, which OrderSettlementBean also embeds, so cart and settlement read packages
 * through one type.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * The cart: its lines grouped by supplier (data) and the lines of goods no longer sold (list). Quantities
 * (goodsNum) are in base units; one whole unit (specKey) holds specRatio of them.
 */
public class NewCartListBean {
    /**
     * Supplier groups in the order received; like every reference field here it stays null until
     * set, so callers should check before iterating.
     */
    private List<Item> data;
    /**
     * Uses the same CartGoods type as the grouped lines, so one renderer can read both, but these
     * lines have no suppliersName of their own.
     */
    private List<Item.CartGoods> list;

    public List<Item> getData() {
        return data;
    }

    public List<Item.CartGoods> getList() {
        return list;
    }

    public static class Item {
        private String suppliersName;
        private List<CartGoods> cartGoods;

        public String getSuppliersName() {
            return suppliersName;
        }

        /**
         * With setCartGoods below, this lets a caller assemble an Item by hand, for example when
         * regrouping lines.
         */
        public void setSuppliersName(String suppliersName) {
            this.suppliersName = suppliersName;
        }

        public List<CartGoods> getCartGoods() {
            return cartGoods;
        }

        public void setCartGoods(List<CartGoods> cartGoods) {
            this.cartGoods = cartGoods;
        }

        /**
         * One cart line. Its whole-unit count is goodsNum divided by specRatio. For example,
         * specRatio 12 and goodsNum 30 give 2 whole units plus 6 loose base units.
         */
        public static class CartGoods {
            private String cartId;
            private String goodsId;
            private String specId;
            /**
             * A double, so the base-unit count is not held to whole numbers; the whole-unit split
             * above can leave a remainder.
             */
            private double goodsNum;
            private double specRatio;
            private double storeCount;
            private int specBuyNum;
            private int baseBuyNum;
            private int isSelect;
            private String isWhole;
            /**
             * A double here, while goodsBasicsSpecPrice below is a String, so the two prices need
             * different handling before any arithmetic.
             */
            private double goodsPrice;
            private String goodsBasicsSpecPrice;
            private String goodsStatus;
            private String distributionType;
            private boolean ifPackages;
            private String goodsBasicsSpecKey;
            private String specName;
            private String specKey;
            private String goodsName;
            private String goodsImg;
            /**
             * The contents of a package line. Each entry keeps its own name, spec, price and
             * count, all as strings.
             */
            private List<subGoodsItem> subGoods;

            public String getCartId() {
                return cartId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getSpecId() {
                return specId;
            }

            public double getGoodsNum() {
                return goodsNum;
            }

            /**
             * The only setter on a line: the new quantity is written into this object, so anything
             * holding the same CartGoods sees the change.
             */
            public void setGoodsNum(double goodsNum) {
                this.goodsNum = goodsNum;
            }

            public double getSpecRatio() {
                return specRatio;
            }

            public double getStoreCount() {
                return storeCount;
            }

            public int getSpecBuyNum() {
                return specBuyNum;
            }

            public int getBaseBuyNum() {
                return baseBuyNum;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public String getIsWhole() {
                return isWhole;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsBasicsSpecPrice() {
                return goodsBasicsSpecPrice;
            }

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public String getDistributionType() {
                return distributionType;
            }

            public boolean isIfPackages() {
                return ifPackages;
            }

            public String getGoodsBasicsSpecKey() {
                return goodsBasicsSpecKey;
            }

            public String getSpecName() {
                return specName;
            }

            public String getSpecKey() {
                return specKey;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public List<subGoodsItem> getSubGoods() {
                return subGoods;
            }

            /** One goods inside a package, with how many of it the package holds. */
            public static class subGoodsItem {
                private String goodsName;
                private String specName;
                private String goodsPrice;
                private String specKey;
                /**
                 * A String here, unlike CartGoods.goodsNum, which is a double; parse it before
                 * using it in a calculation.
                 */
                private String goodsNum;
                private String goodsImg;

                public String getGoodsName() {
                    return goodsName;
                }

                public String getSpecName() {
                    return specName;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public String getSpecKey() {
                    return specKey;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }
            }
        }
    }
}
