package pro.zensatro.zensatro.api.services;

import java.util.List;
import java.util.Map;

import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.users.Attendee;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/** The people area: attendees (with their team), meetings and chat messages. */
public interface PeopleApi {

    @FormUrlEncoded
    @POST("getAttendees")
    Observable<ApiResponse<List<Attendee>>> getAttendees(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMeetings")
    Observable<ApiResponse<List<Meeting>>> getMeetings(@FieldMap Map<String, String> map);

    /** "meetingUserId", "meetingTime" ("dd.MM.yyyy HH:mm") and an optional "message". */
    @FormUrlEncoded
    @POST("addMeeting")
    Observable<ApiResponse<Object>> addMeeting(@FieldMap Map<String, String> map);

    /** The messages between the user and "userId". */
    @FormUrlEncoded
    @POST("getMessages")
    Observable<ApiResponse<List<ChatMessage>>> getMessages(@FieldMap Map<String, String> map);

    /** "text" to "userId". */
    @FormUrlEncoded
    @POST("sendMessage")
    Observable<ApiResponse<Object>> sendMessage(@FieldMap Map<String, String> map);

    /** How many of the event's messages to the user no getMessages has returned yet. */
    @FormUrlEncoded
    @POST("getUnreadMessagesCount")
    Observable<ApiResponse<Integer>> getUnreadCount(@FieldMap Map<String, String> map);
}
