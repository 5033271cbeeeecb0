package pro.zensatro.zensatro.repository.interfaces;

import pro.zensatro.zensatro.models.content.users.User;

import rx.Observable;

public interface UserRepository {

    /** Signs in and keeps the session; emits the signed-in user. */
    Observable<User> signIn(String email, String password);

    User getCurrentUser();

    Observable<User> loadProfile();

    Observable<Void> setProfile(User user);

    /** currentPass is null when the user has no password yet. */
    Observable<Void> changePass(String currentPass, String newPass);

    /** Ends the session; screens drop their signed-in parts on the ResetUserEvent it posts. */
    void signOut();
}
