/*
 * Keeps the search text in lower case and matches it against the events' nameLowerCase field.
 */
package pro.zensatro.zensatro.support.filters.event;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * Events whose name contains the searched text, in any letter case.
 */
public class EventNameFilter implements Filter<Event> {

    private String value;

    public void update(String value) {
        // Normalised once here so filter needs no case option: "  Jazz " becomes "jazz", and blank
        // input trims to empty text.
        this.value = value == null ? null : value.trim().toLowerCase();
    }

    @Override
    public RealmQuery<Event> filter(RealmQuery<Event> query) {
        return isEmpty() ? query : query.contains("nameLowerCase", value);
    }

    @Override
    public boolean isEmpty() {
        return StringUtils.isEmpty(value);
    }
}
