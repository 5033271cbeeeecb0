/*
 * Formats dates, times and ranges into display strings, and parses a few fixed text patterns back
 * into dates. Each display method builds a fresh SimpleDateFormat with the app's current locale
 * from LanguageManager, so month names follow the chosen language and no formatter is shared
 * between calls. The parsers use the device default locale instead. Conversion between "UTC" and
 * local time adds or subtracts the default zone's raw offset on the instant itself, and
 * formatChatMessageTime, formatChatHeaderDate and the get...Utc parsers all rely on that shift.
 */
package pro.zensatro.zensatro.support.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import pro.zensatro.zensatro.managers.LanguageManager;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.models.content.vendors.InviteHeader;

public class DateUtils {

    /**
     * Patterns with MMMM give the full month name in the formatter's locale, so text built from
     * them changes with the app language, while the all-numeric patterns do not.
     */
    public static final String DEFAULT_DATE_TIME_FORMAT = "dd MMMM yyyy HH:mm";
    public static final String DATE_TIME_FORMAT = "dd.MM.yyyy HH:mm";
    public static final String DEFAULT_DATE_FORMAT = "dd.MM.yyyy";
    public static final String DEFAULT_TIME_FORMAT = "HH:mm";
    public static final String MEET_DATE_FORMAT = "yyyy-MM-dd";
    public static final String UTC_DATE_TIME_FORMAT = "dd.MM.yyyy HH:mm";

    private static final String DATE_FORMAT_FULL_DATE = "dd MMMM yyyy";
    public static final String DATE_FORMAT_MONTH = "MMMM";
    private static final String DATE_FORMAT_DAY = "dd";

    private static final String MEET_DATE_PICKER_FORMAT = "dd MMMM";
    private static final String DATE_FORMAT_DAY_MONTH = "dd MMMM";
    private static final String EVENT_DATE_TEMPLATE_RANGE = "%s - %s";
    private static final String TIME_RANGE_TEMPLATE = "%s - %s";

    private static final String VENDOR_INVITE_HEADER_DATE_FORMAT = "dd MMMM yyyy";
    private static final String VENDOR_INVITE_DATE_FORMAT = "HH:mm dd MMMM yyyy";

    /**
     * Returns midnight at the start of the same calendar day in the device default time zone, and
     * countDays relies on this to compare whole days. For example, 14:35:10.250 on 5 May becomes
     * 00:00:00.000 on 5 May.
     */
    public static Date resetTimeOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    public static String formatDate(Date date) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT, locale);

        return sdf.format(date);
    }

    public static String formatDateTime(Date date) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_TIME_FORMAT, locale);

        return sdf.format(date);
    }

    public static String formatTime(Date date) {
        return formatTime(date, TimeZone.getDefault());
    }

    public static String formatTime(Date date, TimeZone timeZone) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_TIME_FORMAT, locale);
        sdf.setTimeZone(timeZone);

        return sdf.format(date);
    }

    /**
     * Shifts the instant by the default zone's raw offset through utcToLocal, then formats the
     * shifted instant as HH:mm in that same zone. With a raw offset of +3 hours, an instant that
     * would format alone as 10:00 comes out as 13:00.
     */
    public static String formatChatMessageTime(Date date) {
        return formatTime(DateUtils.utcToLocal(date));
    }

    /**
     * Moves the instant by the default zone's raw offset, which excludes daylight saving, so the
     * shift is the same all year. localToUtc subtracts the same amount and undoes it exactly; with
     * a raw offset of 3 hours, 10,800,000 ms are added here.
     */
    public static Date utcToLocal(Date date) {
        TimeZone tz = TimeZone.getDefault();
        return new Date(date.getTime() + tz.getRawOffset());
    }

    public static Date localToUtc(Date date) {
        TimeZone tz = TimeZone.getDefault();
        return new Date(date.getTime() - tz.getRawOffset());
    }


    /**
     * Labels a chat day by comparing year and day of year with the current day. It gives the fixed
     * same-day label, the fixed previous-day label, day and month for other dates this year, or
     * day, month and year for any other year. For example, with today on 5 March, 4 March gives
     * the previous-day label and 1 February gives dd MMMM.
     */
    public static String formatChatHeaderDate(Date date) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();

        // today and yesterday come from the current time in the default zone, while the message
        // date is shifted by utcToLocal before its year and day are read.
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        Calendar converted = Calendar.getInstance();
        converted.setTime(utcToLocal(date));

        int convertedYear = converted.get(Calendar.YEAR);
        int convertedDay = converted.get(Calendar.DAY_OF_YEAR);

        int todayYear = today.get(Calendar.YEAR);
        int todayDay = today.get(Calendar.DAY_OF_YEAR);

        String pattern;

        if (convertedYear == todayYear) {
            if (convertedDay == todayDay) {
                return "Сегодня";
            }

            if (convertedDay == todayDay - 1) {
                return "Вчера";
            }

            pattern = DATE_FORMAT_DAY_MONTH;
        } else if (convertedYear == yesterday.get(Calendar.YEAR) && convertedDay == yesterday.get(Calendar.DAY_OF_YEAR)) {
            // On January 1, yesterday is December 31 of the year before.
            return "Вчера";
        } else {
            // Dates in any other year, past or future, include the year.
            pattern = DATE_FORMAT_FULL_DATE;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);

        return sdf.format(converted.getTime());
    }

    /**
     * Builds a range label that writes the shared year and month only once, on the end date. The
     * same calendar day gives one full date, and the same month and year gives dd - dd MMMM yyyy:
     * 3 to 5 May 2024 becomes "03 - 05 May 2024" in English. The same year only gives "28 April -
     * 02 May 2024", and different years write both dates in full.
     */
    public static String formatDateRange(Date startDate, Date endDate) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();

        Calendar startDateCal = Calendar.getInstance();
        startDateCal.setTime(startDate);
        Calendar endDateCal = Calendar.getInstance();
        endDateCal.setTime(endDate);

        int startDateDay = startDateCal.get(Calendar.DAY_OF_MONTH);
        int endDateDay = endDateCal.get(Calendar.DAY_OF_MONTH);
        int startDateMonth = startDateCal.get(Calendar.MONTH);
        int endDateMonth = endDateCal.get(Calendar.MONTH);
        int startDateYear = startDateCal.get(Calendar.YEAR);
        int endDateYear = endDateCal.get(Calendar.YEAR);


        SimpleDateFormat sdfDay = new SimpleDateFormat(DATE_FORMAT_DAY, locale);
        SimpleDateFormat sdfDayAndMonth = new SimpleDateFormat(DATE_FORMAT_DAY_MONTH, locale);
        SimpleDateFormat sdfFull = new SimpleDateFormat(DATE_FORMAT_FULL_DATE, locale);

        // Compares day, month and year only, so two instants on the same day but at different
        // hours still give a single date.
        if (startDateYear == endDateYear && startDateMonth == endDateMonth && startDateDay == endDateDay) {
            return sdfFull.format(startDate);
        }

        String startDateStr = (startDateYear == endDateYear)
                ? (startDateMonth == endDateMonth)
                ? sdfDay.format(startDate)
                : sdfDayAndMonth.format(startDate)
                : sdfFull.format(startDate);
        String endDateStr = sdfFull.format(endDate);

        return String.format(EVENT_DATE_TEMPLATE_RANGE, startDateStr, endDateStr);
    }

    /** The calendar days from the start's date to the end's date, both counted. */
    public static int countDays(Date startDate, Date endDate) {
        // Rounded: a day of a daylight-saving change is an hour shorter or longer.
        return (int) Math.round((resetTimeOfDate(endDate).getTime() - resetTimeOfDate(startDate).getTime()) / (double) android.text.format.DateUtils.DAY_IN_MILLIS) + 1;
    }

    /**
     * Calendar.add rolls over month and year ends and accepts negative counts, and the time of day
     * is kept. So 30 January plus 3 days gives 2 February, and -1 gives the previous day.
     */
    public static Date datePlusDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);

        return calendar.getTime();
    }

    public static String formatSpeechDate(Date date) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DAY_MONTH, locale);

        return sdf.format(date);
    }

    public static String formatSpeechOnlyDay(Date date) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DAY, locale);

        return sdf.format(date);
    }

    public static String formatSpeechOnlyMonth(Date date) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_MONTH, locale);

        return sdf.format(date);
    }


    /**
     * Renders the speech's start and end as "HH:mm - HH:mm", for example "09:30 - 10:15", in the
     * default zone.
     */
    public static String formatSpeechTime(Speech speech) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        DateFormat sdf = new SimpleDateFormat(DEFAULT_TIME_FORMAT, locale);

        return String.format(TIME_RANGE_TEMPLATE, sdf.format(speech.getStartDate()), sdf.format(speech.getEndDate()));
    }

    /**
     * Time comes before the date here, for example "18:00 15 May 2024" in an English locale.
     */
    public static String formatInviteTime(Invite invite) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(VENDOR_INVITE_DATE_FORMAT, locale);

        return sdf.format(invite.getTime());
    }

    public static String formatInviteHeaderDate(InviteHeader header) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(VENDOR_INVITE_HEADER_DATE_FORMAT, locale);

        return sdf.format(header.getDate());
    }

    /**
     * Uses Locale.ENGLISH rather than the app language, so the HH:mm text does not depend on the
     * chosen language. The hour is read in the device default zone.
     */
    public static String formatSpeechNotificationTime(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);

        Date date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.ENGLISH);

        return formatter.format(date);
    }

    /**
     * Parses dd.MM.yyyy HH:mm as local time in the default zone, then subtracts the raw offset
     * through localToUtc; getDefaultUtcDateTime does the same work. Any exception thrown while
     * parsing is printed and null is returned, so callers must handle null.
     */
    public static Date getUtcDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());
        try {
            return localToUtc(sdf.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The date-only variant parses to local midnight and then subtracts the raw offset. With +3
     * hours, "05.05.2024" yields 21:00 UTC on 4 May.
     */
    public static Date getDefaultUtcDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.getDefault());
        try {
            return localToUtc(sdf.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Date getDefaultUtcDateTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());
        try {
            return localToUtc(sdf.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public static String formatMeetPickerDate(Date date) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(MEET_DATE_PICKER_FORMAT, locale);

        return sdf.format(date);
    }

    /**
     * Parses yyyy-MM-dd as local midnight with no offset shift, and a ParseException yields null.
     * SimpleDateFormat is lenient by default, so an out-of-range value such as 2024-13-01 rolls
     * over instead of failing.
     */
    public static Date parseMeetDate(String meetDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(MEET_DATE_FORMAT, Locale.getDefault());
        try {
            return sdf.parse(meetDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Writes the same yyyy-MM-dd pattern that parseMeetDate and simpleParseDate read.
     */
    public static String formatMeetDate(Date date) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(MEET_DATE_FORMAT, locale);

        return sdf.format(date);
    }

    public static String formatFullDate(Date date) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_FULL_DATE, locale);

        return sdf.format(date);
    }

    public static String formatPickerDate(Date date) {
        final Locale locale = LanguageManager.getInstance().getCurrentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DAY_MONTH, locale);

        return sdf.format(date);
    }

    public static Date simpleParseDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(MEET_DATE_FORMAT, Locale.getDefault());
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same pattern as getUtcDate but returns the parsed local time unshifted. Only
     * ParseException is caught, and null is returned for it.
     */
    public static Date fromString(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }
}
