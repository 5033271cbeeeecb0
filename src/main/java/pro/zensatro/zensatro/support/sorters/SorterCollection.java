/*
 * Holds a fixed list of sorters and the index of the chosen one.
 */
package pro.zensatro.zensatro.support.sorters;

import java.util.Arrays;
import java.util.List;

/**
 * The orderings a screen offers and the one picked (the first until another is).
 */
public class SorterCollection<T> {

    private final List<Sorter<T>> sorters;
    private int selectedIndex;

    @SafeVarargs
    public SorterCollection(Sorter<T>... sorters) {
        this.sorters = Arrays.asList(sorters);
    }

    public List<Sorter<T>> getSorters() {
        return sorters;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectSorter(int index) {
        // Out-of-range indexes are ignored, so the previous choice stays.
        if (index >= 0 && index < sorters.size()) selectedIndex = index;
    }

    public Sorter<T> getCurrentSorter() {
        // With no sorters there is nothing to pick, so null comes back.
        return sorters.isEmpty() ? null : sorters.get(selectedIndex);
    }
}
