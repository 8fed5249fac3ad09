/*
 * Holds a goods' detail page as one Data. It reuses the cart's subGoodsItem for a package's
 * contents and GoodsSpecDetail.Item for the specs, so the detail page and the spec dialog work on
 * the same spec items. Only isCollect has a setter, so a favourite toggle can be shown without
 * reloading.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * A goods' detail page: texts, images, HTML description, the goods of a package, its specs and whether the
 * user keeps it among the favourites (isCollect 1).
 */
public class GoodsDetailBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String goodsId;
        private String goodsName;
        private String brand;
        private String shelfLife;
        private String storageMethod;
        private List<String> images;
        /**
         * HTML markup, so show it through a view that renders HTML, not as plain text.
         */
        private String description;
        /**
         * When true, subGoods holds the goods the package contains.
         */
        private boolean ifPackages;
        private List<NewCartListBean.Item.CartGoods.subGoodsItem> subGoods;
        private List<GoodsSpecDetail.Item> specs;
        /**
         * An int flag, not a boolean: compare it with 1.
         */
        private int isCollect;
        private String servicePhone;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getBrand() {
            return brand;
        }

        public String getShelfLife() {
            return shelfLife;
        }

        public String getStorageMethod() {
            return storageMethod;
        }

        public List<String> getImages() {
            return images;
        }

        public String getDescription() {
            return description;
        }

        public boolean isIfPackages() {
            return ifPackages;
        }

        public List<NewCartListBean.Item.CartGoods.subGoodsItem> getSubGoods() {
            return subGoods;
        }

        public List<GoodsSpecDetail.Item> getSpecs() {
            return specs;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getServicePhone() {
            return servicePhone;
        }
    }
}
