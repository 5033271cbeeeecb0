/*
 * Retrofit service for events: getEvents answers with a list and getEventInfo with a single event,
 * both posting their fields form-encoded and emitting the ApiResponse envelope.
 */
package pro.zensatro.zensatro.api.services;

import java.util.List;
import java.util.Map;

import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.event.Event;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface EventApi {

    @FormUrlEncoded
    @POST("getEvents")
    Observable<ApiResponse<List<Event>>> getEvents(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getEventInfo")
    Observable<ApiResponse<Event>> getEventInfo(@FieldMap Map<String, String> map);
}
