/*
 * Checks the speech repository against the server data. Loading an event stores its speeches in
 * Realm, and the cached list can be narrowed with a hall filter. A speech also loads when its
 * speaker has no company or job title. Each test starts from an empty database and a signed-out
 * state through the rule.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.support.filters.speech.SpeechHallFilter;

@RunWith(RobolectricTestRunner.class)
public class DefaultSpeechRepositoryTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void loadFillsRealmAndAFilterNarrowsTheCachedList() {
        // Event 1 is made current before anything is loaded or read in this test.
        AccessManager.getInstance().setCurrentEventId(1);
        SpeechRepository repository = RepositoryProvider.provideSpeechRepository();

        repository.load(1).toBlocking().single();

        // A null filter returns the whole cache, which is all nine speeches of event 1.
        assertEquals(9, repository.getCachedList(null).toBlocking().single().size());
        SpeechHallFilter hallB = new SpeechHallFilter();
        // update(2) selects hall 2, which is expected to hold speeches 103 and 107.
        hallB.update(2);
        List<Speech> speeches = repository.getCachedList(hallB).toBlocking().single();
        // The ids are sorted before being joined, so the check does not depend on the order the
        // cache returns them in.
        assertEquals("[103, 107]", speeches.stream().map(Speech::getId).sorted().collect(Collectors.toList()).toString());
        Speech design = speeches.stream().filter(s -> s.getId() == 103).findFirst().get();
        // Two places in the event: the hall is named with its place; 102 runs at the same time.
        assertEquals("Expo, Hall B", design.getHallName());
        assertEquals("Galina Orlova", design.getSpeakers().get(0).getName());
        // Only one other speech overlaps this one in time.
        assertEquals(1, design.getParallelSpeechesCount());
    }

    @Test
    public void aSpeakerWithNoCompanyOrJobTitleLoadsWithTheEvent() {
        SpeechRepository repository = RepositoryProvider.provideSpeechRepository();

        // Loads event 2 without making any event current; only the lookup by id is checked.
        repository.load(2).toBlocking().single();

        // Reads speech 202 back from the cache by its id.
        Speech review = repository.getCachedObject(202).toBlocking().single();
        assertEquals("Egor Belov", review.getSpeakers().get(0).getName());
    }
}
