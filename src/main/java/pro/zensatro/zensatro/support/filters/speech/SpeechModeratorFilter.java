/*
 * Narrows speeches to the ones moderated by a fixed speaker id.
 */
package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * The speeches the speaker moderates.
 */
public class SpeechModeratorFilter implements Filter<Speech> {

    private final int speakerId;

    public SpeechModeratorFilter(int speakerId) {
        this.speakerId = speakerId;
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        // Follows the moderators link: a speech matches when any of its moderators has this id.
        return query.equalTo("moderators.id", speakerId);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
