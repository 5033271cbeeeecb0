/*
 * Retrofit service for the user account. signIn returns the session and the user in SignInResponse
 * and getProfile returns the user, while setProfile and changePass return only the envelope with
 * Object data. Each call posts its fields form-encoded.
 */
package pro.zensatro.zensatro.api.services;

import java.util.Map;

import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.api.response.SignInResponse;
import pro.zensatro.zensatro.models.content.users.User;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserApi {

    @FormUrlEncoded
    @POST("signIn")
    Observable<ApiResponse<SignInResponse>> signIn(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getProfile")
    Observable<ApiResponse<User>> getProfile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setProfile")
    Observable<ApiResponse<Object>> setProfile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("changePass")
    Observable<ApiResponse<Object>> changePass(@FieldMap Map<String, String> map);
}
