/*
 * Fetches lists of image URLs over HTTP through a Retrofit ApiService with a Gson converter, from
 * a JSON list endpoint, from an HTML page scraped by parseImageUrls, and from a second JSON
 * endpoint. Every fetch runs its call synchronously and returns an empty or partial list instead
 * of throwing, printing any exception it catches. getInstance creates one shared client lazily on
 * first use.
 */
package com.fendeto.wallpapers.network;

import android.text.TextUtils;

import com.fendeto.wallpapers.network.bean.GanIORespond;
import com.fendeto.wallpapers.network.bean.GirlInfo;
import com.fendeto.wallpapers.network.bean.Meizitu;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static ApiClient instance;
    private Retrofit retrofit;
    private ApiService service;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("wallpapers.api", "http://gank.io/api/data/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * 获取gank.io中图片地址
     */
    public List<String> getGirlUrls() {
        Call<GanIORespond<List<GirlInfo>>> infos = service.getGirlInfos(1000, 1);
        List<String> girlUrls = new ArrayList<>();
        try {
            // execute blocks the calling thread, so these fetch methods must not run on the
            // Android main thread; an exception midway through the loop keeps the URLs added so
            // far.
            Response<GanIORespond<List<GirlInfo>>> execute = infos.execute();
            // Only status 200 is accepted; any other code, even another 2xx, yields an empty list.
            if (execute.code() == 200) {
                GanIORespond<List<GirlInfo>> respond = execute.body();
                if (respond != null && !respond.isError()) {
                    List<GirlInfo> girlInfos = respond.getResults();
                    for (GirlInfo info : girlInfos) {
                        // Entries with a null or empty URL are skipped.
                        if (!TextUtils.isEmpty(info.getUrl())) {
                            girlUrls.add(info.getUrl());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return girlUrls;
    }


    /**
     * 获取分页中的图片地址
     *
     * @param pageNum 页码
     */
    public List<String> getPageUrls(int pageNum) {
        Call<ResponseBody> call = service.getPage(pageNum);
        List<String> urls = new ArrayList<>();
        try {
            Response<ResponseBody> response = call.execute();
            if (response.code() == 200) {
                ResponseBody body = response.body();
                if (body != null) {
                    // string reads the whole body into memory; an exception while parsing falls to
                    // the catch below, so the empty list is returned.
                    return parseImageUrls(body.string());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urls;
    }

    /**
     * 从页面HTML中解析图片地址
     */
    public List<String> parseImageUrls(String html) {
        List<String> urls;
        if (html == null) {
            urls = new ArrayList<>();
        } else {
            urls = new ArrayList<>();
            // Everything before the first commentlist is dropped; if that text is absent, indexOf
            // gives -1, substring throws StringIndexOutOfBoundsException, and that exception is
            // not caught in this method.
            int i = html.indexOf("commentlist");
            html = html.substring(i);
            // Splitting on li> cuts at both opening and closing list tags, and each chunk is then
            // split on br so the text between line breaks is checked separately.
            String[] itemHtmls = html.split("li>");
            for (int j = 0, k = itemHtmls.length; j < k; j++) {
                String item = itemHtmls[j], line;
                String[] parts = item.split("br");
                for (int m = 0, n = parts.length; m < n; m++) {
                    line = parts[m];
                    int last, tail;
                    // A line counts only if <img src= appears after at least its first character.
                    if (line.indexOf("<img src=") > 0) {
                        try {
                            // For x<img src="a.jpg" last is 1 + 10 = 11, tail is the quote at 16
                            // and the URL is a.jpg; a lookup that makes substring throw is printed
                            // and skipped.
                            last = line.indexOf("<img src=\"") + "<img src=\"".length();
                            tail = line.indexOf("\"", last + 1);
                            urls.add(line.substring(last, tail));
                        } catch (Exception e) {
                            System.out.println(line);
                        }
                    }
                }
            }
            // When more than one URL was found the last one is dropped; a single URL is kept.
            if (1 < urls.size()) {
                urls.remove(urls.size() - 1);
            }
        }
        return urls;
    }

    /**
     * 获取Meizitu中图片地址
     */
    public List<String> getMeizituUrls() {
        Call<Meizitu> call = service.getMeizitu();
        List<String> tagGirlUrls = new ArrayList<>();
        try {
            Response<Meizitu> response = call.execute();
            if (response.code() == 200) {
                Meizitu body = response.body();
                // Only a status of 0 is accepted; entries whose image list is null are skipped,
                // and duplicate URLs are kept.
                if (body != null && body.getStatus() == 0) {
                    List<Meizitu.DataBean> data = body.getData();
                    for (Meizitu.DataBean dataBean : data) {
                        if (dataBean.getImgs() != null) {
                            tagGirlUrls.addAll(dataBean.getImgs());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagGirlUrls;
    }

}
