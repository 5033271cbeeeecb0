package pro.zensatro.zensatro.support.filters.specific;

import io.realm.RealmModel;

import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * "Only my favourites": set, it keeps the user's favourite rows only.
 */
public abstract class FavoriteFilter<T extends RealmModel> implements Filter<T> {

    protected boolean value;

    public void update(boolean value) {
        this.value = value;
    }

    @Override
    public boolean isEmpty() {
        return !value;
    }
}
