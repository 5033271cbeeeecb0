package pro.zensatro.zensatro.support.filters.speech;

import java.util.Date;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Set, it keeps the speeches running at the moment of the query (start and end included).
 */
public class SpeechNowFilter implements Filter<Speech> {

    private boolean value;

    public void update(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        if (!value) return query;
        Date now = new Date();
        return query.lessThanOrEqualTo("startDate", now).greaterThanOrEqualTo("endDate", now);
    }

    @Override
    public boolean isEmpty() {
        return !value;
    }
}
