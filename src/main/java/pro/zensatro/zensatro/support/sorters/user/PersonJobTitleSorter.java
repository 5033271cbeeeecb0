/*
 * Orders people by job title through PersonNameSorter.compare, so letter case is ignored and
 * people without a title go last.
 */
package pro.zensatro.zensatro.support.sorters.user;

import android.content.Context;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.support.sorters.Sorter;

public class PersonJobTitleSorter extends Sorter<Person> {

    public PersonJobTitleSorter(Context context) {
        super(context, R.string.sort_by_job_title, (a, b) -> PersonNameSorter.compare(a.getJobTitle(), b.getJobTitle()));
    }
}
