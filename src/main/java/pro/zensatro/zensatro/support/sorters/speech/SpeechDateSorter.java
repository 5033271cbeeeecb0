/*
 * Orders speeches by start date, earliest first, under the sort-by-date title, using Date's
 * natural order.
 */
package pro.zensatro.zensatro.support.sorters.speech;

import android.content.Context;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.sorters.Sorter;

public class SpeechDateSorter extends Sorter<Speech> {

    public SpeechDateSorter(Context context) {
        super(context, R.string.sort_by_date, (a, b) -> a.getStartDate().compareTo(b.getStartDate()));
    }
}
