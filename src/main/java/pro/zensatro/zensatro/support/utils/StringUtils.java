/*
 * Null-and-blank checks for strings, plus formatting of an event's city and address into one line.
 */
package pro.zensatro.zensatro.support.utils;

import pro.zensatro.zensatro.models.content.event.Event;

public class StringUtils {

    public static boolean isEmpty(String value) {
        // Whitespace-only counts as empty, so "   " is empty and isNonEmpty returns false for it.
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNonEmpty(String value) {
        return !isEmpty(value);
    }

    // "City, address", leaving out whichever part is missing; empty when both are.
    public static String getAddressString(Event event) {
        String city = isEmpty(event.getCity()) ? "" : event.getCity().trim();
        String address = isEmpty(event.getAddress()) ? "" : event.getAddress().trim();
        // Both parts are trimmed first, so city " Riga " with a blank address gives "Riga", with
        // no stray spaces.
        if (city.isEmpty() || address.isEmpty()) return city + address;
        return city + ", " + address;
    }
}
