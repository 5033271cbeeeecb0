/*
 * Supplies the program screen's ViewPager with one ProgramFragment per page, where pages are
 * either the current event's sections or its calendar days, depending on
 * ConfigurationManager.programTabsBySection(). update() reloads the event and its sections from
 * the repositories, recomputes pagesCount and tells the pager to re-read it. getItem and
 * getPageTitle choose by the same setting, so it must not change between update() and the pager's
 * later calls. Each new page receives its section id or date as an argument plus the one filter
 * given through initFilter, and is registered by position so the base adapter can refresh it
 * later.
 */
package pro.zensatro.zensatro.screens.program.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;
import pro.zensatro.zensatro.screens.program.list.ProgramFragment;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class ProgramTabsAdapter extends BaseTabsUpdatingAdapter<ProgramFragment> {

    private List<Section> sections;
    private Event event;
    private int pagesCount;
    /**
     * Handed to every page when getItem creates it; a page created before initFilter gets whatever
     * this held then.
     */
    private Filter<Speech> filter;

    ProgramTabsAdapter(FragmentManager fm, Context context) {
        super(fm, context);
        // Runs here so that getCount is already valid when the ViewPager first asks for it.
        update();
    }

    public void update() {
        event = RepositoryProvider.provideEventRepository().getCurrentEvent();

        // One page per calendar day, the first and the last included.
        long count = DateUtils.countDays(event.getStartDate(), event.getEndDate());
        sections = RepositoryProvider.provideSpeechRepository().getSections(this.event.getId());

        if (ConfigurationManager.getInstance().programTabsBySection()) {
            pagesCount = sections.size();
        } else {
            // Day mode uses the inclusive day count, so an event whose end date is two days after
            // its start gives 3 pages.
            pagesCount = (int) count;
        }

        // Makes the ViewPager re-read getCount and rebuild pages after pagesCount changes.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        ProgramFragment programFragment = new ProgramFragment();
        Bundle bundle = new Bundle();

        if (ConfigurationManager.getInstance().programTabsBySection()) {
            // Position indexes sections directly, which stays in range only because pagesCount was
            // set to sections.size() in this mode.
            bundle.putSerializable(Extras.ExtrasSpeech.EXTRA_SECTION_ID, sections.get(position).getId());
            programFragment.setArguments(bundle);
            programFragment.setFilter(filter);
        } else {
            // Page i shows the start date plus i days, so position 2 is two days after the start
            // date.
            Date date = DateUtils.datePlusDays(event.getStartDate(), position);

            bundle.putSerializable(Extras.ExtrasSpeech.EXTRA_SPEECH_DATE, date);
            programFragment.setArguments(bundle);
            programFragment.setFilter(filter);
        }

        // Registering by position lets the base adapter's updateFragmentsData reach this page when
        // filters or data change.
        registerFragment(position, programFragment);

        return programFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (ConfigurationManager.getInstance().programTabsBySection()) {
            return sections.get(position).getName();
        } else {
            Date date = DateUtils.datePlusDays(event.getStartDate(), position);

            return DateUtils.formatSpeechOnlyDay(date);
        }
    }

    void initFilter(Filter<Speech> filter) {
        this.filter = filter;
    }

    /**
     * Returns the day page whose date is today, after both sides have their time of day reset, or
     * -1 when no page matches, such as when today falls outside the event. Pages are tried from 0
     * up to pagesCount, so the first match wins.
     */
    int getCurrentPage() {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(DateUtils.resetTimeOfDate(new Date()));

        for (int i = 0; i < pagesCount; i++) {
            Date date = DateUtils.datePlusDays(event.getStartDate(), i);

            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(DateUtils.resetTimeOfDate(date));

            // Matching year and day of year compares whole calendar days rather than exact
            // timestamps.
            if (dateCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)
                    && dateCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
                return i;
            }
        }

        return -1;
    }
}
