package com.torsarex.www.bean;

/**
 * The answer to the mine tab's header: the user's avatar, name and phone, and the chosen store's address,
 * exhibition dates and balance.
 */
public class UserInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headImg;
        private String name;
        private String phone;
        private String address;
        private String date;
        private double balance;

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getDate() {
            return date;
        }

        public double getBalance() {
            return balance;
        }
    }
}
