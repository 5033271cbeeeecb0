/*
 * Stores a speaker of an event. It offers name, company and job title to anything that reads a
 * Person, and keeps lower-cased copies of those three in separate stored fields. It also holds
 * contact details and social strings, and a favourite flag that Realm does not persist and that
 * must be set again after each load.
 */
package pro.zensatro.zensatro.models.content.users;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Speaker extends RealmObject implements Person {
    @PrimaryKey private int id;
    private int eventId;
    private String name;
    /**
     * The three lower-case fields have only setters and nothing here derives them, so whoever sets
     * name, company or jobTitle must also call the matching setter.
     */
    private String nameLowerCase;
    private String company;
    private String companyLowerCase;
    private String jobTitle;
    private String jobTitleLowerCase;
    private String desc;
    private String avatar;
    private String phone;
    private String email;
    private String skype;
    private String socGoogle;
    private String socFacebook;
    private String socTwitter;
    private String socVkontakte;
    private String socInstagram;
    private String socLinkedIn;
    @Ignore private boolean favorite;

    public int getId() { return id; }
    public void setEventId(int eventId) { this.eventId = eventId; }
    public String getName() { return name; }
    public void setNameLowerCase(String nameLowerCase) { this.nameLowerCase = nameLowerCase; }
    public String getCompany() { return company; }
    public void setCompanyLowerCase(String companyLowerCase) { this.companyLowerCase = companyLowerCase; }
    public String getJobTitle() { return jobTitle; }
    public void setJobTitleLowerCase(String jobTitleLowerCase) { this.jobTitleLowerCase = jobTitleLowerCase; }
    public String getDesc() { return desc; }
    public String getAvatar() { return avatar; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
    public String getSkype() { return skype; }
    public String getSocGoogle() { return socGoogle; }
    public String getSocFacebook() { return socFacebook; }
    public String getSocTwitter() { return socTwitter; }
    public String getSocVkontakte() { return socVkontakte; }
    public String getSocInstagram() { return socInstagram; }
    public String getSocLinkedIn() { return socLinkedIn; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
}
