/*
 * Holds the picked city and, when one is set, narrows an event query to it.
 */
package pro.zensatro.zensatro.support.filters.event;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * Events in the city; null means any city.
 */
public class EventCityFilter implements Filter<Event> {

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public RealmQuery<Event> filter(RealmQuery<Event> query) {
        // An exact match on the city field, so a different spelling or letter case matches
        // nothing.
        return isEmpty() ? query : query.equalTo("city", city);
    }

    @Override
    public boolean isEmpty() {
        return StringUtils.isEmpty(city);
    }
}
