/*
 * Starts from the city and date extras, lets the user change either one through a list dialog of
 * cached cities or a date picker, and returns both. updateCity and updateDate are the only writers
 * of the two fields, and each one sets the shown text in the same step, using the "any" string for
 * null.
 */
package pro.zensatro.zensatro.screens.events;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.widgets.filters.TextFilterView;

/**
 * Picks the events' city (from the cached events' cities) and date. OK returns both, Clear returns
 * neither; the result always carries both keys (null = no filter).
 */
public class EventFilterActivity extends BaseActivity {

    @BindView(R.id.filters_city)
    TextFilterView cityFilter;
    @BindView(R.id.filters_date)
    TextFilterView dateFilter;

    private String city;
    private Date date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent, which reads as null and shows as no filter.
        updateCity(getIntent().getStringExtra(Extras.ExtrasEvent.EXTRA_CITY_FILTER));
        updateDate((Date) getIntent().getSerializableExtra(Extras.ExtrasEvent.EXTRA_DATE_FILTER));
    }

    @OnClick(R.id.filters_city)
    void onCityFilterClick() {
        // The list is fetched on each tap, and the callback indexes this same list by which, so
        // the picked name matches the row that was shown.
        List<String> cities = RepositoryProvider.provideEventRepository().getCities();
        new MaterialDialog.Builder(this)
                .title(R.string.events_filter_city)
                .items(cities)
                .itemsCallback((dialog, view, which, text) -> updateCity(cities.get(which)))
                .show();
    }

    @OnClick(R.id.filters_date)
    void onDateFilterClick() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the chosen date, or on today when none is set.
        if (date != null) calendar.setTime(date);
        new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // clear zeroes the time fields, so the filter holds midnight of the picked day in the
            // default time zone rather than the current time of day.
            picked.clear();
            // DatePickerDialog months are zero-based, like Calendar's, so they pass through
            // unchanged.
            picked.set(year, month, day);
            updateDate(picked.getTime());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.filters_ok)
    void onOkClick() {
        close();
    }

    @OnClick(R.id.filters_clear)
    void onClearClick() {
        // Both values are nulled before close, so the result carries both keys with null values.
        updateCity(null);
        updateDate(null);
        close();
    }

    private void updateCity(String city) {
        this.city = city;
        cityFilter.setValue(city != null ? city : getString(R.string.events_filter_any));
    }

    private void updateDate(Date date) {
        this.date = date;
        dateFilter.setValue(date != null ? DateUtils.formatDate(date) : getString(R.string.events_filter_any));
    }

    private void close() {
        Bundle extras = new Bundle();
        extras.putString(Extras.ExtrasEvent.EXTRA_CITY_FILTER, city);
        // A null city or date is stored as a null value under its key.
        extras.putSerializable(Extras.ExtrasEvent.EXTRA_DATE_FILTER, date);
        Intent data = new Intent();
        data.putExtras(extras);
        // Only OK and Clear set a result; leaving any other way gives the framework's default
        // RESULT_CANCELED with no data.
        setResult(RESULT_OK, data);
        finish();
    }
}
