package pro.zensatro.zensatro.support.filters.event;

import java.util.Date;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * Events running on the calendar day of the date (it lies between their start and end days); null
 * means any day.
 */
public class EventDateFilter implements Filter<Event> {

    private Date date;

    public Date getDate() {
        return date;
    }

    public void update(Date date) {
        this.date = date;
    }

    @Override
    public RealmQuery<Event> filter(RealmQuery<Event> query) {
        if (isEmpty()) return query;
        Date day = DateUtils.resetTimeOfDate(date);
        return query.lessThan("startDate", DateUtils.datePlusDays(day, 1)).greaterThanOrEqualTo("endDate", day);
    }

    @Override
    public boolean isEmpty() {
        return date == null;
    }
}
