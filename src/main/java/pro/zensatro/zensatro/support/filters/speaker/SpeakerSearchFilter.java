/*
 * Stores the search text in lower case and matches it as a substring of the speakers'
 * nameLowerCase field.
 */
package pro.zensatro.zensatro.support.filters.speaker;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.StringUtils;

/** Speakers whose name contains the searched text, in any letter case. */
public class SpeakerSearchFilter implements Filter<Speaker> {

    private String value;

    public void update(String value) {
        // Trimmed and lower-cased once on update: " Anna " becomes "anna", and null stays null.
        this.value = value == null ? null : value.trim().toLowerCase();
    }

    @Override
    public RealmQuery<Speaker> filter(RealmQuery<Speaker> query) {
        return isEmpty() ? query : query.contains("nameLowerCase", value);
    }

    @Override
    public boolean isEmpty() {
        return StringUtils.isEmpty(value);
    }
}
