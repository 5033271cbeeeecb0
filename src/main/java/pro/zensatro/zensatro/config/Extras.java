/*
 * Key strings for Intent extras, grouped by area in nested classes so that the sending and
 * receiving screens share one constant for each key. All the values are distinct, which matters
 * because two keys with the same text would overwrite each other in one Intent. Keep new values
 * distinct as well.
 */
package pro.zensatro.zensatro.config;

public class Extras {

    /**
     * This top-level key belongs to no single area, unlike the nested groups below.
     */
    public static final String EXTRA_ONLY_FAVORITE = "extra_only_favorite";

    /**
     * The nested classes are static and hold only constants, so they are reached as
     * Extras.ExtrasSpeech.EXTRA_SPEECH_ID without any outer instance.
     */
    public static class ExtrasSpeech {
        public static final String EXTRA_SPEECH_ID = "extra_speech_id";
        public static final String EXTRA_PLACE_ID = "extra_place_id";
        public static final String EXTRA_SECTION_ID = "extra_section_id";
        public static final String EXTRA_ONLY_NOW = "extra_only_now";
        public static final String EXTRA_SPEECH_DATE = "extra_speech_date";
        public static final String EXTRA_QUESTION_ID = "extra_question_id";
    }

    public static class ExtrasSpeaker {
        public static final String EXTRA_SPEAKER_ID = "extra_speaker_id";
    }

    public static class ExtrasAttendee {
        public static final String EXTRA_ATTENDEE_ID = "extra_attendee_id";
        public static final String EXTRA_ATTENDEE_NAME = "extra_attendee_name";
    }

    public static class ExtrasEvent {
        public static final String EXTRA_ONLY_SCHEDULE = "extra_only_schedule";
        public static final String EXTRA_CITY_FILTER = "extra_city_filter";
        public static final String EXTRA_DATE_FILTER = "extra_date_filter";
        public static final String EXTRA_PAST = "extra_past";
    }

    public static class ExtrasInterview {
        public static final String EXTRA_SURVEY_ID = "extra_survey_id";
        public static final String EXTRA_QUESTIONNAIRE_ID = "extra_questionnaire_id";
    }

    public static class ExtrasMap {
        public static final String EXTRA_MAP_ID = "extra_map_id";
        public static final String EXTRA_MAP_NAME = "extra_map_name";
        public static final String EXTRA_MAP_IMAGE = "extra_map_image";
    }
}
