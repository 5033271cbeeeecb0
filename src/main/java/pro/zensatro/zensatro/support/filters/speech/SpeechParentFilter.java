package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * The child speeches of one speech; with no speech, the top-level ones (parent 0). Never empty.
 */
public class SpeechParentFilter implements Filter<Speech> {

    private final int parentSpeechId;

    public SpeechParentFilter() {
        this(0);
    }

    public SpeechParentFilter(int parentSpeechId) {
        this.parentSpeechId = parentSpeechId;
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        return query.equalTo("parentSpeechId", parentSpeechId);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
