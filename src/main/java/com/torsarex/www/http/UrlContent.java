/*
 * Builds every backend endpoint once, when the class is loaded, by joining one base address with a
 * fixed path. The base comes from the "shop.server" system property, read only at that moment.
 * Later changes to the property leave all the constants as they were. Callers post to these
 * strings and use JSON as the body's media type.
 */
package com.torsarex.www.http;

import okhttp3.MediaType;

/**
 * The shop backend's endpoints. Its address is the setting "shop.server" (a system property); by default this machine.
 */
public class UrlContent {
    /**
     * The paths below are appended with no separator of their own, so this value must end with
     * "/". Example: a property ending in ":8090" makes LOGIN end in ":8090app/login".
     */
    public static final String BASE_URL = System.getProperty("shop.server", "http://localhost:8090/");
    /**
     * UTF-8 JSON media type for request bodies built against these endpoints.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Login, SMS code and password-reset paths sit directly under app/, with no further prefix.
     */
    public static final String LOGIN = BASE_URL + "app/login";
    public static final String SEND_SMS_CODE = BASE_URL + "app/sendSmsCode";
    public static final String CHECK_SMS_CODE = BASE_URL + "app/checkSmsCode";
    public static final String FORGET_PWD = BASE_URL + "app/forgetPassword";
    public static final String STORELIST = BASE_URL + "app/storeList";
    public static final String CHOOSECUS = BASE_URL + "app/chooseCus";

    // The addresses of a store (cusId).
    public static final String ADDRESSLIST = BASE_URL + "app/addressList";
    /**
     * Every address path, including REGIONLIST, sits directly under app/, so none of them shares a
     * prefix with another group.
     */
    public static final String EXHIBITIONUPTADDRESS = BASE_URL + "app/exhibitionUptAddress";
    public static final String GET_DEFALULT_ADDRESS = BASE_URL + "app/getDefaultAddress";
    public static final String UPTDEFA = BASE_URL + "app/uptDefaultAddress";
    public static final String DELADDRESS = BASE_URL + "app/delAddress";
    public static final String ADDADDRESS = BASE_URL + "app/addAddress";
    public static final String UPTADDRESS = BASE_URL + "app/uptAddress";
    public static final String REGIONLIST = BASE_URL + "app/regionList";

    // The user's bank cards; the TL ones are bound with the TL gateway's SMS code.
    public static final String BANKCARD_LIST = BASE_URL + "app/bankCardList";
    /**
     * MINE_ACCOUNT and UPDATE_LOGIN_PWD come under this heading but use other prefixes:
     * app/account/statement and app/updatePassword.
     */
    public static final String BANKCARD_INFORMATION = BASE_URL + "app/bankCardInformation";
    public static final String ADD_BANKCARD = BASE_URL + "app/addBankCard";
    public static final String UPPHONES_BANKCARD = BASE_URL + "app/upPhonesBankCard";
    public static final String BANKCARD_CANCELBINDING = BASE_URL + "app/bankCardCancelBinding";
    public static final String TLVERIFICATION_CODE = BASE_URL + "app/tlVerificationCode";
    public static final String TLVERIFICATION_CONFIRM = BASE_URL + "app/tlVerificationConfirm";
    public static final String MINE_ACCOUNT = BASE_URL + "app/account/statement";
    public static final String UPDATE_LOGIN_PWD = BASE_URL + "app/updatePassword";
    // Catalogue, favourites and cart
    public static final String CATEGORY_LIST = BASE_URL + "app/goods/categoryList";
    /**
     * Names and paths differ in places: UPDATE_CART_ goes to app/cart/update, DELETE_GOODS to
     * app/cart/delete and UPDATE_GOODS_GROUP_SELECTED to app/cart/select. USER_PERMISSION and
     * UNREAD_MESSAGE_COUNT sit under app/user and app/message, not the goods prefix.
     */
    public static final String GOODS_LIST = BASE_URL + "app/goods/list";
    public static final String GOODS_SPEC_LIST = BASE_URL + "app/goods/specList";
    public static final String GOODS_DETAIL = BASE_URL + "app/goods/detail";
    public static final String COLLECT_GOODS = BASE_URL + "app/goods/collect";
    public static final String COLLECTION_LIST = BASE_URL + "app/collection/list";
    public static final String DELETE_COLLECTION = BASE_URL + "app/collection/delete";
    public static final String USER_PERMISSION = BASE_URL + "app/user/permission";
    public static final String UNREAD_MESSAGE_COUNT = BASE_URL + "app/message/unreadCount";
    public static final String ADD_CART = BASE_URL + "app/cart/add";
    public static final String CART_COUNT = BASE_URL + "app/cart/count";
    public static final String CART_LIST = BASE_URL + "app/cart/list";
    public static final String UPDATE_CART_ = BASE_URL + "app/cart/update";
    public static final String DELETE_GOODS = BASE_URL + "app/cart/delete";
    public static final String UPDATE_GOODS_GROUP_SELECTED = BASE_URL + "app/cart/select";
    public static final String CHECK_CART_GOODS_STOCK_NUM = BASE_URL + "app/cart/checkStock";
    // Settlement, orders and payment
    public static final String SETTLE_ORDER = BASE_URL + "app/order/settle";
    /**
     * CREATE_ORDER and CREATE_ORDER_FOR_TYPE2 have separate paths. USER_BALANCE and every payment
     * path go under app/pay, but USER_INFO uses app/user.
     */
    public static final String CREATE_ORDER = BASE_URL + "app/order/create";
    public static final String CREATE_ORDER_FOR_TYPE2 = BASE_URL + "app/order/createForType2";
    public static final String LIST_REMARK_TAG2 = BASE_URL + "app/order/remarkTags";
    public static final String USER_BALANCE = BASE_URL + "app/pay/balance";
    public static final String PAY_ORDER = BASE_URL + "app/pay/pay";
    public static final String OFFLINE_ACCOUNTS = BASE_URL + "app/pay/offlineAccounts";
    public static final String OFFLINE_PAY = BASE_URL + "app/pay/offline";
    public static final String RESET_PAY_PASSWORD = BASE_URL + "app/pay/resetPassword";
    public static final String ALIPAY_ORDER = BASE_URL + "app/pay/alipay";
    public static final String WECHAT_PAY = BASE_URL + "app/pay/wechat";
    public static final String USER_INFO = BASE_URL + "app/user/info";
    // Orders, owing orders, logistics, messages and difference orders
    public static final String DECLARE_ORDER_LIST = BASE_URL + "app/order/list";
    /**
     * BUSAPP_ORDER_DETAILS and DECLARE_ORDER_LIST share the app/order prefix with the owing and
     * logistics paths. Difference orders have their own app/diffOrder prefix.
     */
    public static final String BUSAPP_ORDER_DETAILS = BASE_URL + "app/order/detail";
    public static final String DECLARE_ORDER_CANCEL = BASE_URL + "app/order/cancel";
    public static final String DECLARE_ORDER_DELETE = BASE_URL + "app/order/delete";
    public static final String CONFIRM_RECEIPT = BASE_URL + "app/order/confirmReceipt";
    public static final String ORDER_AGAIN = BASE_URL + "app/order/again";
    public static final String ORDER_COUNTS = BASE_URL + "app/order/counts";
    public static final String OWING_ORDER_LIST = BASE_URL + "app/order/owingList";
    public static final String OWING_ORDER_DETAIL = BASE_URL + "app/order/owingDetail";
    public static final String GET_LOGISTICS_INFO = BASE_URL + "app/order/logistics";
    public static final String MESSAGE_LIST = BASE_URL + "app/message/list";
    public static final String ALL_MESSAGE_READ = BASE_URL + "app/message/read";
    public static final String DIFF_ORDER_LIST = BASE_URL + "app/diffOrder/list";
    public static final String DIFF_ORDER_DETAIL = BASE_URL + "app/diffOrder/detail";
    public static final String DIFF_ORDER_CANCEL = BASE_URL + "app/diffOrder/cancel";
    public static final String DIFF_ORDER_DELETE = BASE_URL + "app/diffOrder/delete";
    // Complaints, file uploads and service ratings
    public static final String KESUSELETCLIST = BASE_URL + "app/complaint/options";
    /**
     * Complaint, upload and rating paths each share one prefix: app/complaint, app/upload and
     * app/evaluate. There are three upload paths, for one file, several files and several images.
     */
    public static final String KESUCREAT = BASE_URL + "app/complaint/create";
    public static final String KESUCREATONCE = BASE_URL + "app/complaint/recreate";
    public static final String KESUHISTORYLIST = BASE_URL + "app/complaint/list";
    public static final String KESUITEMDETAIL = BASE_URL + "app/complaint/detail";
    public static final String KESU_CANCEL = BASE_URL + "app/complaint/cancel";
    public static final String KESU_DELETE = BASE_URL + "app/complaint/delete";
    public static final String UPLOAD_FILE = BASE_URL + "app/upload/file";
    public static final String UPLOAD_FILE_MUTIBLE = BASE_URL + "app/upload/files";
    public static final String UPLOAD_IMG_MUTIBLE = BASE_URL + "app/upload/images";
    public static final String SELEVALLIST = BASE_URL + "app/evaluate/list";
    public static final String SELEVALDETAILS = BASE_URL + "app/evaluate/detail";
    public static final String PUTEVALUATE = BASE_URL + "app/evaluate/put";
}
