/*
 * Keeps the search text in lower case and matches it against the speeches' nameLowerCase field.
 */
package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * Speeches whose name contains the searched text, in any letter case.
 */
public class SpeechNameFilter implements Filter<Speech> {

    private String value;

    public void update(String value) {
        // Normalised once here so filter needs no case option: " Kotlin " becomes "kotlin", and
        // blank input trims to empty text.
        this.value = value == null ? null : value.trim().toLowerCase();
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        return isEmpty() ? query : query.contains("nameLowerCase", value);
    }

    @Override
    public boolean isEmpty() {
        return StringUtils.isEmpty(value);
    }
}
