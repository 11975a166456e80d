/*
 * One JSON result entry that holds only its image URL.
 */
package com.fendeto.wallpapers.network.bean;

public class GirlInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
