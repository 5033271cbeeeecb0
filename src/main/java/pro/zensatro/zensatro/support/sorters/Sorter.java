package pro.zensatro.zensatro.support.sorters;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One ordering of a list; its title (toString) is what a sort dialog lists.
 */
public class Sorter<T> {

    private final String title;
    private final Comparator<T> comparator;

    public Sorter(Context context, int titleRes, Comparator<T> comparator) {
        this.title = context.getString(titleRes);
        this.comparator = comparator;
    }

    public void sort(List<? extends T> items) {
        Collections.sort(items, comparator);
    }

    @Override
    public String toString() {
        return title;
    }
}
