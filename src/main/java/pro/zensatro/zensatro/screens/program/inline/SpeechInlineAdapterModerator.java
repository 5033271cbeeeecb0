package pro.zensatro.zensatro.screens.program.inline;

/**
 * On a speaker's page: the speeches the speaker moderates, each with its date; a tap opens one.
 */
public class SpeechInlineAdapterModerator extends SpeechInlineAdapterSpeaker {

    public interface Listener extends SpeechInlineAdapterSpeaker.Listener {
    }
}
