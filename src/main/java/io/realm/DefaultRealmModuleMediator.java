/*
 * Routes the library's per-model-class operations to generated proxy classes. Most methods take a
 * model class, either given directly or read from an object. They test it against a chain of
 * Class.equals checks and call the same-named static method on the matching io.realm proxy. When
 * no branch matches, they throw the exception built by getMissingProxyClassException. The
 * MODEL_CLASSES set, the schema map and each branch chain list the same classes, so a model must
 * be added to or removed from all of them together. Bulk inserts pick the proxy from the first
 * element. Besides that read-only set, only newInstance touches shared state: a row context it
 * fills and then clears.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.models.content.Banner;
import pro.zensatro.zensatro.models.content.Sale;
import pro.zensatro.zensatro.models.content.chat.Chat;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;
import pro.zensatro.zensatro.models.content.consultations.ConsultationsResponse;
import pro.zensatro.zensatro.models.content.entertainment.Entertainment;
import pro.zensatro.zensatro.models.content.entertainment.EntertainmentRecord;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.event.EventOptions;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.models.content.map.MapRecord;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.news.News;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.models.content.partners.Tag;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.models.content.quest.Purchase;
import pro.zensatro.zensatro.models.content.quest.QuestQuestion;
import pro.zensatro.zensatro.models.content.reference.Record;
import pro.zensatro.zensatro.models.content.reference.Reference;
import pro.zensatro.zensatro.models.content.relations.FavoriteAttendee;
import pro.zensatro.zensatro.models.content.relations.FavoritePartner;
import pro.zensatro.zensatro.models.content.relations.FavoriteSpeaker;
import pro.zensatro.zensatro.models.content.relations.FavoriteSpeech;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechAttachment;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.models.content.speech.SpeechReadedQuestion;
import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Result;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.content.users.UserSession;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.models.responses.PurchaseDataResponse;
import pro.zensatro.zensatro.models.responses.QuestDataResponse;
import pro.zensatro.zensatro.models.responses.SalesResponse;
import pro.zensatro.zensatro.support.realm.RealmInt;

/**
 * Extends RealmProxyMediator and supplies its per-class operations as if/else chains on
 * Class.equals. Every chain lists the model classes in the same order as the static set, from Sale
 * first to Survey last. With 49 classes, a Survey argument fails 48 equals tests before it
 * matches. A class's position in the chain therefore changes only how many comparisons run, never
 * which proxy is chosen. The class has no access modifier, so it is package-private and only code
 * in io.realm can name it directly.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {
    /**
     * Holds the model classes this mediator can route. The set is built once in the static
     * initializer and wrapped with Collections.unmodifiableSet. Callers of getModelClasses
     * therefore get a view that throws UnsupportedOperationException on add or remove. The set is
     * backed by a HashSet, so its iteration order follows the hash codes of the Class objects, not
     * the order of the add calls below. Code must not rely on iterating it in the order the
     * classes are written here.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is filled through a local variable and only then assigned to the final field, so
        // the field is written exactly once. Any code reading MODEL_CLASSES after class
        // initialization sees the complete set. Because this is a HashSet, adding the same class
        // twice leaves a single entry, so an accidental duplicate would not change the size or
        // contents.
        Set<Class<? extends RealmModel>> tmp = new HashSet<Class<? extends RealmModel>>();
        // A class added here but left out of the branch chains would be reported as a model class
        // by getModelClasses. Calls for it would still fall through to
        // getMissingProxyClassException in every dispatch method. The reverse case, a class with
        // branches but no entry here, is left out of the reported set even though the chains could
        // route it. Keep this list and the chains in step.
        tmp.add(Sale.class);
        tmp.add(ConsultationsResponse.class);
        tmp.add(MapRecord.class);
        tmp.add(Questionnaire.class);
        tmp.add(ChatMessage.class);
        tmp.add(Tag.class);
        tmp.add(Meeting.class);
        tmp.add(Record.class);
        tmp.add(Chat.class);
        tmp.add(Reminder.class);
        tmp.add(QuestQuestion.class);
        tmp.add(Partner.class);
        tmp.add(EventOptions.class);
        tmp.add(SpeechAttachment.class);
        tmp.add(FavoritePartner.class);
        tmp.add(Entertainment.class);
        tmp.add(Answer.class);
        tmp.add(Place.class);
        // This is the model class pro.zensatro.zensatro.models.content.map.Map, brought in by the
        // import above. That import is why every use of the collection type in this file is
        // spelled out as java.util.Map.
        tmp.add(Map.class);
        // UserSession and User are separate entries with separate proxies. Because Class.equals
        // compares exact classes, the shared prefix in their names has no effect on matching. A
        // UserSession argument is matched only by its own test and never by the User test that
        // follows it in the chains.
        tmp.add(UserSession.class);
        tmp.add(User.class);
        tmp.add(Banner.class);
        tmp.add(AdditionalField.class);
        tmp.add(Purchase.class);
        tmp.add(EntertainmentRecord.class);
        // The classes from the responses package are registered in the same way as the content
        // models. Each of them has its own proxy and takes part in every chain, schema entry and
        // table lookup below, just like the classes from the content packages.
        tmp.add(PurchaseDataResponse.class);
        tmp.add(FavoriteSpeaker.class);
        tmp.add(Reference.class);
        tmp.add(News.class);
        tmp.add(Speech.class);
        tmp.add(Attendee.class);
        tmp.add(Advert.class);
        tmp.add(Event.class);
        tmp.add(SpeechReadedQuestion.class);
        tmp.add(Result.class);
        tmp.add(SpeechQuestion.class);
        tmp.add(Section.class);
        tmp.add(SalesResponse.class);
        tmp.add(ConsultationQuestion.class);
        tmp.add(QuestDataResponse.class);
        tmp.add(FavoriteAttendee.class);
        tmp.add(Team.class);
        tmp.add(Photo.class);
        // RealmInt comes from a support package instead of the content or responses packages. It
        // is still registered and routed exactly like the other models, through its own
        // RealmIntRealmProxy, in each method of this class.
        tmp.add(RealmInt.class);
        tmp.add(Invite.class);
        tmp.add(Hall.class);
        tmp.add(FavoriteSpeech.class);
        tmp.add(Speaker.class);
        tmp.add(Survey.class);
        // Wraps tmp without copying it. tmp is a local variable and is not referenced after this
        // statement, so no code can reach the backing HashSet except through the unmodifiable
        // view. In effect, the contents of MODEL_CLASSES are fixed for the life of the class.
        MODEL_CLASSES = Collections.unmodifiableSet(tmp);
    }

    /**
     * The per-proxy schema getters are called through static references.
     */
    @SuppressWarnings("unchecked")
    @Override
    public java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Builds a new mutable HashMap on every call, so a caller may change the returned map
        // without affecting later calls or other callers. The keys are the model classes, and the
        // values come from each proxy's static getExpectedObjectSchemaInfo. This method makes no
        // checkClass call and has no else branch. It can never return an empty map, because every
        // put below runs unconditionally.
        java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        // Each put is keyed by the same Class object that the static set holds for that model. A
        // class that appears in MODEL_CLASSES but has no put here would get no expected schema
        // entry, even though the branch chains could still route it. When adding a model, add its
        // line here as well.
        map.put(Sale.class, io.realm.SaleRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ConsultationsResponse.class, io.realm.ConsultationsResponseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MapRecord.class, io.realm.MapRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Questionnaire.class, io.realm.QuestionnaireRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ChatMessage.class, io.realm.ChatMessageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Tag.class, io.realm.TagRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Meeting.class, io.realm.MeetingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Record.class, io.realm.RecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Chat.class, io.realm.ChatRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Reminder.class, io.realm.ReminderRealmProxy.getExpectedObjectSchemaInfo());
        map.put(QuestQuestion.class, io.realm.QuestQuestionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Partner.class, io.realm.PartnerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EventOptions.class, io.realm.EventOptionsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SpeechAttachment.class, io.realm.SpeechAttachmentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FavoritePartner.class, io.realm.FavoritePartnerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Entertainment.class, io.realm.EntertainmentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Answer.class, io.realm.AnswerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Place.class, io.realm.PlaceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Map.class, io.realm.MapRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UserSession.class, io.realm.UserSessionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(User.class, io.realm.UserRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Banner.class, io.realm.BannerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AdditionalField.class, io.realm.AdditionalFieldRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Purchase.class, io.realm.PurchaseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EntertainmentRecord.class, io.realm.EntertainmentRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PurchaseDataResponse.class, io.realm.PurchaseDataResponseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FavoriteSpeaker.class, io.realm.FavoriteSpeakerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Reference.class, io.realm.ReferenceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(News.class, io.realm.NewsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Speech.class, io.realm.SpeechRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Attendee.class, io.realm.AttendeeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Advert.class, io.realm.AdvertRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Event.class, io.realm.EventRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SpeechReadedQuestion.class, io.realm.SpeechReadedQuestionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Result.class, io.realm.ResultRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SpeechQuestion.class, io.realm.SpeechQuestionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Section.class, io.realm.SectionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SalesResponse.class, io.realm.SalesResponseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ConsultationQuestion.class, io.realm.ConsultationQuestionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(QuestDataResponse.class, io.realm.QuestDataResponseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FavoriteAttendee.class, io.realm.FavoriteAttendeeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Team.class, io.realm.TeamRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Photo.class, io.realm.PhotoRealmProxy.getExpectedObjectSchemaInfo());
        // The value is computed when the put runs, so each call to this method asks
        // RealmIntRealmProxy again for its expected schema, just as it does for every other proxy
        // listed here. No cached result is kept in this class between calls.
        map.put(RealmInt.class, io.realm.RealmIntRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Invite.class, io.realm.InviteRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Hall.class, io.realm.HallRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FavoriteSpeech.class, io.realm.FavoriteSpeechRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Speaker.class, io.realm.SpeakerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Survey.class, io.realm.SurveyRealmProxy.getExpectedObjectSchemaInfo());
        // Each key above is distinct, so the returned map has one entry per class put here, 49 in
        // total. If a key were ever put twice, HashMap would keep only the later value and the map
        // would be one entry short.
        return map;
    }

    /**
     * Asks the proxy for the given model class to check the class's table in sharedRealm, and
     * returns the ColumnInfo that the proxy builds. The allowExtraColumns flag is forwarded
     * unchanged. Apart from the inherited checkClass call and the class match, this method adds no
     * checks of its own, so every validation rule lives in the proxies.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Runs before any branch, so a class that the inherited check rejects never reaches a
        // proxy. The branches then call clazz.equals on the argument. If a null clazz ever got
        // past this check, it would raise NullPointerException at the first test.
        checkClass(clazz);

        // Class.equals compares exact classes. Only Sale.class matches this branch. A user
        // subclass of Sale, or SaleRealmProxy.class itself, is not equal to Sale.class, so either
        // one would fall through the whole chain to the else.
        if (clazz.equals(Sale.class)) {
            // Returns the proxy's result directly. There is no try/catch in this method, so any
            // exception thrown while the proxy checks the table reaches the caller unchanged.
            return io.realm.SaleRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return io.realm.ConsultationsResponseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(MapRecord.class)) {
            return io.realm.MapRecordRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Questionnaire.class)) {
            return io.realm.QuestionnaireRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ChatMessage.class)) {
            return io.realm.ChatMessageRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Tag.class)) {
            return io.realm.TagRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Meeting.class)) {
            return io.realm.MeetingRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Record.class)) {
            return io.realm.RecordRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Chat.class)) {
            return io.realm.ChatRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Reminder.class)) {
            return io.realm.ReminderRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(QuestQuestion.class)) {
            return io.realm.QuestQuestionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Partner.class)) {
            return io.realm.PartnerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(EventOptions.class)) {
            return io.realm.EventOptionsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SpeechAttachment.class)) {
            return io.realm.SpeechAttachmentRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FavoritePartner.class)) {
            return io.realm.FavoritePartnerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Entertainment.class)) {
            return io.realm.EntertainmentRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Answer.class)) {
            return io.realm.AnswerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Place.class)) {
            return io.realm.PlaceRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Map.class)) {
            // Map.class is the model class here, routed to MapRealmProxy. The parameter is typed
            // Class<? extends RealmModel>, so at compile time only a RealmModel class can be
            // passed in, never the collection interface.
            return io.realm.MapRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(UserSession.class)) {
            return io.realm.UserSessionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(User.class)) {
            // Matches only User.class itself. UserSession was tested two branches earlier, so a
            // UserSession argument has already returned before this test runs.
            return io.realm.UserRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Banner.class)) {
            return io.realm.BannerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(AdditionalField.class)) {
            return io.realm.AdditionalFieldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Purchase.class)) {
            return io.realm.PurchaseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return io.realm.EntertainmentRecordRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return io.realm.PurchaseDataResponseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            return io.realm.FavoriteSpeakerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Reference.class)) {
            return io.realm.ReferenceRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(News.class)) {
            return io.realm.NewsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Speech.class)) {
            return io.realm.SpeechRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Attendee.class)) {
            return io.realm.AttendeeRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Advert.class)) {
            return io.realm.AdvertRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Event.class)) {
            return io.realm.EventRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SpeechReadedQuestion.class)) {
            return io.realm.SpeechReadedQuestionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Result.class)) {
            return io.realm.ResultRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SpeechQuestion.class)) {
            return io.realm.SpeechQuestionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Section.class)) {
            return io.realm.SectionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SalesResponse.class)) {
            return io.realm.SalesResponseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return io.realm.ConsultationQuestionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(QuestDataResponse.class)) {
            return io.realm.QuestDataResponseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return io.realm.FavoriteAttendeeRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Team.class)) {
            return io.realm.TeamRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Photo.class)) {
            return io.realm.PhotoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Invite.class)) {
            return io.realm.InviteRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Hall.class)) {
            return io.realm.HallRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return io.realm.FavoriteSpeechRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Speaker.class)) {
            return io.realm.SpeakerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Survey.class)) {
            // This is the last branch, and Survey is also the last class added in the static
            // initializer. Because of that shared order, the chain and the set can be compared
            // line by line when a model is added or removed.
            return io.realm.SurveyRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            // Reached only when clazz equals none of the listed classes. The exception object
            // comes from the inherited getMissingProxyClassException and is thrown here, so this
            // path never returns a value.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the field-name list that the proxy for the class provides. This method passes the
     * proxy's list back as it is, without copying, filtering or sorting it.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // The guard runs first, so the chain below only sees classes that the inherited check
        // accepted. The methods that take a Class argument each run this guard themselves, so
        // callers need no particular order of calls among them. The object-taking methods further
        // down skip it and rely on their chain's else.
        checkClass(clazz);

        // Worked example: getFieldNames(News.class) fails the first 28 equals tests and matches at
        // the 29th, then returns NewsRealmProxy.getFieldNames(). The order is the same as in
        // validateTable and in the static set.
        if (clazz.equals(Sale.class)) {
            return io.realm.SaleRealmProxy.getFieldNames();
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return io.realm.ConsultationsResponseRealmProxy.getFieldNames();
        } else if (clazz.equals(MapRecord.class)) {
            return io.realm.MapRecordRealmProxy.getFieldNames();
        } else if (clazz.equals(Questionnaire.class)) {
            return io.realm.QuestionnaireRealmProxy.getFieldNames();
        } else if (clazz.equals(ChatMessage.class)) {
            return io.realm.ChatMessageRealmProxy.getFieldNames();
        } else if (clazz.equals(Tag.class)) {
            return io.realm.TagRealmProxy.getFieldNames();
        } else if (clazz.equals(Meeting.class)) {
            return io.realm.MeetingRealmProxy.getFieldNames();
        } else if (clazz.equals(Record.class)) {
            return io.realm.RecordRealmProxy.getFieldNames();
        } else if (clazz.equals(Chat.class)) {
            return io.realm.ChatRealmProxy.getFieldNames();
        } else if (clazz.equals(Reminder.class)) {
            return io.realm.ReminderRealmProxy.getFieldNames();
        } else if (clazz.equals(QuestQuestion.class)) {
            return io.realm.QuestQuestionRealmProxy.getFieldNames();
        } else if (clazz.equals(Partner.class)) {
            return io.realm.PartnerRealmProxy.getFieldNames();
        } else if (clazz.equals(EventOptions.class)) {
            return io.realm.EventOptionsRealmProxy.getFieldNames();
        } else if (clazz.equals(SpeechAttachment.class)) {
            return io.realm.SpeechAttachmentRealmProxy.getFieldNames();
        } else if (clazz.equals(FavoritePartner.class)) {
            return io.realm.FavoritePartnerRealmProxy.getFieldNames();
        } else if (clazz.equals(Entertainment.class)) {
            return io.realm.EntertainmentRealmProxy.getFieldNames();
        } else if (clazz.equals(Answer.class)) {
            return io.realm.AnswerRealmProxy.getFieldNames();
        } else if (clazz.equals(Place.class)) {
            return io.realm.PlaceRealmProxy.getFieldNames();
        } else if (clazz.equals(Map.class)) {
            // As in validateTable, Map.class here is the model class, and its field names come
            // from MapRealmProxy. The typed parameter keeps the collection interface out at
            // compile time.
            return io.realm.MapRealmProxy.getFieldNames();
        } else if (clazz.equals(UserSession.class)) {
            return io.realm.UserSessionRealmProxy.getFieldNames();
        } else if (clazz.equals(User.class)) {
            return io.realm.UserRealmProxy.getFieldNames();
        } else if (clazz.equals(Banner.class)) {
            return io.realm.BannerRealmProxy.getFieldNames();
        } else if (clazz.equals(AdditionalField.class)) {
            return io.realm.AdditionalFieldRealmProxy.getFieldNames();
        } else if (clazz.equals(Purchase.class)) {
            return io.realm.PurchaseRealmProxy.getFieldNames();
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return io.realm.EntertainmentRecordRealmProxy.getFieldNames();
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return io.realm.PurchaseDataResponseRealmProxy.getFieldNames();
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            return io.realm.FavoriteSpeakerRealmProxy.getFieldNames();
        } else if (clazz.equals(Reference.class)) {
            return io.realm.ReferenceRealmProxy.getFieldNames();
        } else if (clazz.equals(News.class)) {
            return io.realm.NewsRealmProxy.getFieldNames();
        } else if (clazz.equals(Speech.class)) {
            return io.realm.SpeechRealmProxy.getFieldNames();
        } else if (clazz.equals(Attendee.class)) {
            return io.realm.AttendeeRealmProxy.getFieldNames();
        } else if (clazz.equals(Advert.class)) {
            return io.realm.AdvertRealmProxy.getFieldNames();
        } else if (clazz.equals(Event.class)) {
            return io.realm.EventRealmProxy.getFieldNames();
        } else if (clazz.equals(SpeechReadedQuestion.class)) {
            return io.realm.SpeechReadedQuestionRealmProxy.getFieldNames();
        } else if (clazz.equals(Result.class)) {
            return io.realm.ResultRealmProxy.getFieldNames();
        } else if (clazz.equals(SpeechQuestion.class)) {
            return io.realm.SpeechQuestionRealmProxy.getFieldNames();
        } else if (clazz.equals(Section.class)) {
            return io.realm.SectionRealmProxy.getFieldNames();
        } else if (clazz.equals(SalesResponse.class)) {
            return io.realm.SalesResponseRealmProxy.getFieldNames();
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return io.realm.ConsultationQuestionRealmProxy.getFieldNames();
        } else if (clazz.equals(QuestDataResponse.class)) {
            return io.realm.QuestDataResponseRealmProxy.getFieldNames();
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return io.realm.FavoriteAttendeeRealmProxy.getFieldNames();
        } else if (clazz.equals(Team.class)) {
            return io.realm.TeamRealmProxy.getFieldNames();
        } else if (clazz.equals(Photo.class)) {
            return io.realm.PhotoRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.getFieldNames();
        } else if (clazz.equals(Invite.class)) {
            return io.realm.InviteRealmProxy.getFieldNames();
        } else if (clazz.equals(Hall.class)) {
            return io.realm.HallRealmProxy.getFieldNames();
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return io.realm.FavoriteSpeechRealmProxy.getFieldNames();
        } else if (clazz.equals(Speaker.class)) {
            return io.realm.SpeakerRealmProxy.getFieldNames();
        } else if (clazz.equals(Survey.class)) {
            // Last branch of this chain, for Survey. A model added to MODEL_CLASSES needs a
            // matching branch here, or its field names can only be reached through the exception
            // path.
            return io.realm.SurveyRealmProxy.getFieldNames();
        } else {
            // Thrown for a class that passed checkClass but has no branch in this chain. No
            // partial result is returned before the throw.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the table name that the class's proxy reports. The mapping from class to table is
     * owned by each proxy's static getTableName and is not computed or altered here.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // Same guard as in the methods above. It runs before the chain, so clazz.equals is never
        // reached by a class that the check rejects.
        checkClass(clazz);

        // Worked example: getTableName(Sale.class) matches the first test and returns
        // SaleRealmProxy.getTableName(). None of the other 48 branches is evaluated.
        if (clazz.equals(Sale.class)) {
            return io.realm.SaleRealmProxy.getTableName();
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return io.realm.ConsultationsResponseRealmProxy.getTableName();
        } else if (clazz.equals(MapRecord.class)) {
            return io.realm.MapRecordRealmProxy.getTableName();
        } else if (clazz.equals(Questionnaire.class)) {
            return io.realm.QuestionnaireRealmProxy.getTableName();
        } else if (clazz.equals(ChatMessage.class)) {
            return io.realm.ChatMessageRealmProxy.getTableName();
        } else if (clazz.equals(Tag.class)) {
            return io.realm.TagRealmProxy.getTableName();
        } else if (clazz.equals(Meeting.class)) {
            return io.realm.MeetingRealmProxy.getTableName();
        } else if (clazz.equals(Record.class)) {
            return io.realm.RecordRealmProxy.getTableName();
        } else if (clazz.equals(Chat.class)) {
            return io.realm.ChatRealmProxy.getTableName();
        } else if (clazz.equals(Reminder.class)) {
            return io.realm.ReminderRealmProxy.getTableName();
        } else if (clazz.equals(QuestQuestion.class)) {
            return io.realm.QuestQuestionRealmProxy.getTableName();
        } else if (clazz.equals(Partner.class)) {
            return io.realm.PartnerRealmProxy.getTableName();
        } else if (clazz.equals(EventOptions.class)) {
            return io.realm.EventOptionsRealmProxy.getTableName();
        } else if (clazz.equals(SpeechAttachment.class)) {
            return io.realm.SpeechAttachmentRealmProxy.getTableName();
        } else if (clazz.equals(FavoritePartner.class)) {
            return io.realm.FavoritePartnerRealmProxy.getTableName();
        } else if (clazz.equals(Entertainment.class)) {
            return io.realm.EntertainmentRealmProxy.getTableName();
        } else if (clazz.equals(Answer.class)) {
            return io.realm.AnswerRealmProxy.getTableName();
        } else if (clazz.equals(Place.class)) {
            return io.realm.PlaceRealmProxy.getTableName();
        } else if (clazz.equals(Map.class)) {
            return io.realm.MapRealmProxy.getTableName();
        } else if (clazz.equals(UserSession.class)) {
            return io.realm.UserSessionRealmProxy.getTableName();
        } else if (clazz.equals(User.class)) {
            return io.realm.UserRealmProxy.getTableName();
        } else if (clazz.equals(Banner.class)) {
            return io.realm.BannerRealmProxy.getTableName();
        } else if (clazz.equals(AdditionalField.class)) {
            return io.realm.AdditionalFieldRealmProxy.getTableName();
        } else if (clazz.equals(Purchase.class)) {
            return io.realm.PurchaseRealmProxy.getTableName();
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return io.realm.EntertainmentRecordRealmProxy.getTableName();
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return io.realm.PurchaseDataResponseRealmProxy.getTableName();
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            return io.realm.FavoriteSpeakerRealmProxy.getTableName();
        } else if (clazz.equals(Reference.class)) {
            return io.realm.ReferenceRealmProxy.getTableName();
        } else if (clazz.equals(News.class)) {
            // News is the 29th test in this chain, just as in getFieldNames. The chains share one
            // order, so the same class takes the same number of comparisons in every method.
            return io.realm.NewsRealmProxy.getTableName();
        } else if (clazz.equals(Speech.class)) {
            return io.realm.SpeechRealmProxy.getTableName();
        } else if (clazz.equals(Attendee.class)) {
            return io.realm.AttendeeRealmProxy.getTableName();
        } else if (clazz.equals(Advert.class)) {
            return io.realm.AdvertRealmProxy.getTableName();
        } else if (clazz.equals(Event.class)) {
            return io.realm.EventRealmProxy.getTableName();
        } else if (clazz.equals(SpeechReadedQuestion.class)) {
            return io.realm.SpeechReadedQuestionRealmProxy.getTableName();
        } else if (clazz.equals(Result.class)) {
            return io.realm.ResultRealmProxy.getTableName();
        } else if (clazz.equals(SpeechQuestion.class)) {
            return io.realm.SpeechQuestionRealmProxy.getTableName();
        } else if (clazz.equals(Section.class)) {
            return io.realm.SectionRealmProxy.getTableName();
        } else if (clazz.equals(SalesResponse.class)) {
            return io.realm.SalesResponseRealmProxy.getTableName();
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return io.realm.ConsultationQuestionRealmProxy.getTableName();
        } else if (clazz.equals(QuestDataResponse.class)) {
            return io.realm.QuestDataResponseRealmProxy.getTableName();
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return io.realm.FavoriteAttendeeRealmProxy.getTableName();
        } else if (clazz.equals(Team.class)) {
            return io.realm.TeamRealmProxy.getTableName();
        } else if (clazz.equals(Photo.class)) {
            return io.realm.PhotoRealmProxy.getTableName();
        } else if (clazz.equals(RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.getTableName();
        } else if (clazz.equals(Invite.class)) {
            return io.realm.InviteRealmProxy.getTableName();
        } else if (clazz.equals(Hall.class)) {
            return io.realm.HallRealmProxy.getTableName();
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return io.realm.FavoriteSpeechRealmProxy.getTableName();
        } else if (clazz.equals(Speaker.class)) {
            return io.realm.SpeakerRealmProxy.getTableName();
        } else if (clazz.equals(Survey.class)) {
            // Survey is checked last. If Survey.class is passed, all 48 earlier equals tests fail
            // before this branch matches.
            return io.realm.SurveyRealmProxy.getTableName();
        } else {
            // Reached for a class with no branch here. The exception is thrown after checkClass
            // has already run, so it covers classes the check accepts but this chain does not
            // list.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy object for a row. It fetches the context from BaseRealm.objectContext and
     * fills it with the realm, row, column info, default-value flag and excluded fields. It then
     * constructs the matching proxy with its no-argument constructor and clears the context in
     * finally. The constructors take no arguments, so none of these values is passed to them
     * directly. The context filled here is the only thing this method arranges for them before
     * construction.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is held in a local variable so that the set call before construction and the
        // clear call in finally act on the same object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try starts before the context is filled. The clear in finally therefore runs on
        // every exit from the method, including failures that happen during set or checkClass.
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. If it is some other type,
            // ClassCastException is thrown inside the try and the finally clear still runs. The
            // context is filled before checkClass, so a class rejected by the check leaves nothing
            // set behind.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // clazz is typed Class<E>, so the clazz.cast calls below both check the new proxy at
            // runtime and type it as E. Unlike copyOrUpdate and createDetachedCopy, this method
            // needs no unchecked (E) cast.
            checkClass(clazz);

            // Same chain order as the other methods. Each branch builds a fresh proxy instance, so
            // two calls for the same row return two distinct objects.
            if (clazz.equals(Sale.class)) {
                // clazz.cast checks at runtime that the new SaleRealmProxy is an instance of Sale.
                // The return happens inside the try, so the finally clear runs after the
                // constructor has finished and before the caller receives the object.
                return clazz.cast(new io.realm.SaleRealmProxy());
            } else if (clazz.equals(ConsultationsResponse.class)) {
                return clazz.cast(new io.realm.ConsultationsResponseRealmProxy());
            } else if (clazz.equals(MapRecord.class)) {
                return clazz.cast(new io.realm.MapRecordRealmProxy());
            } else if (clazz.equals(Questionnaire.class)) {
                return clazz.cast(new io.realm.QuestionnaireRealmProxy());
            } else if (clazz.equals(ChatMessage.class)) {
                return clazz.cast(new io.realm.ChatMessageRealmProxy());
            } else if (clazz.equals(Tag.class)) {
                return clazz.cast(new io.realm.TagRealmProxy());
            } else if (clazz.equals(Meeting.class)) {
                return clazz.cast(new io.realm.MeetingRealmProxy());
            } else if (clazz.equals(Record.class)) {
                return clazz.cast(new io.realm.RecordRealmProxy());
            } else if (clazz.equals(Chat.class)) {
                return clazz.cast(new io.realm.ChatRealmProxy());
            } else if (clazz.equals(Reminder.class)) {
                return clazz.cast(new io.realm.ReminderRealmProxy());
            } else if (clazz.equals(QuestQuestion.class)) {
                return clazz.cast(new io.realm.QuestQuestionRealmProxy());
            } else if (clazz.equals(Partner.class)) {
                return clazz.cast(new io.realm.PartnerRealmProxy());
            } else if (clazz.equals(EventOptions.class)) {
                return clazz.cast(new io.realm.EventOptionsRealmProxy());
            } else if (clazz.equals(SpeechAttachment.class)) {
                return clazz.cast(new io.realm.SpeechAttachmentRealmProxy());
            } else if (clazz.equals(FavoritePartner.class)) {
                return clazz.cast(new io.realm.FavoritePartnerRealmProxy());
            } else if (clazz.equals(Entertainment.class)) {
                return clazz.cast(new io.realm.EntertainmentRealmProxy());
            } else if (clazz.equals(Answer.class)) {
                return clazz.cast(new io.realm.AnswerRealmProxy());
            } else if (clazz.equals(Place.class)) {
                return clazz.cast(new io.realm.PlaceRealmProxy());
            } else if (clazz.equals(Map.class)) {
                // The proxy class is written with its full io.realm package name, like every proxy
                // reference in this file. The constructor runs while the context still holds the
                // values set above, just as for the other branches.
                return clazz.cast(new io.realm.MapRealmProxy());
            } else if (clazz.equals(UserSession.class)) {
                return clazz.cast(new io.realm.UserSessionRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new io.realm.UserRealmProxy());
            } else if (clazz.equals(Banner.class)) {
                return clazz.cast(new io.realm.BannerRealmProxy());
            } else if (clazz.equals(AdditionalField.class)) {
                return clazz.cast(new io.realm.AdditionalFieldRealmProxy());
            } else if (clazz.equals(Purchase.class)) {
                return clazz.cast(new io.realm.PurchaseRealmProxy());
            } else if (clazz.equals(EntertainmentRecord.class)) {
                return clazz.cast(new io.realm.EntertainmentRecordRealmProxy());
            } else if (clazz.equals(PurchaseDataResponse.class)) {
                return clazz.cast(new io.realm.PurchaseDataResponseRealmProxy());
            } else if (clazz.equals(FavoriteSpeaker.class)) {
                return clazz.cast(new io.realm.FavoriteSpeakerRealmProxy());
            } else if (clazz.equals(Reference.class)) {
                return clazz.cast(new io.realm.ReferenceRealmProxy());
            } else if (clazz.equals(News.class)) {
                return clazz.cast(new io.realm.NewsRealmProxy());
            } else if (clazz.equals(Speech.class)) {
                return clazz.cast(new io.realm.SpeechRealmProxy());
            } else if (clazz.equals(Attendee.class)) {
                return clazz.cast(new io.realm.AttendeeRealmProxy());
            } else if (clazz.equals(Advert.class)) {
                return clazz.cast(new io.realm.AdvertRealmProxy());
            } else if (clazz.equals(Event.class)) {
                return clazz.cast(new io.realm.EventRealmProxy());
            } else if (clazz.equals(SpeechReadedQuestion.class)) {
                return clazz.cast(new io.realm.SpeechReadedQuestionRealmProxy());
            } else if (clazz.equals(Result.class)) {
                return clazz.cast(new io.realm.ResultRealmProxy());
            } else if (clazz.equals(SpeechQuestion.class)) {
                return clazz.cast(new io.realm.SpeechQuestionRealmProxy());
            } else if (clazz.equals(Section.class)) {
                return clazz.cast(new io.realm.SectionRealmProxy());
            } else if (clazz.equals(SalesResponse.class)) {
                return clazz.cast(new io.realm.SalesResponseRealmProxy());
            } else if (clazz.equals(ConsultationQuestion.class)) {
                return clazz.cast(new io.realm.ConsultationQuestionRealmProxy());
            } else if (clazz.equals(QuestDataResponse.class)) {
                return clazz.cast(new io.realm.QuestDataResponseRealmProxy());
            } else if (clazz.equals(FavoriteAttendee.class)) {
                return clazz.cast(new io.realm.FavoriteAttendeeRealmProxy());
            } else if (clazz.equals(Team.class)) {
                return clazz.cast(new io.realm.TeamRealmProxy());
            } else if (clazz.equals(Photo.class)) {
                return clazz.cast(new io.realm.PhotoRealmProxy());
            } else if (clazz.equals(RealmInt.class)) {
                return clazz.cast(new io.realm.RealmIntRealmProxy());
            } else if (clazz.equals(Invite.class)) {
                return clazz.cast(new io.realm.InviteRealmProxy());
            } else if (clazz.equals(Hall.class)) {
                return clazz.cast(new io.realm.HallRealmProxy());
            } else if (clazz.equals(FavoriteSpeech.class)) {
                return clazz.cast(new io.realm.FavoriteSpeechRealmProxy());
            } else if (clazz.equals(Speaker.class)) {
                return clazz.cast(new io.realm.SpeakerRealmProxy());
            } else if (clazz.equals(Survey.class)) {
                // Survey is the last class that can be constructed here. A class listed in
                // MODEL_CLASSES but missing from this chain would pass checkClass and still end in
                // the else below.
                return clazz.cast(new io.realm.SurveyRealmProxy());
            } else {
                // The thrown exception also passes through finally, so the context is cleared
                // before the exception reaches the caller.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clears the context on every path out of the try: a normal return, a failed cast of
            // baseRealm, a failing checkClass, or the unmatched-class exception. Without this
            // call, the values set for this row would remain in the context after the method
            // returns.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call and allocates nothing. Results from separate
     * calls are therefore the same object, and they compare equal by identity.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The returned view rejects modification, so a caller cannot add a class here to make the
        // branch chains accept it.
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates an existing row when update is true, by passing it to the
     * proxy for its model class. cache maps RealmModel objects to RealmObjectProxy objects and is
     * passed down unchanged. The caller owns it and can reuse one map across several calls. This
     * method calls no checkClass, so unknown classes are rejected only by the chain's else.
     */
    @SuppressWarnings({"cast", "unchecked"})
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmModel, RealmObjectProxy> cache) {
        // An object that implements RealmObjectProxy is an instance of a generated proxy subclass,
        // so its superclass is the model class. Any other object's own class is used as it is.
        // Worked example: a SpeechRealmProxy instance resolves to Speech.class, and a plain new
        // Speech() resolves to Speech.class too. A null obj throws NullPointerException at the
        // instanceof-guarded getClass call, since nothing checks for null before it.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // There is no checkClass here. A class outside the chain falls to the final else,
        // including a user subclass of a model that is not a proxy. Worked example: an unmanaged
        // instance of a class extending Sale resolves to that subclass, which equals none of the
        // listed classes.
        if (clazz.equals(Sale.class)) {
            // clazz is typed Class<?>, so clazz.cast returns Object and the extra (E) cast is
            // required. That is why the method suppresses unchecked warnings. clazz.cast still
            // checks at runtime that the proxy's result is a Sale.
            return (E) clazz.cast(io.realm.SaleRealmProxy.copyOrUpdate(realm, (Sale) obj, update, cache));
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return (E) clazz.cast(io.realm.ConsultationsResponseRealmProxy.copyOrUpdate(realm, (ConsultationsResponse) obj, update, cache));
        } else if (clazz.equals(MapRecord.class)) {
            return (E) clazz.cast(io.realm.MapRecordRealmProxy.copyOrUpdate(realm, (MapRecord) obj, update, cache));
        } else if (clazz.equals(Questionnaire.class)) {
            return (E) clazz.cast(io.realm.QuestionnaireRealmProxy.copyOrUpdate(realm, (Questionnaire) obj, update, cache));
        } else if (clazz.equals(ChatMessage.class)) {
            return (E) clazz.cast(io.realm.ChatMessageRealmProxy.copyOrUpdate(realm, (ChatMessage) obj, update, cache));
        } else if (clazz.equals(Tag.class)) {
            return (E) clazz.cast(io.realm.TagRealmProxy.copyOrUpdate(realm, (Tag) obj, update, cache));
        } else if (clazz.equals(Meeting.class)) {
            return (E) clazz.cast(io.realm.MeetingRealmProxy.copyOrUpdate(realm, (Meeting) obj, update, cache));
        } else if (clazz.equals(Record.class)) {
            return (E) clazz.cast(io.realm.RecordRealmProxy.copyOrUpdate(realm, (Record) obj, update, cache));
        } else if (clazz.equals(Chat.class)) {
            return (E) clazz.cast(io.realm.ChatRealmProxy.copyOrUpdate(realm, (Chat) obj, update, cache));
        } else if (clazz.equals(Reminder.class)) {
            return (E) clazz.cast(io.realm.ReminderRealmProxy.copyOrUpdate(realm, (Reminder) obj, update, cache));
        } else if (clazz.equals(QuestQuestion.class)) {
            return (E) clazz.cast(io.realm.QuestQuestionRealmProxy.copyOrUpdate(realm, (QuestQuestion) obj, update, cache));
        } else if (clazz.equals(Partner.class)) {
            return (E) clazz.cast(io.realm.PartnerRealmProxy.copyOrUpdate(realm, (Partner) obj, update, cache));
        } else if (clazz.equals(EventOptions.class)) {
            return (E) clazz.cast(io.realm.EventOptionsRealmProxy.copyOrUpdate(realm, (EventOptions) obj, update, cache));
        } else if (clazz.equals(SpeechAttachment.class)) {
            return (E) clazz.cast(io.realm.SpeechAttachmentRealmProxy.copyOrUpdate(realm, (SpeechAttachment) obj, update, cache));
        } else if (clazz.equals(FavoritePartner.class)) {
            return (E) clazz.cast(io.realm.FavoritePartnerRealmProxy.copyOrUpdate(realm, (FavoritePartner) obj, update, cache));
        } else if (clazz.equals(Entertainment.class)) {
            return (E) clazz.cast(io.realm.EntertainmentRealmProxy.copyOrUpdate(realm, (Entertainment) obj, update, cache));
        } else if (clazz.equals(Answer.class)) {
            return (E) clazz.cast(io.realm.AnswerRealmProxy.copyOrUpdate(realm, (Answer) obj, update, cache));
        } else if (clazz.equals(Place.class)) {
            return (E) clazz.cast(io.realm.PlaceRealmProxy.copyOrUpdate(realm, (Place) obj, update, cache));
        } else if (clazz.equals(Map.class)) {
            // (Map) obj is a cast to the model class. It cannot fail here: either obj's own class
            // equals Map.class, or obj is a proxy whose superclass is Map.class, so obj is a Map
            // in both cases.
            return (E) clazz.cast(io.realm.MapRealmProxy.copyOrUpdate(realm, (Map) obj, update, cache));
        } else if (clazz.equals(UserSession.class)) {
            return (E) clazz.cast(io.realm.UserSessionRealmProxy.copyOrUpdate(realm, (UserSession) obj, update, cache));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(io.realm.UserRealmProxy.copyOrUpdate(realm, (User) obj, update, cache));
        } else if (clazz.equals(Banner.class)) {
            return (E) clazz.cast(io.realm.BannerRealmProxy.copyOrUpdate(realm, (Banner) obj, update, cache));
        } else if (clazz.equals(AdditionalField.class)) {
            return (E) clazz.cast(io.realm.AdditionalFieldRealmProxy.copyOrUpdate(realm, (AdditionalField) obj, update, cache));
        } else if (clazz.equals(Purchase.class)) {
            return (E) clazz.cast(io.realm.PurchaseRealmProxy.copyOrUpdate(realm, (Purchase) obj, update, cache));
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return (E) clazz.cast(io.realm.EntertainmentRecordRealmProxy.copyOrUpdate(realm, (EntertainmentRecord) obj, update, cache));
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return (E) clazz.cast(io.realm.PurchaseDataResponseRealmProxy.copyOrUpdate(realm, (PurchaseDataResponse) obj, update, cache));
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            return (E) clazz.cast(io.realm.FavoriteSpeakerRealmProxy.copyOrUpdate(realm, (FavoriteSpeaker) obj, update, cache));
        } else if (clazz.equals(Reference.class)) {
            return (E) clazz.cast(io.realm.ReferenceRealmProxy.copyOrUpdate(realm, (Reference) obj, update, cache));
        } else if (clazz.equals(News.class)) {
            return (E) clazz.cast(io.realm.NewsRealmProxy.copyOrUpdate(realm, (News) obj, update, cache));
        } else if (clazz.equals(Speech.class)) {
            // Speech is the 30th test. A Speech argument passes this branch only after the 29
            // earlier tests fail, including the News test just before it.
            return (E) clazz.cast(io.realm.SpeechRealmProxy.copyOrUpdate(realm, (Speech) obj, update, cache));
        } else if (clazz.equals(Attendee.class)) {
            return (E) clazz.cast(io.realm.AttendeeRealmProxy.copyOrUpdate(realm, (Attendee) obj, update, cache));
        } else if (clazz.equals(Advert.class)) {
            return (E) clazz.cast(io.realm.AdvertRealmProxy.copyOrUpdate(realm, (Advert) obj, update, cache));
        } else if (clazz.equals(Event.class)) {
            return (E) clazz.cast(io.realm.EventRealmProxy.copyOrUpdate(realm, (Event) obj, update, cache));
        } else if (clazz.equals(SpeechReadedQuestion.class)) {
            return (E) clazz.cast(io.realm.SpeechReadedQuestionRealmProxy.copyOrUpdate(realm, (SpeechReadedQuestion) obj, update, cache));
        } else if (clazz.equals(Result.class)) {
            return (E) clazz.cast(io.realm.ResultRealmProxy.copyOrUpdate(realm, (Result) obj, update, cache));
        } else if (clazz.equals(SpeechQuestion.class)) {
            return (E) clazz.cast(io.realm.SpeechQuestionRealmProxy.copyOrUpdate(realm, (SpeechQuestion) obj, update, cache));
        } else if (clazz.equals(Section.class)) {
            return (E) clazz.cast(io.realm.SectionRealmProxy.copyOrUpdate(realm, (Section) obj, update, cache));
        } else if (clazz.equals(SalesResponse.class)) {
            return (E) clazz.cast(io.realm.SalesResponseRealmProxy.copyOrUpdate(realm, (SalesResponse) obj, update, cache));
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return (E) clazz.cast(io.realm.ConsultationQuestionRealmProxy.copyOrUpdate(realm, (ConsultationQuestion) obj, update, cache));
        } else if (clazz.equals(QuestDataResponse.class)) {
            return (E) clazz.cast(io.realm.QuestDataResponseRealmProxy.copyOrUpdate(realm, (QuestDataResponse) obj, update, cache));
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return (E) clazz.cast(io.realm.FavoriteAttendeeRealmProxy.copyOrUpdate(realm, (FavoriteAttendee) obj, update, cache));
        } else if (clazz.equals(Team.class)) {
            return (E) clazz.cast(io.realm.TeamRealmProxy.copyOrUpdate(realm, (Team) obj, update, cache));
        } else if (clazz.equals(Photo.class)) {
            return (E) clazz.cast(io.realm.PhotoRealmProxy.copyOrUpdate(realm, (Photo) obj, update, cache));
        } else if (clazz.equals(RealmInt.class)) {
            return (E) clazz.cast(io.realm.RealmIntRealmProxy.copyOrUpdate(realm, (RealmInt) obj, update, cache));
        } else if (clazz.equals(Invite.class)) {
            return (E) clazz.cast(io.realm.InviteRealmProxy.copyOrUpdate(realm, (Invite) obj, update, cache));
        } else if (clazz.equals(Hall.class)) {
            return (E) clazz.cast(io.realm.HallRealmProxy.copyOrUpdate(realm, (Hall) obj, update, cache));
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return (E) clazz.cast(io.realm.FavoriteSpeechRealmProxy.copyOrUpdate(realm, (FavoriteSpeech) obj, update, cache));
        } else if (clazz.equals(Speaker.class)) {
            return (E) clazz.cast(io.realm.SpeakerRealmProxy.copyOrUpdate(realm, (Speaker) obj, update, cache));
        } else if (clazz.equals(Survey.class)) {
            // Last branch. The cast to Survey is safe for the same reason as the other casts: the
            // class test just above has established it.
            return (E) clazz.cast(io.realm.SurveyRealmProxy.copyOrUpdate(realm, (Survey) obj, update, cache));
        } else {
            // Reached by any object whose resolved class is not listed, including a null-free
            // object of a non-model class that still implements RealmModel. Nothing has been
            // copied by the time this throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into realm through the static insert of its model's proxy, returning
     * nothing. The cache is a map from RealmModel to Long that is passed through untouched here.
     * Its contents are managed wholly by the proxies and the caller who created it.
     */
    @Override
    public void insert(Realm realm, RealmModel object, java.util.Map<RealmModel, Long> cache) {
        // Resolves the class in the same way as copyOrUpdate: the superclass for a proxy instance,
        // the runtime class otherwise. An already-managed SaleRealmProxy is therefore routed to
        // SaleRealmProxy.insert just like an unmanaged Sale, and that proxy method decides how to
        // treat it.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Worked example: insert(realm, new Sale(), cache) resolves Sale.class, matches the first
        // test and calls SaleRealmProxy.insert with the same realm and cache.
        if (clazz.equals(Sale.class)) {
            // The cast to Sale cannot fail, because the class test just above has established it.
            // The call's outcome is whatever the proxy does, and any exception it throws reaches
            // the caller unchanged.
            io.realm.SaleRealmProxy.insert(realm, (Sale) object, cache);
        } else if (clazz.equals(ConsultationsResponse.class)) {
            io.realm.ConsultationsResponseRealmProxy.insert(realm, (ConsultationsResponse) object, cache);
        } else if (clazz.equals(MapRecord.class)) {
            io.realm.MapRecordRealmProxy.insert(realm, (MapRecord) object, cache);
        } else if (clazz.equals(Questionnaire.class)) {
            io.realm.QuestionnaireRealmProxy.insert(realm, (Questionnaire) object, cache);
        } else if (clazz.equals(ChatMessage.class)) {
            io.realm.ChatMessageRealmProxy.insert(realm, (ChatMessage) object, cache);
        } else if (clazz.equals(Tag.class)) {
            io.realm.TagRealmProxy.insert(realm, (Tag) object, cache);
        } else if (clazz.equals(Meeting.class)) {
            io.realm.MeetingRealmProxy.insert(realm, (Meeting) object, cache);
        } else if (clazz.equals(Record.class)) {
            io.realm.RecordRealmProxy.insert(realm, (Record) object, cache);
        } else if (clazz.equals(Chat.class)) {
            io.realm.ChatRealmProxy.insert(realm, (Chat) object, cache);
        } else if (clazz.equals(Reminder.class)) {
            io.realm.ReminderRealmProxy.insert(realm, (Reminder) object, cache);
        } else if (clazz.equals(QuestQuestion.class)) {
            io.realm.QuestQuestionRealmProxy.insert(realm, (QuestQuestion) object, cache);
        } else if (clazz.equals(Partner.class)) {
            io.realm.PartnerRealmProxy.insert(realm, (Partner) object, cache);
        } else if (clazz.equals(EventOptions.class)) {
            io.realm.EventOptionsRealmProxy.insert(realm, (EventOptions) object, cache);
        } else if (clazz.equals(SpeechAttachment.class)) {
            io.realm.SpeechAttachmentRealmProxy.insert(realm, (SpeechAttachment) object, cache);
        } else if (clazz.equals(FavoritePartner.class)) {
            io.realm.FavoritePartnerRealmProxy.insert(realm, (FavoritePartner) object, cache);
        } else if (clazz.equals(Entertainment.class)) {
            io.realm.EntertainmentRealmProxy.insert(realm, (Entertainment) object, cache);
        } else if (clazz.equals(Answer.class)) {
            io.realm.AnswerRealmProxy.insert(realm, (Answer) object, cache);
        } else if (clazz.equals(Place.class)) {
            io.realm.PlaceRealmProxy.insert(realm, (Place) object, cache);
        } else if (clazz.equals(Map.class)) {
            // Routes the model class Map to MapRealmProxy.insert. The object's static type in the
            // cast is the model class, not the collection interface.
            io.realm.MapRealmProxy.insert(realm, (Map) object, cache);
        } else if (clazz.equals(UserSession.class)) {
            io.realm.UserSessionRealmProxy.insert(realm, (UserSession) object, cache);
        } else if (clazz.equals(User.class)) {
            io.realm.UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(Banner.class)) {
            io.realm.BannerRealmProxy.insert(realm, (Banner) object, cache);
        } else if (clazz.equals(AdditionalField.class)) {
            io.realm.AdditionalFieldRealmProxy.insert(realm, (AdditionalField) object, cache);
        } else if (clazz.equals(Purchase.class)) {
            io.realm.PurchaseRealmProxy.insert(realm, (Purchase) object, cache);
        } else if (clazz.equals(EntertainmentRecord.class)) {
            io.realm.EntertainmentRecordRealmProxy.insert(realm, (EntertainmentRecord) object, cache);
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            io.realm.PurchaseDataResponseRealmProxy.insert(realm, (PurchaseDataResponse) object, cache);
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            io.realm.FavoriteSpeakerRealmProxy.insert(realm, (FavoriteSpeaker) object, cache);
        } else if (clazz.equals(Reference.class)) {
            io.realm.ReferenceRealmProxy.insert(realm, (Reference) object, cache);
        } else if (clazz.equals(News.class)) {
            io.realm.NewsRealmProxy.insert(realm, (News) object, cache);
        } else if (clazz.equals(Speech.class)) {
            // Speech objects reach SpeechRealmProxy.insert after 29 failed tests. Equality is
            // exact, so SpeechQuestion and SpeechReadedQuestion objects are not caught here and
            // continue to their own branches further down.
            io.realm.SpeechRealmProxy.insert(realm, (Speech) object, cache);
        } else if (clazz.equals(Attendee.class)) {
            io.realm.AttendeeRealmProxy.insert(realm, (Attendee) object, cache);
        } else if (clazz.equals(Advert.class)) {
            io.realm.AdvertRealmProxy.insert(realm, (Advert) object, cache);
        } else if (clazz.equals(Event.class)) {
            io.realm.EventRealmProxy.insert(realm, (Event) object, cache);
        } else if (clazz.equals(SpeechReadedQuestion.class)) {
            io.realm.SpeechReadedQuestionRealmProxy.insert(realm, (SpeechReadedQuestion) object, cache);
        } else if (clazz.equals(Result.class)) {
            io.realm.ResultRealmProxy.insert(realm, (Result) object, cache);
        } else if (clazz.equals(SpeechQuestion.class)) {
            io.realm.SpeechQuestionRealmProxy.insert(realm, (SpeechQuestion) object, cache);
        } else if (clazz.equals(Section.class)) {
            io.realm.SectionRealmProxy.insert(realm, (Section) object, cache);
        } else if (clazz.equals(SalesResponse.class)) {
            io.realm.SalesResponseRealmProxy.insert(realm, (SalesResponse) object, cache);
        } else if (clazz.equals(ConsultationQuestion.class)) {
            io.realm.ConsultationQuestionRealmProxy.insert(realm, (ConsultationQuestion) object, cache);
        } else if (clazz.equals(QuestDataResponse.class)) {
            io.realm.QuestDataResponseRealmProxy.insert(realm, (QuestDataResponse) object, cache);
        } else if (clazz.equals(FavoriteAttendee.class)) {
            io.realm.FavoriteAttendeeRealmProxy.insert(realm, (FavoriteAttendee) object, cache);
        } else if (clazz.equals(Team.class)) {
            io.realm.TeamRealmProxy.insert(realm, (Team) object, cache);
        } else if (clazz.equals(Photo.class)) {
            io.realm.PhotoRealmProxy.insert(realm, (Photo) object, cache);
        } else if (clazz.equals(RealmInt.class)) {
            io.realm.RealmIntRealmProxy.insert(realm, (RealmInt) object, cache);
        } else if (clazz.equals(Invite.class)) {
            io.realm.InviteRealmProxy.insert(realm, (Invite) object, cache);
        } else if (clazz.equals(Hall.class)) {
            io.realm.HallRealmProxy.insert(realm, (Hall) object, cache);
        } else if (clazz.equals(FavoriteSpeech.class)) {
            io.realm.FavoriteSpeechRealmProxy.insert(realm, (FavoriteSpeech) object, cache);
        } else if (clazz.equals(Speaker.class)) {
            io.realm.SpeakerRealmProxy.insert(realm, (Speaker) object, cache);
        } else if (clazz.equals(Survey.class)) {
            io.realm.SurveyRealmProxy.insert(realm, (Survey) object, cache);
        } else {
            // Thrown for an object whose resolved class has no branch. Nothing is written for it
            // before the throw.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert for a collection of objects of one model class, done in two phases. Only the
     * first element is inspected: it is inserted alone through the single-object proxy method. If
     * more elements remain, that same proxy's iterator-taking insert receives the iterator,
     * already advanced past the first element, together with the same cache. This method does not
     * check the classes of the later elements; they all go to the proxy chosen by the first.
     */
    @SuppressWarnings("cast")
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases. If a second objects.iterator() were used instead, the
        // iterator-taking insert would start again at the first element, which phase one has
        // already written.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if but only read inside it. For an empty collection it stays null
        // and is never used.
        RealmModel object = null;
        // A single cache is created per call and shared by both phases. Its initial capacity is
        // the collection size: for example, 200 objects give new HashMap(200).
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection the whole body is skipped: nothing is written and no exception
        // is thrown, even though the cache has already been allocated with capacity 0. A null
        // collection fails earlier, at objects.iterator().
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // The class is decided from the first element alone. For example, if the collection
            // starts with a Speech, every remaining element is handed to SpeechRealmProxy in phase
            // two.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // Phase one. The first element, already taken from the iterator by next(), is inserted
            // here with the single-object method and the shared cache.
            if (clazz.equals(Sale.class)) {
                // Calls the same single-object proxy method that the standalone insert uses. A
                // one-element collection is therefore written exactly as a direct insert of that
                // object would be, apart from the cache being new.
                io.realm.SaleRealmProxy.insert(realm, (Sale) object, cache);
            } else if (clazz.equals(ConsultationsResponse.class)) {
                io.realm.ConsultationsResponseRealmProxy.insert(realm, (ConsultationsResponse) object, cache);
            } else if (clazz.equals(MapRecord.class)) {
                io.realm.MapRecordRealmProxy.insert(realm, (MapRecord) object, cache);
            } else if (clazz.equals(Questionnaire.class)) {
                io.realm.QuestionnaireRealmProxy.insert(realm, (Questionnaire) object, cache);
            } else if (clazz.equals(ChatMessage.class)) {
                io.realm.ChatMessageRealmProxy.insert(realm, (ChatMessage) object, cache);
            } else if (clazz.equals(Tag.class)) {
                io.realm.TagRealmProxy.insert(realm, (Tag) object, cache);
            } else if (clazz.equals(Meeting.class)) {
                io.realm.MeetingRealmProxy.insert(realm, (Meeting) object, cache);
            } else if (clazz.equals(Record.class)) {
                io.realm.RecordRealmProxy.insert(realm, (Record) object, cache);
            } else if (clazz.equals(Chat.class)) {
                io.realm.ChatRealmProxy.insert(realm, (Chat) object, cache);
            } else if (clazz.equals(Reminder.class)) {
                io.realm.ReminderRealmProxy.insert(realm, (Reminder) object, cache);
            } else if (clazz.equals(QuestQuestion.class)) {
                io.realm.QuestQuestionRealmProxy.insert(realm, (QuestQuestion) object, cache);
            } else if (clazz.equals(Partner.class)) {
                io.realm.PartnerRealmProxy.insert(realm, (Partner) object, cache);
            } else if (clazz.equals(EventOptions.class)) {
                io.realm.EventOptionsRealmProxy.insert(realm, (EventOptions) object, cache);
            } else if (clazz.equals(SpeechAttachment.class)) {
                io.realm.SpeechAttachmentRealmProxy.insert(realm, (SpeechAttachment) object, cache);
            } else if (clazz.equals(FavoritePartner.class)) {
                io.realm.FavoritePartnerRealmProxy.insert(realm, (FavoritePartner) object, cache);
            } else if (clazz.equals(Entertainment.class)) {
                io.realm.EntertainmentRealmProxy.insert(realm, (Entertainment) object, cache);
            } else if (clazz.equals(Answer.class)) {
                io.realm.AnswerRealmProxy.insert(realm, (Answer) object, cache);
            } else if (clazz.equals(Place.class)) {
                io.realm.PlaceRealmProxy.insert(realm, (Place) object, cache);
            } else if (clazz.equals(Map.class)) {
                // Phase one for the model class Map, routed to MapRealmProxy's single-object
                // insert.
                io.realm.MapRealmProxy.insert(realm, (Map) object, cache);
            } else if (clazz.equals(UserSession.class)) {
                io.realm.UserSessionRealmProxy.insert(realm, (UserSession) object, cache);
            } else if (clazz.equals(User.class)) {
                io.realm.UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(Banner.class)) {
                io.realm.BannerRealmProxy.insert(realm, (Banner) object, cache);
            } else if (clazz.equals(AdditionalField.class)) {
                io.realm.AdditionalFieldRealmProxy.insert(realm, (AdditionalField) object, cache);
            } else if (clazz.equals(Purchase.class)) {
                io.realm.PurchaseRealmProxy.insert(realm, (Purchase) object, cache);
            } else if (clazz.equals(EntertainmentRecord.class)) {
                io.realm.EntertainmentRecordRealmProxy.insert(realm, (EntertainmentRecord) object, cache);
            } else if (clazz.equals(PurchaseDataResponse.class)) {
                io.realm.PurchaseDataResponseRealmProxy.insert(realm, (PurchaseDataResponse) object, cache);
            } else if (clazz.equals(FavoriteSpeaker.class)) {
                io.realm.FavoriteSpeakerRealmProxy.insert(realm, (FavoriteSpeaker) object, cache);
            } else if (clazz.equals(Reference.class)) {
                io.realm.ReferenceRealmProxy.insert(realm, (Reference) object, cache);
            } else if (clazz.equals(News.class)) {
                io.realm.NewsRealmProxy.insert(realm, (News) object, cache);
            } else if (clazz.equals(Speech.class)) {
                io.realm.SpeechRealmProxy.insert(realm, (Speech) object, cache);
            } else if (clazz.equals(Attendee.class)) {
                io.realm.AttendeeRealmProxy.insert(realm, (Attendee) object, cache);
            } else if (clazz.equals(Advert.class)) {
                io.realm.AdvertRealmProxy.insert(realm, (Advert) object, cache);
            } else if (clazz.equals(Event.class)) {
                io.realm.EventRealmProxy.insert(realm, (Event) object, cache);
            } else if (clazz.equals(SpeechReadedQuestion.class)) {
                io.realm.SpeechReadedQuestionRealmProxy.insert(realm, (SpeechReadedQuestion) object, cache);
            } else if (clazz.equals(Result.class)) {
                io.realm.ResultRealmProxy.insert(realm, (Result) object, cache);
            } else if (clazz.equals(SpeechQuestion.class)) {
                io.realm.SpeechQuestionRealmProxy.insert(realm, (SpeechQuestion) object, cache);
            } else if (clazz.equals(Section.class)) {
                io.realm.SectionRealmProxy.insert(realm, (Section) object, cache);
            } else if (clazz.equals(SalesResponse.class)) {
                io.realm.SalesResponseRealmProxy.insert(realm, (SalesResponse) object, cache);
            } else if (clazz.equals(ConsultationQuestion.class)) {
                io.realm.ConsultationQuestionRealmProxy.insert(realm, (ConsultationQuestion) object, cache);
            } else if (clazz.equals(QuestDataResponse.class)) {
                io.realm.QuestDataResponseRealmProxy.insert(realm, (QuestDataResponse) object, cache);
            } else if (clazz.equals(FavoriteAttendee.class)) {
                io.realm.FavoriteAttendeeRealmProxy.insert(realm, (FavoriteAttendee) object, cache);
            } else if (clazz.equals(Team.class)) {
                io.realm.TeamRealmProxy.insert(realm, (Team) object, cache);
            } else if (clazz.equals(Photo.class)) {
                io.realm.PhotoRealmProxy.insert(realm, (Photo) object, cache);
            } else if (clazz.equals(RealmInt.class)) {
                io.realm.RealmIntRealmProxy.insert(realm, (RealmInt) object, cache);
            } else if (clazz.equals(Invite.class)) {
                io.realm.InviteRealmProxy.insert(realm, (Invite) object, cache);
            } else if (clazz.equals(Hall.class)) {
                io.realm.HallRealmProxy.insert(realm, (Hall) object, cache);
            } else if (clazz.equals(FavoriteSpeech.class)) {
                io.realm.FavoriteSpeechRealmProxy.insert(realm, (FavoriteSpeech) object, cache);
            } else if (clazz.equals(Speaker.class)) {
                io.realm.SpeakerRealmProxy.insert(realm, (Speaker) object, cache);
            } else if (clazz.equals(Survey.class)) {
                io.realm.SurveyRealmProxy.insert(realm, (Survey) object, cache);
            } else {
                // When the first element's class is not listed, this throws before phase two, so
                // no later element is touched by this method.
                throw getMissingProxyClassException(clazz);
            }
            // Phase two runs only when at least one element remains. Worked example: for five Hall
            // objects, HallRealmProxy.insert(realm, hall, cache) writes the first and
            // HallRealmProxy.insert(realm, iterator, cache) gets the other four. For a one-element
            // collection this test is false and only phase one runs.
            if (iterator.hasNext()) {
                // The chain is repeated here because the iterator-taking overloads are different
                // static methods on each proxy. clazz has not changed and phase one did not throw,
                // so this chain takes the branch with the same class as phase one.
                if (clazz.equals(Sale.class)) {
                    // Hands the proxy the iterator itself, not a list, so the proxy consumes the
                    // remaining elements directly. After this call the iterator's position is
                    // wherever the proxy leaves it.
                    io.realm.SaleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConsultationsResponse.class)) {
                    io.realm.ConsultationsResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MapRecord.class)) {
                    io.realm.MapRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Questionnaire.class)) {
                    io.realm.QuestionnaireRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChatMessage.class)) {
                    io.realm.ChatMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Tag.class)) {
                    io.realm.TagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Meeting.class)) {
                    io.realm.MeetingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Record.class)) {
                    io.realm.RecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Chat.class)) {
                    io.realm.ChatRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Reminder.class)) {
                    io.realm.ReminderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuestQuestion.class)) {
                    io.realm.QuestQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Partner.class)) {
                    io.realm.PartnerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EventOptions.class)) {
                    io.realm.EventOptionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SpeechAttachment.class)) {
                    io.realm.SpeechAttachmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavoritePartner.class)) {
                    io.realm.FavoritePartnerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Entertainment.class)) {
                    io.realm.EntertainmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Answer.class)) {
                    io.realm.AnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Place.class)) {
                    io.realm.PlaceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Map.class)) {
                    // Phase two for Map: the rest of the iterator goes to MapRealmProxy's iterator
                    // overload with the same cache that phase one filled.
                    io.realm.MapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserSession.class)) {
                    io.realm.UserSessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    io.realm.UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Banner.class)) {
                    io.realm.BannerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AdditionalField.class)) {
                    io.realm.AdditionalFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Purchase.class)) {
                    io.realm.PurchaseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EntertainmentRecord.class)) {
                    io.realm.EntertainmentRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PurchaseDataResponse.class)) {
                    io.realm.PurchaseDataResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavoriteSpeaker.class)) {
                    io.realm.FavoriteSpeakerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Reference.class)) {
                    io.realm.ReferenceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(News.class)) {
                    io.realm.NewsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Speech.class)) {
                    io.realm.SpeechRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Attendee.class)) {
                    io.realm.AttendeeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Advert.class)) {
                    io.realm.AdvertRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Event.class)) {
                    io.realm.EventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SpeechReadedQuestion.class)) {
                    io.realm.SpeechReadedQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Result.class)) {
                    io.realm.ResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SpeechQuestion.class)) {
                    io.realm.SpeechQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Section.class)) {
                    io.realm.SectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SalesResponse.class)) {
                    io.realm.SalesResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConsultationQuestion.class)) {
                    io.realm.ConsultationQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuestDataResponse.class)) {
                    io.realm.QuestDataResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavoriteAttendee.class)) {
                    io.realm.FavoriteAttendeeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Team.class)) {
                    io.realm.TeamRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Photo.class)) {
                    io.realm.PhotoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmInt.class)) {
                    io.realm.RealmIntRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Invite.class)) {
                    io.realm.InviteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Hall.class)) {
                    io.realm.HallRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavoriteSpeech.class)) {
                    io.realm.FavoriteSpeechRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Speaker.class)) {
                    io.realm.SpeakerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Survey.class)) {
                    io.realm.SurveyRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Phase one has already thrown for any class missing from its chain, and both
                    // chains test the same classes. An unlisted class therefore cannot get this
                    // far.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it calls each proxy's insertOrUpdate instead.
     * What distinguishes the two operations is implemented in the proxies, not here. The cache, a
     * map from RealmModel to Long, is passed through unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, java.util.Map<RealmModel, Long> cache) {
        // Same class resolution as the other object-taking methods: the superclass for a
        // RealmObjectProxy, the object's own class otherwise. A null obj fails here with
        // NullPointerException.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // No checkClass runs before this chain. An object of an unlisted class is rejected only by
        // the else at the end.
        if (clazz.equals(Sale.class)) {
            // The cast to Sale is backed by the equality test just above. The proxy receives the
            // caller's cache, so entries it adds stay visible to the caller.
            io.realm.SaleRealmProxy.insertOrUpdate(realm, (Sale) obj, cache);
        } else if (clazz.equals(ConsultationsResponse.class)) {
            io.realm.ConsultationsResponseRealmProxy.insertOrUpdate(realm, (ConsultationsResponse) obj, cache);
        } else if (clazz.equals(MapRecord.class)) {
            io.realm.MapRecordRealmProxy.insertOrUpdate(realm, (MapRecord) obj, cache);
        } else if (clazz.equals(Questionnaire.class)) {
            io.realm.QuestionnaireRealmProxy.insertOrUpdate(realm, (Questionnaire) obj, cache);
        } else if (clazz.equals(ChatMessage.class)) {
            io.realm.ChatMessageRealmProxy.insertOrUpdate(realm, (ChatMessage) obj, cache);
        } else if (clazz.equals(Tag.class)) {
            io.realm.TagRealmProxy.insertOrUpdate(realm, (Tag) obj, cache);
        } else if (clazz.equals(Meeting.class)) {
            io.realm.MeetingRealmProxy.insertOrUpdate(realm, (Meeting) obj, cache);
        } else if (clazz.equals(Record.class)) {
            io.realm.RecordRealmProxy.insertOrUpdate(realm, (Record) obj, cache);
        } else if (clazz.equals(Chat.class)) {
            io.realm.ChatRealmProxy.insertOrUpdate(realm, (Chat) obj, cache);
        } else if (clazz.equals(Reminder.class)) {
            io.realm.ReminderRealmProxy.insertOrUpdate(realm, (Reminder) obj, cache);
        } else if (clazz.equals(QuestQuestion.class)) {
            io.realm.QuestQuestionRealmProxy.insertOrUpdate(realm, (QuestQuestion) obj, cache);
        } else if (clazz.equals(Partner.class)) {
            io.realm.PartnerRealmProxy.insertOrUpdate(realm, (Partner) obj, cache);
        } else if (clazz.equals(EventOptions.class)) {
            io.realm.EventOptionsRealmProxy.insertOrUpdate(realm, (EventOptions) obj, cache);
        } else if (clazz.equals(SpeechAttachment.class)) {
            io.realm.SpeechAttachmentRealmProxy.insertOrUpdate(realm, (SpeechAttachment) obj, cache);
        } else if (clazz.equals(FavoritePartner.class)) {
            io.realm.FavoritePartnerRealmProxy.insertOrUpdate(realm, (FavoritePartner) obj, cache);
        } else if (clazz.equals(Entertainment.class)) {
            io.realm.EntertainmentRealmProxy.insertOrUpdate(realm, (Entertainment) obj, cache);
        } else if (clazz.equals(Answer.class)) {
            io.realm.AnswerRealmProxy.insertOrUpdate(realm, (Answer) obj, cache);
        } else if (clazz.equals(Place.class)) {
            io.realm.PlaceRealmProxy.insertOrUpdate(realm, (Place) obj, cache);
        } else if (clazz.equals(Map.class)) {
            // Routes the model class Map to MapRealmProxy.insertOrUpdate. The cast is to the model
            // class, not the collection interface.
            io.realm.MapRealmProxy.insertOrUpdate(realm, (Map) obj, cache);
        } else if (clazz.equals(UserSession.class)) {
            io.realm.UserSessionRealmProxy.insertOrUpdate(realm, (UserSession) obj, cache);
        } else if (clazz.equals(User.class)) {
            io.realm.UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(Banner.class)) {
            io.realm.BannerRealmProxy.insertOrUpdate(realm, (Banner) obj, cache);
        } else if (clazz.equals(AdditionalField.class)) {
            io.realm.AdditionalFieldRealmProxy.insertOrUpdate(realm, (AdditionalField) obj, cache);
        } else if (clazz.equals(Purchase.class)) {
            io.realm.PurchaseRealmProxy.insertOrUpdate(realm, (Purchase) obj, cache);
        } else if (clazz.equals(EntertainmentRecord.class)) {
            io.realm.EntertainmentRecordRealmProxy.insertOrUpdate(realm, (EntertainmentRecord) obj, cache);
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            io.realm.PurchaseDataResponseRealmProxy.insertOrUpdate(realm, (PurchaseDataResponse) obj, cache);
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            io.realm.FavoriteSpeakerRealmProxy.insertOrUpdate(realm, (FavoriteSpeaker) obj, cache);
        } else if (clazz.equals(Reference.class)) {
            io.realm.ReferenceRealmProxy.insertOrUpdate(realm, (Reference) obj, cache);
        } else if (clazz.equals(News.class)) {
            io.realm.NewsRealmProxy.insertOrUpdate(realm, (News) obj, cache);
        } else if (clazz.equals(Speech.class)) {
            io.realm.SpeechRealmProxy.insertOrUpdate(realm, (Speech) obj, cache);
        } else if (clazz.equals(Attendee.class)) {
            io.realm.AttendeeRealmProxy.insertOrUpdate(realm, (Attendee) obj, cache);
        } else if (clazz.equals(Advert.class)) {
            io.realm.AdvertRealmProxy.insertOrUpdate(realm, (Advert) obj, cache);
        } else if (clazz.equals(Event.class)) {
            io.realm.EventRealmProxy.insertOrUpdate(realm, (Event) obj, cache);
        } else if (clazz.equals(SpeechReadedQuestion.class)) {
            io.realm.SpeechReadedQuestionRealmProxy.insertOrUpdate(realm, (SpeechReadedQuestion) obj, cache);
        } else if (clazz.equals(Result.class)) {
            io.realm.ResultRealmProxy.insertOrUpdate(realm, (Result) obj, cache);
        } else if (clazz.equals(SpeechQuestion.class)) {
            io.realm.SpeechQuestionRealmProxy.insertOrUpdate(realm, (SpeechQuestion) obj, cache);
        } else if (clazz.equals(Section.class)) {
            io.realm.SectionRealmProxy.insertOrUpdate(realm, (Section) obj, cache);
        } else if (clazz.equals(SalesResponse.class)) {
            io.realm.SalesResponseRealmProxy.insertOrUpdate(realm, (SalesResponse) obj, cache);
        } else if (clazz.equals(ConsultationQuestion.class)) {
            io.realm.ConsultationQuestionRealmProxy.insertOrUpdate(realm, (ConsultationQuestion) obj, cache);
        } else if (clazz.equals(QuestDataResponse.class)) {
            io.realm.QuestDataResponseRealmProxy.insertOrUpdate(realm, (QuestDataResponse) obj, cache);
        } else if (clazz.equals(FavoriteAttendee.class)) {
            io.realm.FavoriteAttendeeRealmProxy.insertOrUpdate(realm, (FavoriteAttendee) obj, cache);
        } else if (clazz.equals(Team.class)) {
            io.realm.TeamRealmProxy.insertOrUpdate(realm, (Team) obj, cache);
        } else if (clazz.equals(Photo.class)) {
            io.realm.PhotoRealmProxy.insertOrUpdate(realm, (Photo) obj, cache);
        } else if (clazz.equals(RealmInt.class)) {
            io.realm.RealmIntRealmProxy.insertOrUpdate(realm, (RealmInt) obj, cache);
        } else if (clazz.equals(Invite.class)) {
            io.realm.InviteRealmProxy.insertOrUpdate(realm, (Invite) obj, cache);
        } else if (clazz.equals(Hall.class)) {
            io.realm.HallRealmProxy.insertOrUpdate(realm, (Hall) obj, cache);
        } else if (clazz.equals(FavoriteSpeech.class)) {
            io.realm.FavoriteSpeechRealmProxy.insertOrUpdate(realm, (FavoriteSpeech) obj, cache);
        } else if (clazz.equals(Speaker.class)) {
            io.realm.SpeakerRealmProxy.insertOrUpdate(realm, (Speaker) obj, cache);
        } else if (clazz.equals(Survey.class)) {
            io.realm.SurveyRealmProxy.insertOrUpdate(realm, (Survey) obj, cache);
        } else {
            // Thrown for an object whose class has no branch. Nothing has been passed to any proxy
            // before this point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert in two phases. The first element picks the class and is
     * written with the single-object insertOrUpdate. Then the remaining iterator and the shared
     * cache go to that proxy's iterator overload. The later elements' classes are not checked in
     * this method.
     */
    @SuppressWarnings("cast")
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // As in the collection insert, a single iterator must serve both phases, so that phase two
        // continues after the first element instead of starting over.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Only read inside the if. For an empty collection it remains null and is never used.
        RealmModel object = null;
        // The cache is sized to the collection, as in insert: a list of 10 objects gives new
        // HashMap(10). The map is local to this call, so its entries do not carry over to later
        // bulk calls.
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything, so nothing is written and nothing is thrown. A
        // null collection has already failed at objects.iterator().
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Decided from the first element only. Any element after it is routed by this value in
            // phase two, whatever its own class.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // Phase one tests the first element's class against the usual chain, in the same order
            // as every other method.
            if (clazz.equals(Sale.class)) {
                // Writes the first element alone, with the same single-object method that the
                // standalone insertOrUpdate uses.
                io.realm.SaleRealmProxy.insertOrUpdate(realm, (Sale) object, cache);
            } else if (clazz.equals(ConsultationsResponse.class)) {
                io.realm.ConsultationsResponseRealmProxy.insertOrUpdate(realm, (ConsultationsResponse) object, cache);
            } else if (clazz.equals(MapRecord.class)) {
                io.realm.MapRecordRealmProxy.insertOrUpdate(realm, (MapRecord) object, cache);
            } else if (clazz.equals(Questionnaire.class)) {
                io.realm.QuestionnaireRealmProxy.insertOrUpdate(realm, (Questionnaire) object, cache);
            } else if (clazz.equals(ChatMessage.class)) {
                io.realm.ChatMessageRealmProxy.insertOrUpdate(realm, (ChatMessage) object, cache);
            } else if (clazz.equals(Tag.class)) {
                io.realm.TagRealmProxy.insertOrUpdate(realm, (Tag) object, cache);
            } else if (clazz.equals(Meeting.class)) {
                io.realm.MeetingRealmProxy.insertOrUpdate(realm, (Meeting) object, cache);
            } else if (clazz.equals(Record.class)) {
                io.realm.RecordRealmProxy.insertOrUpdate(realm, (Record) object, cache);
            } else if (clazz.equals(Chat.class)) {
                io.realm.ChatRealmProxy.insertOrUpdate(realm, (Chat) object, cache);
            } else if (clazz.equals(Reminder.class)) {
                io.realm.ReminderRealmProxy.insertOrUpdate(realm, (Reminder) object, cache);
            } else if (clazz.equals(QuestQuestion.class)) {
                io.realm.QuestQuestionRealmProxy.insertOrUpdate(realm, (QuestQuestion) object, cache);
            } else if (clazz.equals(Partner.class)) {
                io.realm.PartnerRealmProxy.insertOrUpdate(realm, (Partner) object, cache);
            } else if (clazz.equals(EventOptions.class)) {
                io.realm.EventOptionsRealmProxy.insertOrUpdate(realm, (EventOptions) object, cache);
            } else if (clazz.equals(SpeechAttachment.class)) {
                io.realm.SpeechAttachmentRealmProxy.insertOrUpdate(realm, (SpeechAttachment) object, cache);
            } else if (clazz.equals(FavoritePartner.class)) {
                io.realm.FavoritePartnerRealmProxy.insertOrUpdate(realm, (FavoritePartner) object, cache);
            } else if (clazz.equals(Entertainment.class)) {
                io.realm.EntertainmentRealmProxy.insertOrUpdate(realm, (Entertainment) object, cache);
            } else if (clazz.equals(Answer.class)) {
                io.realm.AnswerRealmProxy.insertOrUpdate(realm, (Answer) object, cache);
            } else if (clazz.equals(Place.class)) {
                io.realm.PlaceRealmProxy.insertOrUpdate(realm, (Place) object, cache);
            } else if (clazz.equals(Map.class)) {
                // Phase one for Map, using MapRealmProxy's single-object insertOrUpdate.
                io.realm.MapRealmProxy.insertOrUpdate(realm, (Map) object, cache);
            } else if (clazz.equals(UserSession.class)) {
                io.realm.UserSessionRealmProxy.insertOrUpdate(realm, (UserSession) object, cache);
            } else if (clazz.equals(User.class)) {
                io.realm.UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(Banner.class)) {
                io.realm.BannerRealmProxy.insertOrUpdate(realm, (Banner) object, cache);
            } else if (clazz.equals(AdditionalField.class)) {
                io.realm.AdditionalFieldRealmProxy.insertOrUpdate(realm, (AdditionalField) object, cache);
            } else if (clazz.equals(Purchase.class)) {
                io.realm.PurchaseRealmProxy.insertOrUpdate(realm, (Purchase) object, cache);
            } else if (clazz.equals(EntertainmentRecord.class)) {
                io.realm.EntertainmentRecordRealmProxy.insertOrUpdate(realm, (EntertainmentRecord) object, cache);
            } else if (clazz.equals(PurchaseDataResponse.class)) {
                io.realm.PurchaseDataResponseRealmProxy.insertOrUpdate(realm, (PurchaseDataResponse) object, cache);
            } else if (clazz.equals(FavoriteSpeaker.class)) {
                io.realm.FavoriteSpeakerRealmProxy.insertOrUpdate(realm, (FavoriteSpeaker) object, cache);
            } else if (clazz.equals(Reference.class)) {
                io.realm.ReferenceRealmProxy.insertOrUpdate(realm, (Reference) object, cache);
            } else if (clazz.equals(News.class)) {
                io.realm.NewsRealmProxy.insertOrUpdate(realm, (News) object, cache);
            } else if (clazz.equals(Speech.class)) {
                io.realm.SpeechRealmProxy.insertOrUpdate(realm, (Speech) object, cache);
            } else if (clazz.equals(Attendee.class)) {
                io.realm.AttendeeRealmProxy.insertOrUpdate(realm, (Attendee) object, cache);
            } else if (clazz.equals(Advert.class)) {
                io.realm.AdvertRealmProxy.insertOrUpdate(realm, (Advert) object, cache);
            } else if (clazz.equals(Event.class)) {
                io.realm.EventRealmProxy.insertOrUpdate(realm, (Event) object, cache);
            } else if (clazz.equals(SpeechReadedQuestion.class)) {
                io.realm.SpeechReadedQuestionRealmProxy.insertOrUpdate(realm, (SpeechReadedQuestion) object, cache);
            } else if (clazz.equals(Result.class)) {
                io.realm.ResultRealmProxy.insertOrUpdate(realm, (Result) object, cache);
            } else if (clazz.equals(SpeechQuestion.class)) {
                io.realm.SpeechQuestionRealmProxy.insertOrUpdate(realm, (SpeechQuestion) object, cache);
            } else if (clazz.equals(Section.class)) {
                io.realm.SectionRealmProxy.insertOrUpdate(realm, (Section) object, cache);
            } else if (clazz.equals(SalesResponse.class)) {
                io.realm.SalesResponseRealmProxy.insertOrUpdate(realm, (SalesResponse) object, cache);
            } else if (clazz.equals(ConsultationQuestion.class)) {
                io.realm.ConsultationQuestionRealmProxy.insertOrUpdate(realm, (ConsultationQuestion) object, cache);
            } else if (clazz.equals(QuestDataResponse.class)) {
                io.realm.QuestDataResponseRealmProxy.insertOrUpdate(realm, (QuestDataResponse) object, cache);
            } else if (clazz.equals(FavoriteAttendee.class)) {
                io.realm.FavoriteAttendeeRealmProxy.insertOrUpdate(realm, (FavoriteAttendee) object, cache);
            } else if (clazz.equals(Team.class)) {
                io.realm.TeamRealmProxy.insertOrUpdate(realm, (Team) object, cache);
            } else if (clazz.equals(Photo.class)) {
                io.realm.PhotoRealmProxy.insertOrUpdate(realm, (Photo) object, cache);
            } else if (clazz.equals(RealmInt.class)) {
                io.realm.RealmIntRealmProxy.insertOrUpdate(realm, (RealmInt) object, cache);
            } else if (clazz.equals(Invite.class)) {
                io.realm.InviteRealmProxy.insertOrUpdate(realm, (Invite) object, cache);
            } else if (clazz.equals(Hall.class)) {
                io.realm.HallRealmProxy.insertOrUpdate(realm, (Hall) object, cache);
            } else if (clazz.equals(FavoriteSpeech.class)) {
                io.realm.FavoriteSpeechRealmProxy.insertOrUpdate(realm, (FavoriteSpeech) object, cache);
            } else if (clazz.equals(Speaker.class)) {
                io.realm.SpeakerRealmProxy.insertOrUpdate(realm, (Speaker) object, cache);
            } else if (clazz.equals(Survey.class)) {
                io.realm.SurveyRealmProxy.insertOrUpdate(realm, (Survey) object, cache);
            } else {
                // When the first element's class is unlisted, this throws before phase two, so no
                // later element is passed on.
                throw getMissingProxyClassException(clazz);
            }
            // Worked example: for three Team objects, TeamRealmProxy.insertOrUpdate(realm, team,
            // cache) handles the first. TeamRealmProxy.insertOrUpdate(realm, iterator, cache) then
            // receives the remaining two. For a single element this test is false.
            if (iterator.hasNext()) {
                // Repeats the chain to reach the iterator overloads. clazz is unchanged from phase
                // one, so the same proxy is chosen.
                if (clazz.equals(Sale.class)) {
                    // The iterator and the cache filled in phase one are handed over together, so
                    // the proxy continues from the second element with the first element's cache
                    // entries already present.
                    io.realm.SaleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConsultationsResponse.class)) {
                    io.realm.ConsultationsResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MapRecord.class)) {
                    io.realm.MapRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Questionnaire.class)) {
                    io.realm.QuestionnaireRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChatMessage.class)) {
                    io.realm.ChatMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Tag.class)) {
                    io.realm.TagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Meeting.class)) {
                    io.realm.MeetingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Record.class)) {
                    io.realm.RecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Chat.class)) {
                    io.realm.ChatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Reminder.class)) {
                    io.realm.ReminderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestQuestion.class)) {
                    io.realm.QuestQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Partner.class)) {
                    io.realm.PartnerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EventOptions.class)) {
                    io.realm.EventOptionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SpeechAttachment.class)) {
                    io.realm.SpeechAttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavoritePartner.class)) {
                    io.realm.FavoritePartnerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Entertainment.class)) {
                    io.realm.EntertainmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Answer.class)) {
                    io.realm.AnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Place.class)) {
                    io.realm.PlaceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Map.class)) {
                    io.realm.MapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserSession.class)) {
                    io.realm.UserSessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    io.realm.UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Banner.class)) {
                    io.realm.BannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AdditionalField.class)) {
                    io.realm.AdditionalFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Purchase.class)) {
                    io.realm.PurchaseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EntertainmentRecord.class)) {
                    io.realm.EntertainmentRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PurchaseDataResponse.class)) {
                    io.realm.PurchaseDataResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavoriteSpeaker.class)) {
                    io.realm.FavoriteSpeakerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Reference.class)) {
                    io.realm.ReferenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(News.class)) {
                    io.realm.NewsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Speech.class)) {
                    io.realm.SpeechRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Attendee.class)) {
                    io.realm.AttendeeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Advert.class)) {
                    io.realm.AdvertRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Event.class)) {
                    io.realm.EventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SpeechReadedQuestion.class)) {
                    io.realm.SpeechReadedQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Result.class)) {
                    io.realm.ResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SpeechQuestion.class)) {
                    io.realm.SpeechQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Section.class)) {
                    io.realm.SectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SalesResponse.class)) {
                    io.realm.SalesResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConsultationQuestion.class)) {
                    io.realm.ConsultationQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestDataResponse.class)) {
                    io.realm.QuestDataResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavoriteAttendee.class)) {
                    io.realm.FavoriteAttendeeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Team.class)) {
                    io.realm.TeamRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Photo.class)) {
                    io.realm.PhotoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmInt.class)) {
                    io.realm.RealmIntRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Invite.class)) {
                    io.realm.InviteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Hall.class)) {
                    io.realm.HallRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavoriteSpeech.class)) {
                    io.realm.FavoriteSpeechRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Speaker.class)) {
                    io.realm.SpeakerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Survey.class)) {
                    io.realm.SurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Phase one has already rejected unlisted classes, and both chains list the
                    // same classes, so an unlisted class cannot reach this throw.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object of the given class from a parsed JSONObject, through the
     * proxy's static method of the same name. The result is typed as E by clazz.cast. The update
     * flag is forwarded as it is. A JSONException from the proxy reaches the caller, as the throws
     * clause declares.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Runs before the chain, as in the other Class-taking methods. A class the inherited check
        // rejects never reaches a proxy.
        checkClass(clazz);

        // Worked example: createOrUpdateUsingJsonObject(Sale.class, realm, json, true) matches the
        // first test and returns SaleRealmProxy.createOrUpdateUsingJsonObject(realm, json, true),
        // cast to Sale.
        if (clazz.equals(Sale.class)) {
            // clazz is typed Class<E>, so this cast needs no unchecked warning suppression, unlike
            // copyOrUpdate. It still checks the proxy's result at runtime.
            return clazz.cast(io.realm.SaleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return clazz.cast(io.realm.ConsultationsResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MapRecord.class)) {
            return clazz.cast(io.realm.MapRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Questionnaire.class)) {
            return clazz.cast(io.realm.QuestionnaireRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ChatMessage.class)) {
            return clazz.cast(io.realm.ChatMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(io.realm.TagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Meeting.class)) {
            return clazz.cast(io.realm.MeetingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Record.class)) {
            return clazz.cast(io.realm.RecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Chat.class)) {
            return clazz.cast(io.realm.ChatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Reminder.class)) {
            return clazz.cast(io.realm.ReminderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestQuestion.class)) {
            return clazz.cast(io.realm.QuestQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Partner.class)) {
            return clazz.cast(io.realm.PartnerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EventOptions.class)) {
            return clazz.cast(io.realm.EventOptionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SpeechAttachment.class)) {
            return clazz.cast(io.realm.SpeechAttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavoritePartner.class)) {
            return clazz.cast(io.realm.FavoritePartnerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Entertainment.class)) {
            return clazz.cast(io.realm.EntertainmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(io.realm.AnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Place.class)) {
            return clazz.cast(io.realm.PlaceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Map.class)) {
            // Map here is the model class. Its JSON handling is done by MapRealmProxy, and the
            // typed parameter keeps the collection interface out at compile time.
            return clazz.cast(io.realm.MapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserSession.class)) {
            return clazz.cast(io.realm.UserSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(io.realm.UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Banner.class)) {
            return clazz.cast(io.realm.BannerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AdditionalField.class)) {
            return clazz.cast(io.realm.AdditionalFieldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Purchase.class)) {
            return clazz.cast(io.realm.PurchaseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return clazz.cast(io.realm.EntertainmentRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return clazz.cast(io.realm.PurchaseDataResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            return clazz.cast(io.realm.FavoriteSpeakerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Reference.class)) {
            return clazz.cast(io.realm.ReferenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(News.class)) {
            return clazz.cast(io.realm.NewsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Speech.class)) {
            return clazz.cast(io.realm.SpeechRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Attendee.class)) {
            return clazz.cast(io.realm.AttendeeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Advert.class)) {
            return clazz.cast(io.realm.AdvertRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(io.realm.EventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SpeechReadedQuestion.class)) {
            return clazz.cast(io.realm.SpeechReadedQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Result.class)) {
            return clazz.cast(io.realm.ResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SpeechQuestion.class)) {
            return clazz.cast(io.realm.SpeechQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Section.class)) {
            return clazz.cast(io.realm.SectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SalesResponse.class)) {
            return clazz.cast(io.realm.SalesResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return clazz.cast(io.realm.ConsultationQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestDataResponse.class)) {
            return clazz.cast(io.realm.QuestDataResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return clazz.cast(io.realm.FavoriteAttendeeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Team.class)) {
            return clazz.cast(io.realm.TeamRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(io.realm.PhotoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmInt.class)) {
            return clazz.cast(io.realm.RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Invite.class)) {
            return clazz.cast(io.realm.InviteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Hall.class)) {
            return clazz.cast(io.realm.HallRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return clazz.cast(io.realm.FavoriteSpeechRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Speaker.class)) {
            return clazz.cast(io.realm.SpeakerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(io.realm.SurveyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown for a class that passed checkClass but has no branch. The JSON object has not
            // been read by any proxy at this point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The streaming counterpart of the JSON method: the proxy reads the object from an
     * android.util.JsonReader. How far the reader has advanced after the call depends on what the
     * proxy consumed. There is no update flag on this path. An IOException from the reader or the
     * proxy reaches the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Same guard as in the other Class-taking methods. It runs before anything is read from
        // the reader.
        checkClass(clazz);

        // The chain runs in the usual order, with one exact class test per model.
        if (clazz.equals(Sale.class)) {
            // The cast checks the proxy's result at runtime and types it as E. Nothing is caught
            // here, so a failure while reading ends the call with the exception.
            return clazz.cast(io.realm.SaleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return clazz.cast(io.realm.ConsultationsResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MapRecord.class)) {
            return clazz.cast(io.realm.MapRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Questionnaire.class)) {
            return clazz.cast(io.realm.QuestionnaireRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChatMessage.class)) {
            return clazz.cast(io.realm.ChatMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(io.realm.TagRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Meeting.class)) {
            return clazz.cast(io.realm.MeetingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Record.class)) {
            return clazz.cast(io.realm.RecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Chat.class)) {
            return clazz.cast(io.realm.ChatRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Reminder.class)) {
            return clazz.cast(io.realm.ReminderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestQuestion.class)) {
            return clazz.cast(io.realm.QuestQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Partner.class)) {
            return clazz.cast(io.realm.PartnerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EventOptions.class)) {
            return clazz.cast(io.realm.EventOptionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SpeechAttachment.class)) {
            return clazz.cast(io.realm.SpeechAttachmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavoritePartner.class)) {
            return clazz.cast(io.realm.FavoritePartnerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Entertainment.class)) {
            return clazz.cast(io.realm.EntertainmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(io.realm.AnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Place.class)) {
            return clazz.cast(io.realm.PlaceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Map.class)) {
            // The model class Map is read through MapRealmProxy.createUsingJsonStream.
            return clazz.cast(io.realm.MapRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserSession.class)) {
            return clazz.cast(io.realm.UserSessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(io.realm.UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Banner.class)) {
            return clazz.cast(io.realm.BannerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AdditionalField.class)) {
            return clazz.cast(io.realm.AdditionalFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Purchase.class)) {
            return clazz.cast(io.realm.PurchaseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return clazz.cast(io.realm.EntertainmentRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return clazz.cast(io.realm.PurchaseDataResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            return clazz.cast(io.realm.FavoriteSpeakerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Reference.class)) {
            return clazz.cast(io.realm.ReferenceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(News.class)) {
            return clazz.cast(io.realm.NewsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Speech.class)) {
            return clazz.cast(io.realm.SpeechRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Attendee.class)) {
            return clazz.cast(io.realm.AttendeeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Advert.class)) {
            return clazz.cast(io.realm.AdvertRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(io.realm.EventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SpeechReadedQuestion.class)) {
            return clazz.cast(io.realm.SpeechReadedQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Result.class)) {
            return clazz.cast(io.realm.ResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SpeechQuestion.class)) {
            return clazz.cast(io.realm.SpeechQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Section.class)) {
            return clazz.cast(io.realm.SectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SalesResponse.class)) {
            return clazz.cast(io.realm.SalesResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return clazz.cast(io.realm.ConsultationQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestDataResponse.class)) {
            return clazz.cast(io.realm.QuestDataResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return clazz.cast(io.realm.FavoriteAttendeeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Team.class)) {
            return clazz.cast(io.realm.TeamRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(io.realm.PhotoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmInt.class)) {
            return clazz.cast(io.realm.RealmIntRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Invite.class)) {
            return clazz.cast(io.realm.InviteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Hall.class)) {
            return clazz.cast(io.realm.HallRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return clazz.cast(io.realm.FavoriteSpeechRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Speaker.class)) {
            return clazz.cast(io.realm.SpeakerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(io.realm.SurveyRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown before the reader is touched when the class has no branch, so the stream
            // stays where the caller left it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a copy of an object through its proxy's createDetachedCopy, following references up
     * to maxDepth. The cache maps source objects to CacheData and is passed through unchanged, so
     * the caller owns it and can share it between calls.
     */
    @SuppressWarnings({"cast", "unchecked"})
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike the other object-taking methods, this takes the superclass without an instanceof
        // test, so realmObject is expected to be a proxy instance. Worked example: a
        // PhotoRealmProxy resolves to Photo.class. A plain new Photo() resolves to Photo's own
        // superclass, which leads to the else unless that superclass is itself listed. A null
        // realmObject throws NullPointerException here.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        // The chain is the same as in copyOrUpdate. Since clazz is a superclass, a proxy instance
        // of any listed model matches its own model's branch.
        if (clazz.equals(Sale.class)) {
            // 0 is passed as the starting depth of the top-level object, alongside maxDepth. How
            // the depth grows while the proxy follows references is handled inside the proxy. The
            // extra (E) cast is needed because clazz is typed Class<?>.
            return (E) clazz.cast(io.realm.SaleRealmProxy.createDetachedCopy((Sale)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return (E) clazz.cast(io.realm.ConsultationsResponseRealmProxy.createDetachedCopy((ConsultationsResponse)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MapRecord.class)) {
            return (E) clazz.cast(io.realm.MapRecordRealmProxy.createDetachedCopy((MapRecord)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Questionnaire.class)) {
            return (E) clazz.cast(io.realm.QuestionnaireRealmProxy.createDetachedCopy((Questionnaire)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChatMessage.class)) {
            return (E) clazz.cast(io.realm.ChatMessageRealmProxy.createDetachedCopy((ChatMessage)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Tag.class)) {
            return (E) clazz.cast(io.realm.TagRealmProxy.createDetachedCopy((Tag)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Meeting.class)) {
            return (E) clazz.cast(io.realm.MeetingRealmProxy.createDetachedCopy((Meeting)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Record.class)) {
            return (E) clazz.cast(io.realm.RecordRealmProxy.createDetachedCopy((Record)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Chat.class)) {
            return (E) clazz.cast(io.realm.ChatRealmProxy.createDetachedCopy((Chat)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Reminder.class)) {
            return (E) clazz.cast(io.realm.ReminderRealmProxy.createDetachedCopy((Reminder)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QuestQuestion.class)) {
            return (E) clazz.cast(io.realm.QuestQuestionRealmProxy.createDetachedCopy((QuestQuestion)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Partner.class)) {
            return (E) clazz.cast(io.realm.PartnerRealmProxy.createDetachedCopy((Partner)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EventOptions.class)) {
            return (E) clazz.cast(io.realm.EventOptionsRealmProxy.createDetachedCopy((EventOptions)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SpeechAttachment.class)) {
            return (E) clazz.cast(io.realm.SpeechAttachmentRealmProxy.createDetachedCopy((SpeechAttachment)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavoritePartner.class)) {
            return (E) clazz.cast(io.realm.FavoritePartnerRealmProxy.createDetachedCopy((FavoritePartner)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Entertainment.class)) {
            return (E) clazz.cast(io.realm.EntertainmentRealmProxy.createDetachedCopy((Entertainment)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Answer.class)) {
            return (E) clazz.cast(io.realm.AnswerRealmProxy.createDetachedCopy((Answer)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Place.class)) {
            return (E) clazz.cast(io.realm.PlaceRealmProxy.createDetachedCopy((Place)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Map.class)) {
            // A MapRealmProxy instance resolves to the model class Map and is copied by
            // MapRealmProxy.createDetachedCopy.
            return (E) clazz.cast(io.realm.MapRealmProxy.createDetachedCopy((Map)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserSession.class)) {
            return (E) clazz.cast(io.realm.UserSessionRealmProxy.createDetachedCopy((UserSession)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(io.realm.UserRealmProxy.createDetachedCopy((User)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Banner.class)) {
            return (E) clazz.cast(io.realm.BannerRealmProxy.createDetachedCopy((Banner)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AdditionalField.class)) {
            return (E) clazz.cast(io.realm.AdditionalFieldRealmProxy.createDetachedCopy((AdditionalField)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Purchase.class)) {
            return (E) clazz.cast(io.realm.PurchaseRealmProxy.createDetachedCopy((Purchase)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return (E) clazz.cast(io.realm.EntertainmentRecordRealmProxy.createDetachedCopy((EntertainmentRecord)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return (E) clazz.cast(io.realm.PurchaseDataResponseRealmProxy.createDetachedCopy((PurchaseDataResponse)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            return (E) clazz.cast(io.realm.FavoriteSpeakerRealmProxy.createDetachedCopy((FavoriteSpeaker)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Reference.class)) {
            return (E) clazz.cast(io.realm.ReferenceRealmProxy.createDetachedCopy((Reference)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(News.class)) {
            return (E) clazz.cast(io.realm.NewsRealmProxy.createDetachedCopy((News)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Speech.class)) {
            return (E) clazz.cast(io.realm.SpeechRealmProxy.createDetachedCopy((Speech)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Attendee.class)) {
            return (E) clazz.cast(io.realm.AttendeeRealmProxy.createDetachedCopy((Attendee)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Advert.class)) {
            return (E) clazz.cast(io.realm.AdvertRealmProxy.createDetachedCopy((Advert)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Event.class)) {
            return (E) clazz.cast(io.realm.EventRealmProxy.createDetachedCopy((Event)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SpeechReadedQuestion.class)) {
            return (E) clazz.cast(io.realm.SpeechReadedQuestionRealmProxy.createDetachedCopy((SpeechReadedQuestion)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Result.class)) {
            return (E) clazz.cast(io.realm.ResultRealmProxy.createDetachedCopy((Result)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SpeechQuestion.class)) {
            return (E) clazz.cast(io.realm.SpeechQuestionRealmProxy.createDetachedCopy((SpeechQuestion)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Section.class)) {
            return (E) clazz.cast(io.realm.SectionRealmProxy.createDetachedCopy((Section)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SalesResponse.class)) {
            return (E) clazz.cast(io.realm.SalesResponseRealmProxy.createDetachedCopy((SalesResponse)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return (E) clazz.cast(io.realm.ConsultationQuestionRealmProxy.createDetachedCopy((ConsultationQuestion)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QuestDataResponse.class)) {
            return (E) clazz.cast(io.realm.QuestDataResponseRealmProxy.createDetachedCopy((QuestDataResponse)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return (E) clazz.cast(io.realm.FavoriteAttendeeRealmProxy.createDetachedCopy((FavoriteAttendee)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Team.class)) {
            return (E) clazz.cast(io.realm.TeamRealmProxy.createDetachedCopy((Team)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Photo.class)) {
            return (E) clazz.cast(io.realm.PhotoRealmProxy.createDetachedCopy((Photo)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmInt.class)) {
            return (E) clazz.cast(io.realm.RealmIntRealmProxy.createDetachedCopy((RealmInt)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Invite.class)) {
            return (E) clazz.cast(io.realm.InviteRealmProxy.createDetachedCopy((Invite)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Hall.class)) {
            return (E) clazz.cast(io.realm.HallRealmProxy.createDetachedCopy((Hall)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return (E) clazz.cast(io.realm.FavoriteSpeechRealmProxy.createDetachedCopy((FavoriteSpeech)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Speaker.class)) {
            return (E) clazz.cast(io.realm.SpeakerRealmProxy.createDetachedCopy((Speaker)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Survey.class)) {
            return (E) clazz.cast(io.realm.SurveyRealmProxy.createDetachedCopy((Survey)realmObject, 0, maxDepth, cache));
        } else {
            // Thrown when the superclass matches no branch. This also covers an unmanaged model
            // object, whose superclass is not the model class itself.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true, independent of any argument or state. It overrides the base-class
     * method that exposes this flag.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
