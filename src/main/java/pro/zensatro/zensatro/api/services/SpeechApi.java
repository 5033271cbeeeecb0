/*
 * Retrofit service for an event's program and the speech features around it: questions, likes,
 * favourites and ratings. Every method but the last posts form-encoded fields and emits the
 * ApiResponse envelope as an Observable. The attachment download instead returns a plain Call
 * holding the raw body, so the caller has to execute it, and neither Gson conversion nor the
 * envelope applies.
 */
package pro.zensatro.zensatro.api.services;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.api.response.RatingResponse;
import pro.zensatro.zensatro.api.response.SpeechesResponse;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.models.responses.FavouriteResponse;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface SpeechApi {

    /**
     * One call brings the whole program: speakers, halls, places, sections, speeches and the event
     * itself, wrapped in SpeechesResponse.
     */
    @FormUrlEncoded
    @POST("getSpeeches")
    Observable<ApiResponse<SpeechesResponse>> getSpeeches(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("loadQuestions")
    Observable<ApiResponse<List<SpeechQuestion>>> loadQuestions(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("likeQuestion")
    Observable<ApiResponse<Object>> likeQuestion(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("postQuestion")
    Observable<ApiResponse<Object>> postQuestion(@FieldMap Map<String, String> map);

    /** Favourites of any kind; "nodeId" says which (20 = speeches). */
    @FormUrlEncoded
    @POST("addFavourite")
    Observable<ApiResponse<Object>> addFavourite(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("removeFavourite")
    Observable<ApiResponse<Object>> removeFavourite(@FieldMap Map<String, String> map);

    /**
     * Answers with FavouriteResponse entries rather than full speeches.
     */
    @FormUrlEncoded
    @POST("getFavourite")
    Observable<ApiResponse<List<FavouriteResponse>>> getFavourite(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("rateSpeech")
    Observable<ApiResponse<Object>> rateSpeech(@FieldMap Map<String, String> map);

    /**
     * The rating comes wrapped in RatingResponse as a string.
     */
    @FormUrlEncoded
    @POST("getSpeechRating")
    Observable<ApiResponse<RatingResponse>> getSpeechRating(@FieldMap Map<String, String> map);

    /** The url is the attachment's file address, absolute or relative to the base URL. */
    @GET
    Call<ResponseBody> loadSpeechAttachment(@Url String url);
}
