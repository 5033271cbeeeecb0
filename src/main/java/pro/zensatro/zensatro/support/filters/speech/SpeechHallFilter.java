/*
 * Stores a hall id and narrows speeches to it through the hallId field.
 */
package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Speeches of one hall; 0 means all.
 */
public class SpeechHallFilter implements Filter<Speech> {

    /**
     * Defaults to 0, so a new filter keeps every hall until update sets one.
     */
    private int value;

    public void update(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        return isEmpty() ? query : query.equalTo("hallId", value);
    }

    @Override
    public boolean isEmpty() {
        return value == 0;
    }
}
