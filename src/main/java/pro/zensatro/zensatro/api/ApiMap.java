/*
 * Collects the form fields of one request: builder() starts an empty map, and each with-call puts
 * one field and returns the same builder, so calls chain in any order.
 */
package pro.zensatro.zensatro.api;

import java.util.HashMap;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.LanguageManager;

/**
 * Form fields of one server request.
 */
public class ApiMap extends HashMap<String, String> {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ApiMap map = new ApiMap();

        public Builder withLang() {
            map.put("lang", LanguageManager.getInstance().getLangCode());
            return this;
        }

        /** Signed out there is no session, and the field is left out. */
        public Builder withSession() {
            String session = AccessManager.getInstance().getSession();
            // A null or empty session adds no field, so the request goes out without one.
            if (session != null && !session.isEmpty()) {
                map.put("session", session);
            }
            return this;
        }

        public Builder withEventId(int eventId) {
            map.put("eventId", String.valueOf(eventId));
            return this;
        }

        /**
         * Returns the builder's own map, not a copy, so with-calls made after build still change
         * it.
         */
        public ApiMap build() {
            return map;
        }
    }
}
