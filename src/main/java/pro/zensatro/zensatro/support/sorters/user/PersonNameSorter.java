/*
 * Orders people by name, ignoring case, with missing names last; the company and job-title sorters
 * reuse compare.
 */
package pro.zensatro.zensatro.support.sorters.user;

import android.content.Context;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.support.sorters.Sorter;

public class PersonNameSorter extends Sorter<Person> {

    public PersonNameSorter(Context context) {
        super(context, R.string.sort_by_name, (a, b) -> compare(a.getName(), b.getName()));
    }

    /** Ignoring case; empty values go last. */
    static int compare(String a, String b) {
        boolean noA = a == null || a.isEmpty(), noB = b == null || b.isEmpty();
        // Example: compare(null, "Bob") gives Boolean.compare(true, false) = 1, so the missing
        // name sorts after; two missing names give 0.
        return noA || noB ? Boolean.compare(noA, noB) : a.compareToIgnoreCase(b);
    }
}
