/*
 * Declares the three GET endpoints as Retrofit calls. Their relative paths resolve against
 * whatever base URL the client is built with.
 */
package com.fendeto.wallpapers.network;

import com.fendeto.wallpapers.network.bean.GanIORespond;
import com.fendeto.wallpapers.network.bean.GirlInfo;
import com.fendeto.wallpapers.network.bean.Meizitu;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The image API's three lists, relative to ApiClient's base URL.
 */
public interface ApiService {

    @GET("福利/{count}/{page}")
    Call<GanIORespond<List<GirlInfo>>> getGirlInfos(@Path("count") int count, @Path("page") int page);

    /**
     * The raw body is returned instead of a bean, so the caller reads the page itself.
     */
    @GET("ooxx/page-{page}")
    Call<ResponseBody> getPage(@Path("page") int page);

    @GET("meizitu")
    Call<Meizitu> getMeizitu();
}
