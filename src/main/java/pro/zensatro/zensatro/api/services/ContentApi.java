/*
 * Each method posts its map as form-encoded fields to the path in its @POST, relative to
 * ApiFactory's base URL, and emits the parsed ApiResponse envelope. With
 * RxJavaCallAdapterFactory.create() the Observables are cold, so no request is sent until
 * something subscribes, and each new subscription sends it again. Callers usually chain
 * handleError to turn a non-zero code into an ApiException.
 */
package pro.zensatro.zensatro.api.services;

import java.util.List;

import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Survey;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/** The content area: photos, maps, partners, adverts, surveys and questionnaires. */
public interface ContentApi {

    @FormUrlEncoded
    @POST("getPhotos")
    Observable<ApiResponse<List<Photo>>> getPhotos(@FieldMap java.util.Map<String, String> map);

    /**
     * Map here is the app's map model imported above, not java.util.Map, which is why every field
     * map in this interface is written with its full name.
     */
    @FormUrlEncoded
    @POST("getMaps")
    Observable<ApiResponse<List<Map>>> getMaps(@FieldMap java.util.Map<String, String> map);

    @FormUrlEncoded
    @POST("getPartners")
    Observable<ApiResponse<List<Partner>>> getPartners(@FieldMap java.util.Map<String, String> map);

    @FormUrlEncoded
    @POST("getAdverts")
    Observable<ApiResponse<List<Advert>>> getAdverts(@FieldMap java.util.Map<String, String> map);

    @FormUrlEncoded
    @POST("getSurveys")
    Observable<ApiResponse<List<Survey>>> getSurveys(@FieldMap java.util.Map<String, String> map);

    /**
     * getSurvey answers with a list of Answer objects rather than a single Survey.
     */
    @FormUrlEncoded
    @POST("getSurvey")
    Observable<ApiResponse<List<Answer>>> getSurvey(@FieldMap java.util.Map<String, String> map);

    /**
     * vote and completeQuestionnaire carry Object data, so the envelope's code and message are the
     * only typed result.
     */
    @FormUrlEncoded
    @POST("vote")
    Observable<ApiResponse<Object>> vote(@FieldMap java.util.Map<String, String> map);

    @FormUrlEncoded
    @POST("getQuestionnaires")
    Observable<ApiResponse<List<Questionnaire>>> getQuestionnaires(@FieldMap java.util.Map<String, String> map);

    @FormUrlEncoded
    @POST("completeQuestionnaire")
    Observable<ApiResponse<Object>> completeQuestionnaire(@FieldMap java.util.Map<String, String> map);
}
