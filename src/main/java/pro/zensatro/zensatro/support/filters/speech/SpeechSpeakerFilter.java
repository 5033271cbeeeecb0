/*
 * Narrows speeches to the ones a fixed speaker id speaks at.
 */
package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * The speeches the speaker speaks at.
 */
public class SpeechSpeakerFilter implements Filter<Speech> {

    private final int speakerId;

    public SpeechSpeakerFilter(int speakerId) {
        this.speakerId = speakerId;
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        // Follows the speakers link: a speech matches when any of its speakers has this id.
        return query.equalTo("speakers.id", speakerId);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
