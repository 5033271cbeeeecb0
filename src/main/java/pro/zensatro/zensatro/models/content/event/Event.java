/*
 * Realm model of an event keyed by id, filled by Gson, which parses the dates with ApiFactory's
 * yyyy-MM-dd HH:mm:ss format. Apart from nameLowerCase, every field has a getter and none has a
 * setter.
 */
package pro.zensatro.zensatro.models.content.event;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Event extends RealmObject {
    @PrimaryKey private int id;
    private String name;
    /**
     * This field has no getter, so it is read only through Realm queries by field name.
     */
    private String nameLowerCase;
    private String picture;
    private String city;
    private String address;
    private Date startDate;
    private Date endDate;
    private boolean inSchedule;
    private boolean multilang;
    private String questCaption;
    private String additionalTabName;
    private EventOptions eventOptions;

    public int getId() { return id; }
    public String getName() { return name; }
    public void setNameLowerCase(String nameLowerCase) { this.nameLowerCase = nameLowerCase; }
    public String getPicture() { return picture; }
    public String getCity() { return city; }
    public String getAddress() { return address; }
    public Date getStartDate() { return startDate; }
    public Date getEndDate() { return endDate; }
    public boolean isInSchedule() { return inSchedule; }
    public boolean isMultilang() { return multilang; }
    public String getQuestCaption() { return questCaption; }
    public String getAdditionalTabName() { return additionalTabName; }
    public EventOptions getEventOptions() { return eventOptions; }

    /** "12.05.2017" for a one-day event, else "12.05.2017 - 14.05.2017". */
    public String formatDateRange() {
        // If either date is missing, the result is an empty string rather than a formatter
        // exception.
        if (startDate == null || endDate == null) return "";
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String start = format.format(startDate), end = format.format(endDate);
        // Comparing the formatted days instead of the Dates makes a start at 10:00 and an end at
        // 18:00 on 12.05.2017 count as one day, so the method returns just "12.05.2017".
        return start.equals(end) ? start : start + " - " + end;
    }
}
