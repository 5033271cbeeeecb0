/*
 * Holds everything one getSpeeches answer carries. Gson fills the lists from JSON keys of the same
 * names, and with no setters they are read only through the getters.
 */
package pro.zensatro.zensatro.api.response;

import java.util.List;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;

/**
 * An event's program in one answer.
 */
public class SpeechesResponse {
    private List<Speaker> speakers;
    /**
     * The event itself comes along with its program, under the key eventInfo.
     */
    private Event eventInfo;
    private List<Hall> halls;
    private List<Place> places;
    private List<Section> sections;
    private List<Speech> speeches;

    /**
     * A list is null when the answer leaves its key out, because Gson sets nothing for a missing
     * field.
     */
    public List<Speaker> getSpeakers() {
        return speakers;
    }

    public Event getEventInfo() {
        return eventInfo;
    }

    public List<Hall> getHalls() {
        return halls;
    }

    public List<Place> getPlaces() {
        return places;
    }

    public List<Section> getSections() {
        return sections;
    }

    public List<Speech> getSpeeches() {
        return speeches;
    }
}
