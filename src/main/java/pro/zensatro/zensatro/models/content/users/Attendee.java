/*
 * Stores an attendee of an event: profile texts, contact details, an online flag, a linked Team
 * and one raw string per social network. It is only read here. The social strings are the kind of
 * value SocialNetwork subclasses take, whose isEnabled checks them with StringUtils.isNonEmpty.
 */
package pro.zensatro.zensatro.models.content.users;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import pro.zensatro.zensatro.models.content.teams.Team;

public class Attendee extends RealmObject {
    /**
     * The primary key is a String, while Speaker and User use int keys.
     */
    @PrimaryKey private String id;
    private int eventId;
    private String name;
    private String jobTitle;
    private String company;
    private String desc;
    private String avatar;
    private String phone;
    private String email;
    private String skype;
    private boolean online;
    /**
     * team is a linked Realm object, held as a reference and not as a copied id.
     */
    private Team team;
    private String socGoogle;
    private String socFacebook;
    private String socTwitter;
    private String socVkontakte;
    private String socInstagram;
    private String socLinkedIn;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getJobTitle() { return jobTitle; }
    public String getCompany() { return company; }
    public String getDesc() { return desc; }
    public String getAvatar() { return avatar; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
    public String getSkype() { return skype; }
    public boolean isOnline() { return online; }
    public Team getTeam() { return team; }
    public String getSocGoogle() { return socGoogle; }
    public String getSocFacebook() { return socFacebook; }
    public String getSocTwitter() { return socTwitter; }
    public String getSocVkontakte() { return socVkontakte; }
    public String getSocInstagram() { return socInstagram; }
    public String getSocLinkedIn() { return socLinkedIn; }
}
