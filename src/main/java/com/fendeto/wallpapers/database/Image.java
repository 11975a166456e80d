/*
 * Maps one stored image to a row of the tb_image table through ORMLite annotations, keyed by the
 * url column, with counts of shows and likes and a long time value; the class also implements
 * Serializable.
 */
package com.fendeto.wallpapers.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * @Table tb_image
 */
@DatabaseTable(tableName = "tb_image")
public class Image implements Serializable {

    /**
     * 主键ID
     */
    @DatabaseField(id = true, columnName = "url", canBeNull = false)
    String url;
    /**
     * 显示次数
     */
    @DatabaseField(columnName = "show")
    int shows;
    /**
     * 更新时间
     */
    @DatabaseField(columnName = "time")
    long time;
    /**
     * 喜欢次数
     */
    @DatabaseField(columnName = "like")
    int likes;

    public Image() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    public Image(String url, int shows, long time,int likes) {
        this.url = url;
        this.shows = shows;
        this.time = time;
        this.likes=likes;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only shows and likes have setters, so url, the primary key, and time are set only through
     * the four-argument constructor or by ORMLite when it reads a row.
     */
    public void setShows(int shows) {
        this.shows = shows;
    }

    public int getShows() {
        return shows;
    }

    public void setLikes(int likes){
       this.likes=likes;
    }

    public long getTime() {
        return time;
    }

    public int getLikes(){
        return likes;
    }

    @Override
    public String toString() {
        // With url u, 3 shows, time 100 and 1 like this gives "Image:  u 3 100 1", with two spaces
        // after the colon.
        return "Image:  "+getUrl()+" "+getShows()+" "+getTime()+" "+getLikes();
    }
}
