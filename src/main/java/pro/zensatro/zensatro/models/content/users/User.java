/*
 * Stores the signed-in user's profile: contact and job texts, a linked Team beside a teamId,
 * points, spentPoints and balance counters, extra fields, social strings and one show flag per
 * contact channel, social network and chat. getCopy builds a detached editable copy through
 * reflection. It copies every instance field declared in User and replaces the extra-field list
 * with copies, so edits to the copy leave the original's fields and list untouched.
 */
package pro.zensatro.zensatro.models.content.users;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import pro.zensatro.zensatro.models.content.teams.Team;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class User extends RealmObject {
    @PrimaryKey private int id;
    private String name;
    private String email;
    private String avatar;
    private String phone;
    private String skype;
    private String company;
    private String jobTitle;
    private String desc;
    /**
     * teamId and the team link are separate fields; setTeam changes only the link, so the two can
     * differ.
     */
    private int teamId;
    private Team team;
    private int points;
    private int spentPoints;
    private int balance;
    /**
     * The list starts empty, so getAdditionalFields on a new user returns an empty list and never
     * null.
     */
    private RealmList<AdditionalField> additionalFields = new RealmList<>();
    private String socGoogle;
    private String socFacebook;
    private String socTwitter;
    private String socVkontakte;
    private String socInstagram;
    private String socLinkedIn;
    /**
     * Each show flag goes with one contact, social or chat channel and is stored independently of
     * whether that channel's value is filled.
     */
    private boolean showPhone;
    private boolean showEmail;
    private boolean showSkype;
    private boolean showGoogle;
    private boolean showFacebook;
    private boolean showTwitter;
    private boolean showVk;
    private boolean showInstagram;
    private boolean showLinkedIn;
    private boolean showChat;
    /**
     * hasPass has the setter setHasPass and the getter hasPass, not isHasPass.
     */
    private boolean hasPass;

    public int getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAvatar() { return avatar; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getSkype() { return skype; }
    public void setSkype(String skype) { this.skype = skype; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getJobTitle() { return jobTitle; }
    public void setJobTitle(String jobTitle) { this.jobTitle = jobTitle; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public int getTeamId() { return teamId; }
    public Team getTeam() { return team; }
    public void setTeam(Team team) { this.team = team; }
    public int getPoints() { return points; }
    public int getSpentPoints() { return spentPoints; }
    public int getBalance() { return balance; }
    public RealmList<AdditionalField> getAdditionalFields() { return additionalFields; }
    public String getSocGoogle() { return socGoogle; }
    public void setSocGoogle(String socGoogle) { this.socGoogle = socGoogle; }
    public String getSocFacebook() { return socFacebook; }
    public void setSocFacebook(String socFacebook) { this.socFacebook = socFacebook; }
    public String getSocTwitter() { return socTwitter; }
    public void setSocTwitter(String socTwitter) { this.socTwitter = socTwitter; }
    public String getSocVkontakte() { return socVkontakte; }
    public void setSocVkontakte(String socVkontakte) { this.socVkontakte = socVkontakte; }
    public String getSocInstagram() { return socInstagram; }
    public void setSocInstagram(String socInstagram) { this.socInstagram = socInstagram; }
    public String getSocLinkedIn() { return socLinkedIn; }
    public void setSocLinkedIn(String socLinkedIn) { this.socLinkedIn = socLinkedIn; }
    public boolean isShowPhone() { return showPhone; }
    public void setShowPhone(boolean showPhone) { this.showPhone = showPhone; }
    public boolean isShowEmail() { return showEmail; }
    public void setShowEmail(boolean showEmail) { this.showEmail = showEmail; }
    public boolean isShowSkype() { return showSkype; }
    public void setShowSkype(boolean showSkype) { this.showSkype = showSkype; }
    public boolean isShowGoogle() { return showGoogle; }
    public void setShowGoogle(boolean showGoogle) { this.showGoogle = showGoogle; }
    public boolean isShowFacebook() { return showFacebook; }
    public void setShowFacebook(boolean showFacebook) { this.showFacebook = showFacebook; }
    public boolean isShowTwitter() { return showTwitter; }
    public void setShowTwitter(boolean showTwitter) { this.showTwitter = showTwitter; }
    public boolean isShowVk() { return showVk; }
    public void setShowVk(boolean showVk) { this.showVk = showVk; }
    public boolean isShowInstagram() { return showInstagram; }
    public void setShowInstagram(boolean showInstagram) { this.showInstagram = showInstagram; }
    public boolean isShowLinkedIn() { return showLinkedIn; }
    public void setShowLinkedIn(boolean showLinkedIn) { this.showLinkedIn = showLinkedIn; }
    public boolean isShowChat() { return showChat; }
    public void setShowChat(boolean showChat) { this.showChat = showChat; }
    public void setHasPass(boolean hasPass) { this.hasPass = hasPass; }

    public boolean hasPass() { return hasPass; }

    /** A detached copy to edit; its additional fields are copies too, so edits leave user as is. */
    public static User getCopy(User user) {
        // This first pass copies each field by reference, so for a moment copy.additionalFields is
        // the very list of user.
        User copy = copyFields(User.class, user, new User());
        // The fresh list replaces that shared reference before anything is added; without it the
        // loop would append copies into the original's own list.
        copy.additionalFields = new RealmList<>();
        for (AdditionalField field : user.additionalFields) {
            // Each field is copied the same way through AdditionalField's declared fields, so
            // changing a copy's value leaves the original field as is.
            copy.additionalFields.add(copyFields(AdditionalField.class, field, new AdditionalField()));
        }
        return copy;
    }

    /**
     * Copies only the fields declared directly in the given class, not those inherited, and each
     * value goes across by reference. So strings and the team link are shared between from and to.
     */
    private static <T> T copyFields(Class<T> type, T from, T to) {
        try {
            for (Field field : type.getDeclaredFields()) {
                // Static fields are skipped, so class-level constants are never written through an
                // instance.
                if (Modifier.isStatic(field.getModifiers())) continue;
                // The fields are private, so access must be opened before get and set, or they
                // throw IllegalAccessException.
                field.setAccessible(true);
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            // The checked exception is rethrown as an unchecked IllegalStateException, so callers
            // of getCopy need no try block.
            throw new IllegalStateException(e);
        }
        return to;
    }
}
