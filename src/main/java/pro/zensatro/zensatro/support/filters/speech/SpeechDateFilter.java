/*
 * Narrows a speech query to one day of start dates when a date is set.
 */
package pro.zensatro.zensatro.support.filters.speech;

import java.util.Date;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * Speeches that start on the calendar day of the date; null means any day.
 */
public class SpeechDateFilter implements Filter<Speech> {

    private Date value;

    public void update(Date value) {
        this.value = value;
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        if (isEmpty()) return query;
        Date day = DateUtils.resetTimeOfDate(value);
        // A half-open window from the day DateUtils.resetTimeOfDate gives to one day later: a
        // start equal to the upper bound belongs to the next day.
        return query.greaterThanOrEqualTo("startDate", day).lessThan("startDate", DateUtils.datePlusDays(day, 1));
    }

    @Override
    public boolean isEmpty() {
        return value == null;
    }
}
