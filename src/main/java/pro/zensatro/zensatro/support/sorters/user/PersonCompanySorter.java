/*
 * Orders people by company through PersonNameSorter.compare, so letter case is ignored and people
 * without a company go last.
 */
package pro.zensatro.zensatro.support.sorters.user;

import android.content.Context;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.support.sorters.Sorter;

public class PersonCompanySorter extends Sorter<Person> {

    public PersonCompanySorter(Context context) {
        super(context, R.string.sort_by_company, (a, b) -> PersonNameSorter.compare(a.getCompany(), b.getCompany()));
    }
}
