/*
 * Data of a sign-in answer: the session string and the signed-in user, both filled by Gson.
 */
package pro.zensatro.zensatro.api.response;

import pro.zensatro.zensatro.models.content.users.User;

public class SignInResponse {
    private String session;
    private User user;

    public String getSession() {
        return session;
    }

    public User getUser() {
        return user;
    }
}
