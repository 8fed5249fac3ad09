/*
 * Holds a shipment's logistics as one DataBean with three nested types: DriverBean for the driver,
 * ListBean for the timeline steps and TmsCarTrackListBean for the points of the route. Every value
 * is text with a getter only.
 */
package com.torsarex.www.bean;

import java.util.List;

/**
 * A shipment's logistics (app/order/logistics): the courier's parcel (packageNo) or the person in charge or the
 * driver, the receiver's address, the steps (newest first) and the points of the truck's route.
 */
public class MapBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String packageNo;
        private String packageName;
        private String chargeName;
        private String chargePhone;
        private String receiverAddress;
        /**
         * Stays null if the answer has no driver object, so check it before reading its getters.
         */
        private DriverBean driver;
        /**
         * Newest step at index 0, so the first element is the current state of the shipment.
         */
        private List<ListBean> list;
        /**
         * Kept apart from list: the steps are text events, while these are positions on the map.
         */
        private List<TmsCarTrackListBean> tmsCarTrackList;

        public String getPackageNo() {
            return packageNo;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getChargeName() {
            return chargeName;
        }

        public String getChargePhone() {
            return chargePhone;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public DriverBean getDriver() {
            return driver;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<TmsCarTrackListBean> getTmsCarTrackList() {
            return tmsCarTrackList;
        }

        /**
         * The driver's name, phone and plate, as text.
         */
        public static class DriverBean {
            private String name;
            private String tel;
            private String carNumber;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getCarNumber() {
                return carNumber;
            }
        }

        public static class ListBean {
            private String orderRemark;
            private String createTime;

            public String getOrderRemark() {
                return orderRemark;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        public static class TmsCarTrackListBean {
            /**
             * Coordinates stored as strings. Double.parseDouble throws on null or non-numeric
             * text, so check them before placing a map point.
             */
            private String lat;
            private String lon;
            private String placeName;
            private String gpsTime;
            private String tmp1;

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }

            public String getPlaceName() {
                return placeName;
            }

            public String getGpsTime() {
                return gpsTime;
            }

            public String getTmp1() {
                return tmp1;
            }
        }
    }
}
