package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;

public class RealmStandInTest {

    private final Realm realm = Realm.getDefaultInstance();

    @Before
    public void clear() {
        realm.executeTransaction(Realm::deleteAll);
    }

    @Test
    public void insertOrUpdateReplacesRowsWithTheSamePrimaryKey() {
        realm.executeTransaction(r -> r.insertOrUpdate(speaker(1, "Ann")));
        realm.executeTransaction(r -> r.insertOrUpdate(Arrays.asList(speaker(1, "Anna"), speaker(2, "Bob"))));
        Speech speech = speech(10, 1, 0, 1);
        speech.setSpeakers(new RealmList<>(speaker(1, "Anna"), realm.where(Speaker.class).equalTo("id", 2).findFirst()));
        realm.executeTransaction(r -> r.insertOrUpdate(speech));

        List<Speaker> speakers = realm.where(Speaker.class).findAllSorted("id");
        assertEquals(2, speakers.size());
        assertEquals("Anna", speakers.get(0).getName());
        List<Speaker> linked = realm.where(Speech.class).findFirst().getSpeakers();
        assertSame(speakers.get(0), linked.get(0));
        assertSame(speakers.get(1), linked.get(1));
        assertEquals(1, realm.where(Speech.class).equalTo("speakers.name", "Bob").count());
    }

    @Test
    public void queriesReturnJustTheMatchingRows() {
        realm.executeTransaction(r -> r.insertOrUpdate(Arrays.asList(
                speech(1, 7, 9, 11), speech(2, 7, 10, 12), speech(3, 7, 12, 13), speech(4, 8, 10, 12))));

        assertEquals(ids(2, 3), ids(realm.where(Speech.class).equalTo("eventId", 7).greaterThan("id", 1).findAll()));
        assertEquals(ids(1, 4), ids(realm.where(Speech.class).in("id", new Integer[]{1, 4, 5}).findAll()));
        // the overlap rule of DefaultSpeechRepository.filterParallelSpeeches for 10:00-12:00 in event 7
        assertEquals(ids(1), ids(realm.where(Speech.class).equalTo("eventId", 7).notEqualTo("id", 2)
                .lessThan("startDate", hour(12)).greaterThan("endDate", hour(10)).findAll()));
        assertEquals(ids(3, 4), ids(realm.where(Speech.class).equalTo("eventId", 8).or()
                .beginGroup().equalTo("eventId", 7).greaterThanOrEqualTo("startDate", hour(12)).endGroup().findAll()));
        assertNull(realm.where(Speech.class).equalTo("id", 99).findFirst());
    }

    @Test
    public void managedObjectsAreLiveAndCopiesAreDetached() {
        realm.executeTransaction(r -> r.insertOrUpdate(speech(1, 7, 9, 11)));
        Speech managed = realm.where(Speech.class).equalTo("id", 1).findFirst();
        realm.executeTransaction(r -> managed.setYourRating(4));

        Speech copy = realm.copyFromRealm(realm.where(Speech.class).findFirst());
        assertFalse(copy instanceof RealmObjectProxy);
        assertEquals(4, copy.getYourRating());
        copy.setYourRating(1);
        assertEquals(4, realm.where(Speech.class).findFirst().getYourRating());

        List<Speech> copies = realm.copyFromRealm(realm.where(Speech.class).findAll());
        copies.add(0, new Speech());
        assertEquals(2, copies.size());
        assertTrue(throwsIllegalArgument(() -> realm.copyFromRealm((Speech) null)));
    }

    @Test
    public void aFailedTransactionLeavesNoRowsBehind() {
        assertTrue(throwsIllegalArgument(() -> realm.executeTransaction(r -> {
            r.insertOrUpdate(speaker(1, "Ann"));
            throw new IllegalArgumentException("rolled back");
        })));
        assertEquals(0, realm.where(Speaker.class).count());
    }

    private static boolean throwsIllegalArgument(Runnable runnable) {
        try {
            runnable.run();
            return false;
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    private static Speaker speaker(int id, String name) {
        Speaker speaker = new Speaker();
        set(speaker, "id", id);
        set(speaker, "name", name);
        return speaker;
    }

    private static Speech speech(int id, int eventId, int startHour, int endHour) {
        Speech speech = new Speech();
        set(speech, "id", id);
        speech.setEventId(eventId);
        set(speech, "startDate", hour(startHour));
        set(speech, "endDate", hour(endHour));
        return speech;
    }

    private static void set(Object model, String field, Object value) {
        try {
            RealmStore.field(model.getClass(), field).set(model, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Date hour(int hour) {
        return new Date(hour * 3600_000L);
    }

    private static List<Integer> ids(int... ids) {
        List<Integer> list = new ArrayList<>();
        for (int id : ids) list.add(id);
        return list;
    }

    private static List<Integer> ids(List<Speech> speeches) {
        List<Integer> list = new ArrayList<>();
        for (Speech speech : speeches) list.add(speech.getId());
        return list;
    }
}
