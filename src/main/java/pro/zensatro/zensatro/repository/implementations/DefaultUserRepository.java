/*
 * Handles the account through the user API and keeps the user's profile in Realm. signIn and
 * loadProfile both end in saveUser, which writes the user synchronously and emits that same
 * object. signIn first records the user id and session in AccessManager, and getCurrentUser later
 * uses that id to find the cached row. setProfile and changePass only send requests and emit a
 * single null on success. signOut clears the session and announces it with ResetUserEvent.
 */
package pro.zensatro.zensatro.repository.implementations;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.events.ResetUserEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.interfaces.UserRepository;

import rx.Observable;

public class DefaultUserRepository implements UserRepository {

    @Override
    public Observable<User> signIn(String email, String password) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .build();
        apiMap.put("email", email);
        apiMap.put("password", password);

        return ApiFactory.getUserApi()
                .signIn(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(response -> {
                    User user = response.getUser();
                    // The id and session are stored before the user row is written, so
                    // getCurrentUser resolves to this user once saving finishes.
                    AccessManager.getInstance().signIn(user.getId(), response.getSession());
                    return saveUser(user);
                });
    }

    @Override
    public User getCurrentUser() {
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class)
                .equalTo("id", AccessManager.getInstance().getCurrentUserId()).findFirst();
        // The result is null when the cache holds no row for the current user id.
        if (user != null) {
            user = realm.copyFromRealm(user);
        }
        realm.close();
        return user;
    }

    @Override
    public Observable<User> loadProfile() {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();

        return ApiFactory.getUserApi()
                .getProfile(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(this::saveUser);
    }

    private Observable<User> saveUser(User user) {
        Realm realm = Realm.getDefaultInstance();
        // The write runs on whichever thread subscribes. The emitted user is the argument itself,
        // not a Realm copy.
        realm.executeTransaction(r -> r.insertOrUpdate(user));
        realm.close();
        return Observable.just(user);
    }

    /** Sends every plain field of the profile under its model name, and each extra field's value by its id. */
    @Override
    public Observable<Void> setProfile(User user) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(user).getAsJsonObject().entrySet()) {
            // Only primitive values are sent; nested objects, arrays and nulls are skipped here.
            // For example, a name "Ann" goes as name=Ann and a number 3 goes as the string 3.
            if (field.getValue().isJsonPrimitive()) {
                apiMap.put(field.getKey(), field.getValue().getAsString());
            }
        }
        for (AdditionalField field : user.getAdditionalFields()) {
            // Fields with a null value are left out. A field with id 7 and value x is sent as
            // additionalFields[7]=x.
            if (field.getValue() != null) apiMap.put("additionalFields[" + field.getId() + "]", field.getValue());
        }

        return ApiFactory.getUserApi()
                .setProfile(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> Observable.just(null));
    }

    @Override
    public Observable<Void> changePass(String currentPass, String newPass) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        // When there is no current password, the key is omitted rather than sent empty.
        if (currentPass != null) {
            apiMap.put("currentPass", currentPass);
        }
        apiMap.put("newPass", newPass);

        return ApiFactory.getUserApi()
                .changePass(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> Observable.just(null));
    }

    @Override
    public void signOut() {
        // The session is cleared before the event is posted, so ResetUserEvent subscribers already
        // see the signed-out state. Cached rows are not deleted here.
        AccessManager.getInstance().signOut();
        EventBus.getDefault().post(new ResetUserEvent());
    }
}
