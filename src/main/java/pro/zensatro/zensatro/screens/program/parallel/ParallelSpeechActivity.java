/*
 * Reads a speech id from the intent and loads that speech with its parallel speeches from the
 * speech repository on an io thread. On the main thread it sets the speech's name as the toolbar
 * subtitle. It copies each hall's colour onto the parallel speeches held in that hall and passes
 * the list to a SpeechInlineAdapter. Tapping a row opens SpeechActivity for that speech. The
 * subscription goes into compositeSubscription, which the base activity provides.
 */
package pro.zensatro.zensatro.screens.program.parallel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.screens.program.inline.SpeechInlineAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The speeches that run at the same time as one speech; a tap opens one.
 */
public class ParallelSpeechActivity extends BaseActivity implements SpeechInlineAdapter.Listener {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private final SpeechInlineAdapter adapter = new SpeechInlineAdapter();

    /**
     * The id travels in the EXTRA_SPEECH_ID extra, which onCreate reads back.
     */
    public static void startActivity(Context context, int speechId) {
        Intent intent = new Intent(context, ParallelSpeechActivity.class);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parallel_speeches;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call must come first, because the lines below use recyclerView and later toolbar,
        // and the base class has to have set both by the time it returns.
        super.onCreate(savedInstanceState);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // If the extra is missing this falls back to 0, which is still passed to the repository.
        int speechId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0);
        compositeSubscription.add(RepositoryProvider.provideSpeechRepository().getParallelSpeeches(speechId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    toolbar.setSubtitle(data.getSpeech().getName());
                    // The halls are fetched synchronously here on the main thread, for the event
                    // AccessManager reports as current.
                    List<Hall> halls = RepositoryProvider.provideSpeechRepository().getHalls(AccessManager.getInstance().getCurrentEventId());
                    // Each speech is compared with every hall. A speech whose hall id matches none
                    // keeps its old colour, and if two halls share an id the later one's colour
                    // wins.
                    for (Speech speech : data.getParallelSpeeches()) {
                        for (Hall hall : halls) {
                            if (hall.getId() == speech.getHallId()) speech.setColor(hall.getColor());
                        }
                    }
                    // The same speech objects that were just coloured are handed to the adapter.
                    adapter.update(data.getParallelSpeeches());
                }, this::handleError));
    }

    @Override
    public void onSpeechClick(Speech speech) {
        SpeechActivity.startActivity(this, speech.getId());
    }
}
