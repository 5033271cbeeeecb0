package pro.zensatro.zensatro.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.services.BannerApi;
import pro.zensatro.zensatro.api.services.ContentApi;
import pro.zensatro.zensatro.api.services.EventApi;
import pro.zensatro.zensatro.api.services.PeopleApi;
import pro.zensatro.zensatro.api.services.SpeechApi;
import pro.zensatro.zensatro.api.services.UserApi;
import pro.zensatro.zensatro.app.zensaTroApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services, one per area, against the server named by R.string.api_base_url.
 */
public class ApiFactory {

    /** Dates come as the event's wall-clock time and are shown as such. */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static Retrofit retrofit;

    /** Tests serve the stand-in on a free port and name it in this system property. */
    private static final String BASE_URL_PROPERTY = "zensatro.api.base.url";

    /** The server's address; the paths of its files are relative to it too. */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, zensaTroApp.getInstance().getString(R.string.api_base_url));
    }

    private static synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

    public static SpeechApi getSpeechApi() {
        return getRetrofit().create(SpeechApi.class);
    }

    public static EventApi getEventApi() {
        return getRetrofit().create(EventApi.class);
    }

    public static UserApi getUserApi() {
        return getRetrofit().create(UserApi.class);
    }

    public static ContentApi getContentApi() {
        return getRetrofit().create(ContentApi.class);
    }

    public static PeopleApi getPeopleApi() {
        return getRetrofit().create(PeopleApi.class);
    }

    public static BannerApi getBannerApi() {
        return getRetrofit().create(BannerApi.class);
    }
}
