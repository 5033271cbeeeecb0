/*
 * Retrofit service for banners: posts the given fields form-encoded to getBanners and emits the
 * answer envelope holding the list.
 */
package pro.zensatro.zensatro.api.services;

import java.util.List;
import java.util.Map;

import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Banner;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface BannerApi {

    @FormUrlEncoded
    @POST("getBanners")
    Observable<ApiResponse<List<Banner>>> getBanners(@FieldMap Map<String, String> map);
}
