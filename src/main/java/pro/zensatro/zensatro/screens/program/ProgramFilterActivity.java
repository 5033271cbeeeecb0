/*
 * Lets the user narrow the program list by place, section and an "only now" switch, then hands the
 * choice back to the calling screen as its result. onCreate loads the current event's places and
 * sections, hides any filter with at most one entry, otherwise puts a leading "all" entry in
 * front, and seeds all three filters from the launching intent's extras. Tapping a filter opens a
 * single-choice dialog whose pick goes through the update methods into placeId or sectionId and
 * the filter's label. OK returns those values unchanged; Clear resets them first.
 */
package pro.zensatro.zensatro.screens.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.widgets.filters.SwitchFilterView;
import pro.zensatro.zensatro.support.widgets.filters.TextFilterView;

public class ProgramFilterActivity extends BaseActivity {

    /**
     * Filled in by the matching binding class, which also routes taps on the place and section
     * rows to the click handlers below.
     */
    @BindView(R.id.filters_place) TextFilterView placeFilterView;
    @BindView(R.id.filters_section) TextFilterView sectionFilterView;
    @BindView(R.id.filters_now) SwitchFilterView nowFilterView;

    /**
     * Current selections; 0 means no restriction, which is what the "all" label shows and what
     * Clear resets to. close() sends these back.
     */
    private int placeId;
    private int sectionId;
    private List<Place> places;
    private List<Section> sections;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int eventId = AccessManager.getInstance().getCurrentEventId();
        places = RepositoryProvider.provideSpeechRepository().getPlaces(eventId);
        // With zero or one place there is nothing to choose between, so the row is hidden and no
        // leading entry is added.
        if (places.size() <= 1) {
            placeFilterView.setVisibility(View.GONE);
        } else {
            // Leading empty entry stands for "all"
            places.add(0, Place.getEmptyPlace(this));
        }

        sections = RepositoryProvider.provideSpeechRepository().getSections(eventId);
        if (sections.size() <= 1) {
            sectionFilterView.setVisibility(View.GONE);
        } else {
            // Same leading entry as for places, so index 0 of the section dialog is the
            // unrestricted choice.
            sections.add(0, Section.getEmptySection(this));
        }

        // This local shadows the field; the field itself is set inside updatePlaceFilter, which
        // also looks the id up in places to show its name. A missing extra gives 0, shown as
        // "all".
        int placeId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_PLACE_ID, 0);
        updatePlaceFilter(placeId);

        int sectionId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SECTION_ID, 0);
        updateSectionFilter(sectionId);

        // A missing extra leaves the switch off.
        boolean onlyNow = getIntent().getBooleanExtra(Extras.ExtrasSpeech.EXTRA_ONLY_NOW, false);
        updateNowFilter(onlyNow);
    }

    private void showPlacesDialog() {
        // Preselects the row whose id equals placeId, falling back to index 0 when none matches.
        // Example: places [all, A id 5, B id 7] with placeId 7 gives selected 2.
        int selected = 0;
        for (int i = 0; i < places.size(); i++) {
            Place p = places.get(i);
            if (p.getId() == placeId) {
                selected = i;
                break;
            }
        }

        new MaterialDialog.Builder(this)
                .title(R.string.filters_place_select)
                .items(places)
                .itemsColor(getCompatColor(R.color.ui_text_gray_dark))
                .widgetColor(getResources().getColor(R.color.alert_buttons))
                .itemsCallbackSingleChoice(selected, (dialog, view, which, text) -> {
                    // which indexes the same places list handed to items(), so it maps straight
                    // back to a Place.
                    updatePlaceFilter(places.get(which));
                    return false;
                })
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .build()
                .show();
    }

    private void showSectionsDialog() {
        // Same preselection as for places, matched against sectionId.
        int selected = 0;
        for (int i = 0; i < sections.size(); i++) {
            Section s = sections.get(i);
            if (s.getId() == sectionId) {
                selected = i;
                break;
            }
        }

        new MaterialDialog.Builder(this)
                .title(R.string.filters_section_select)
                .items(sections)
                .itemsColor(getCompatColor(R.color.ui_text_gray_dark))
                .widgetColor(getResources().getColor(R.color.alert_buttons))
                .itemsCallbackSingleChoice(selected, (dialog, view, which, text) -> {
                    updateSectionFilter(sections.get(which));
                    return false;
                })
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .build()
                .show();
    }

    private void updateNowFilter(boolean checked) {
        nowFilterView.setChecked(checked);
    }

    /**
     * Stores the id, then sets the label: id 0 shows the "all" string without using the lookup
     * result, any other id shows the name of the place getPlace finds for it.
     */
    private void updatePlaceFilter(int id) {
        placeId = id;
        Place p = getPlace(id);
        placeFilterView.setValue(id == 0 ? getString(R.string.filters_all) : p.getName());
    }

    /**
     * Used by the dialog, which picks whole Place objects; only the id is kept.
     */
    private void updatePlaceFilter(Place place) {
        updatePlaceFilter(place.getId());
    }

    private void updateSectionFilter(int id) {
        sectionId = id;
        Section s = getSection(id);
        sectionFilterView.setValue(id == 0 ? getString(R.string.filters_all) : s.getName());
    }

    private void updateSectionFilter(Section section) {
        updateSectionFilter(section.getId());
    }

    /**
     * Linear scan by id; returns the first match, or null when no entry carries that id.
     */
    private Place getPlace(int placeId) {
        for (Place p : places) {
            if (p.getId() == placeId) {
                return p;
            }
        }
        return null;
    }

    /**
     * Same scan as getPlace, over sections.
     */
    private Section getSection(int sectionId) {
        for (Section s : sections) {
            if (s.getId() == sectionId) {
                return s;
            }
        }
        return null;
    }

    @OnClick(R.id.filters_ok)
    public void onOkClick() {
        close();
    }

    @OnClick(R.id.filters_clear)
    public void onClearClick() {
        // Resetting to 0, 0 and false before close() makes the returned result mean no filtering
        // at all.
        updatePlaceFilter(0);
        updateSectionFilter(0);
        updateNowFilter(false);

        close();
    }

    @OnClick(R.id.filters_place)
    public void onPlaceFilterClick() {
        showPlacesDialog();
    }

    @OnClick(R.id.filters_section)
    public void onSectionFilterClick() {
        showSectionsDialog();
    }

    /**
     * Packs the selection under the same extra keys onCreate reads, so the caller can pass the
     * result back in unchanged next time. The "only now" flag is read from the switch itself, not
     * from a field.
     */
    private void close() {
        Bundle extras = new Bundle();
        extras.putInt(Extras.ExtrasSpeech.EXTRA_PLACE_ID, placeId);
        extras.putInt(Extras.ExtrasSpeech.EXTRA_SECTION_ID, sectionId);
        extras.putBoolean(Extras.ExtrasSpeech.EXTRA_ONLY_NOW, nowFilterView.isChecked());
        Intent data = new Intent();
        data.putExtras(extras);
        setResult(RESULT_OK, data);
        finish();
    }
}
