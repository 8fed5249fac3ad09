package com.torsarex.www.bean;

/**
 * The answer to a login: the session token and the phone of the account.
 */
public class LoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String phone;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }
    }
}
