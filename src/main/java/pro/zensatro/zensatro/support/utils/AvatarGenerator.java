/*
 * Builds TextDrawable avatars for speakers, attendees and the drawer user from their names alone,
 * through one shared instance.
 */
package pro.zensatro.zensatro.support.utils;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

/** Placeholder avatars: the person's initials on a colour picked from the name, so it stays the same. */
public class AvatarGenerator {

    /**
     * Six opaque ARGB colours; generate picks one by the hash of the name.
     */
    private static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFF8E24AA, 0xFFFB8C00, 0xFF00897B};

    private static final AvatarGenerator instance = new AvatarGenerator();

    public static AvatarGenerator getInstance() {
        return instance;
    }

    public TextDrawable getSpeakerProfileAvatar(Speaker speaker) {
        return generate(speaker.getName());
    }

    public TextDrawable getAttendeeProfileAvatar(Attendee attendee) {
        return generate(attendee.getName());
    }

    public TextDrawable getDrawerAvatar(User user) {
        return generate(user.getName());
    }

    /** "Anna Smirnova" gives "AS", "Anna" gives "A", no name gives "?". */
    static String initials(String name) {
        StringBuilder initials = new StringBuilder();
        if (name != null) {
            // Trimming first keeps leading spaces from making an empty first word; words split on
            // any run of whitespace.
            for (String word : name.trim().split("\\s+")) {
                // Only the first two words count: "anna maria smirnova" gives "AM".
                if (!word.isEmpty() && initials.length() < 2) initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.length() == 0 ? "?" : initials.toString();
    }

    private TextDrawable generate(String name) {
        // The remainder of a negative hash is negative, so abs maps it into 0..5. A hash of -7
        // gives -1, which is colour index 1; a null name hashes as "" and gets index 0.
        int color = COLORS[Math.abs((name == null ? "" : name).hashCode() % COLORS.length)];
        return new TextDrawable(initials(name), color);
    }
}
