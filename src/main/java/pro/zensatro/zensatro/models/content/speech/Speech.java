/*
 * Holds one speech of an event. The stored part is the speech's times, texts and ratings, its ids
 * of place, hall, section and parent, and Realm lists of moderators, speakers and files. The
 * @Ignore part is display state that Realm does not persist: looked-up names, child speeches, a
 * parallel count, the favourite flag, a colour and a now flag. That part has to be filled again
 * each time a speech is read.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import pro.zensatro.zensatro.models.content.users.Speaker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Speech extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private int parentSpeechId;
    private String name;
    /**
     * This is a lower-cased copy of name in its own stored field. Nothing here derives it, so
     * whoever fills name must also call setNameLowerCase, or the two disagree.
     */
    private String nameLowerCase;
    private String desc;
    private Date startDate;
    private Date endDate;
    /**
     * placeId, hallId and sectionId point by id at Place, Hall and Section. The "all" filter
     * entries of those classes have id 0.
     */
    private int placeId;
    private int hallId;
    private int sectionId;
    /**
     * The lists start empty, so a new speech never returns null from their getters. The setters
     * swap in the list that is passed, which may be null.
     */
    private RealmList<Speaker> moderators = new RealmList<>();
    private RealmList<Speaker> speakers = new RealmList<>();
    private RealmList<SpeechAttachment> files = new RealmList<>();
    private int yourRating;
    /**
     * The average rating is kept as text and starts as "0", while yourRating is a plain int that
     * starts at 0.
     */
    private String averageRating = "0";
    @Ignore private List<Integer> moderatorsIds = new ArrayList<>();
    @Ignore private List<Integer> speakersIds = new ArrayList<>();
    /**
     * These are display copies of the names that placeId, hallId and sectionId point to. They
     * start as null until a setter fills them.
     */
    @Ignore private String placeName;
    @Ignore private String hallName;
    @Ignore private String sectionName;
    @Ignore private List<Speech> childSpeeches = new ArrayList<>();
    @Ignore private int parallelSpeechesCount;
    @Ignore private boolean favorite;
    /**
     * color starts as an empty string rather than null, so it can be read before any colour is
     * set.
     */
    @Ignore private String color = "";
    @Ignore private boolean now;

    public int getId() { return id; }
    public int getEventId() { return eventId; }
    public void setEventId(int eventId) { this.eventId = eventId; }
    public int getParentSpeechId() { return parentSpeechId; }
    public String getName() { return name; }
    public void setNameLowerCase(String nameLowerCase) { this.nameLowerCase = nameLowerCase; }
    public String getDesc() { return desc; }
    public Date getStartDate() { return startDate; }
    public Date getEndDate() { return endDate; }
    public int getPlaceId() { return placeId; }
    public int getHallId() { return hallId; }
    public int getSectionId() { return sectionId; }
    public RealmList<Speaker> getModerators() { return moderators; }
    public void setModerators(RealmList<Speaker> moderators) { this.moderators = moderators; }
    public RealmList<Speaker> getSpeakers() { return speakers; }
    public void setSpeakers(RealmList<Speaker> speakers) { this.speakers = speakers; }
    public RealmList<SpeechAttachment> getFiles() { return files; }
    public int getYourRating() { return yourRating; }
    public void setYourRating(int yourRating) { this.yourRating = yourRating; }
    public String getAverageRating() { return averageRating; }
    public void setAverageRating(String averageRating) { this.averageRating = averageRating; }
    public List<Integer> getModeratorsIds() { return moderatorsIds; }
    public List<Integer> getSpeakersIds() { return speakersIds; }
    public String getPlaceName() { return placeName; }
    public void setPlaceName(String placeName) { this.placeName = placeName; }
    public String getHallName() { return hallName; }
    public void setHallName(String hallName) { this.hallName = hallName; }
    public String getSectionName() { return sectionName; }
    public void setSectionName(String sectionName) { this.sectionName = sectionName; }
    public List<Speech> getChildSpeeches() { return childSpeeches; }
    public void setChildSpeeches(List<Speech> childSpeeches) { this.childSpeeches = childSpeeches; }
    public int getParallelSpeechesCount() { return parallelSpeechesCount; }
    public void setParallelSpeechesCount(int parallelSpeechesCount) { this.parallelSpeechesCount = parallelSpeechesCount; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public boolean isNow() { return now; }
    public void setNow(boolean now) { this.now = now; }
}
