package com.torsarex.www.bean;

import java.util.List;

/**
 * The answer to an upload of several files (UPLOAD_FILE_MUTIBLE, UPLOAD_IMG_MUTIBLE): their URLs in the order sent.
 */
public class UpLoadIVBean {
    private List<ImgsBean> data;

    public List<ImgsBean> getData() {
        return data;
    }

    public static class ImgsBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
