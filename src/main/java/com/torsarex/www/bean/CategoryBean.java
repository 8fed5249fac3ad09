package com.torsarex.www.bean;

import java.util.List;

/**
 * The goods categories, three levels deep: each one with its sub-categories in children.
 */
public class CategoryBean {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String id;
        private String name;
        private List<Item> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Item> getChildren() {
            return children;
        }
    }
}
