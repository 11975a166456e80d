package com.fendeto.wallpapers.network.bean;

import java.util.List;

/**
 * The second JSON list: a status (0 is success) and groups of image URLs.
 */
public class Meizitu {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<String> imgs;

        public List<String> getImgs() {
            return imgs;
        }
    }
}
