package pro.zensatro.zensatro.models.content.speech;

import java.util.List;

/**
 * A speech and the top-level speeches that overlap it in time; not stored.
 */
public class ParallelSpeechesData {

    private final Speech speech;
    private final List<Speech> parallelSpeeches;

    public ParallelSpeechesData(Speech speech, List<Speech> parallelSpeeches) {
        this.speech = speech;
        this.parallelSpeeches = parallelSpeeches;
    }

    public Speech getSpeech() {
        return speech;
    }

    public List<Speech> getParallelSpeeches() {
        return parallelSpeeches;
    }
}
