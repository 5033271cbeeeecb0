/*
 * Backs the survey list. update replaces the whole list and redraws it, onBindViewHolder lets each
 * SurveyHolder draw its survey and forwards taps to the listener, and getItemId returns the
 * survey's id, which the fragment relies on for stable ids.
 */
package pro.zensatro.zensatro.screens.interview.surveys;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SurveysAdapter extends BaseAdapter<SurveyHolder> {

    public interface Listener {
        void onItemClick(Survey survey);
    }

    private List<Survey> items = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void update(List<Survey> items) {
        // The list passed in is stored itself, not a copy, so the adapter reflects a later change
        // to it only after another update.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SurveyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SurveyHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(SurveyHolder holder, int position) {
        Survey survey = items.get(position);
        holder.bind(survey);
        // Each bind captures this row's survey, and a null listener simply ignores the tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(survey);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Survey ids must be unique within the list for stable ids to stay correct.
        return items.get(position).getId();
    }
}
