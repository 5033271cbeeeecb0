/*
 * Hands out one shared instance of each of fifteen repositories, typed by interface so callers
 * never name the implementation class. All fields are static finals set during class
 * initialization, so the first call to any provide method builds every repository at once. Later
 * calls, from any thread, get the same objects. The repositories in this document keep no fields
 * and open and close a Realm inside each call, which is what lets one instance serve screens and
 * also receivers such as the reminder alarm.
 */
package pro.zensatro.zensatro.repository;

import pro.zensatro.zensatro.repository.implementations.DefaultBannerRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultAdvertRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultInterviewRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultMapRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultPartnerRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultPhotoRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultAttendeeRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultChatRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultTeamRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultEventRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultMeetingsRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultSpeakerRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultSpeechRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultUserRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultVendorRepository;
import pro.zensatro.zensatro.repository.interfaces.BannerRepository;
import pro.zensatro.zensatro.repository.interfaces.AdvertRepository;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.repository.interfaces.MapRepository;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.repository.interfaces.PhotoRepository;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.repository.interfaces.TeamRepository;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeakerRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.repository.interfaces.UserRepository;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;

/**
 * The repositories the screens use; each is stateless, so one instance serves all.
 */
public class RepositoryProvider {

    /**
     * Being static final, this and every other field is never null once the class has loaded.
     * Swapping an implementation means changing only the constructor call here.
     */
    private static final SpeechRepository speechRepository = new DefaultSpeechRepository();
    private static final EventRepository eventRepository = new DefaultEventRepository();
    private static final SpeakerRepository speakerRepository = new DefaultSpeakerRepository();
    private static final UserRepository userRepository = new DefaultUserRepository();

    /**
     * Returns the same object on every call, including to the reminder receiver, which runs
     * outside any screen.
     */
    public static SpeechRepository provideSpeechRepository() {
        return speechRepository;
    }

    /**
     * The event repository's load may set the current event id in AccessManager. The map,
     * interview, chat, advert and meetings repositories then read that id when they build their
     * queries.
     */
    public static EventRepository provideEventRepository() {
        return eventRepository;
    }

    public static SpeakerRepository provideSpeakerRepository() {
        return speakerRepository;
    }

    public static UserRepository provideUserRepository() {
        return userRepository;
    }

    /**
     * Its load replaces the event's cached adverts with each fetched page while keeping each
     * advert's read flag.
     */
    private static final AdvertRepository advertRepository = new DefaultAdvertRepository();

    public static AdvertRepository provideAdvertRepository() {
        return advertRepository;
    }

    private static final InterviewRepository interviewRepository = new DefaultInterviewRepository();

    public static InterviewRepository provideInterviewRepository() {
        return interviewRepository;
    }

    private static final MapRepository mapRepository = new DefaultMapRepository();

    public static MapRepository provideMapRepository() {
        return mapRepository;
    }

    private static final PartnerRepository partnerRepository = new DefaultPartnerRepository();

    public static PartnerRepository providePartnerRepository() {
        return partnerRepository;
    }

    private static final PhotoRepository photoRepository = new DefaultPhotoRepository();

    public static PhotoRepository providePhotoRepository() {
        return photoRepository;
    }

    /**
     * Its addMeeting reloads the event's meetings after the server accepts the new one, so the
     * cache includes it.
     */
    private static final MeetingsRepository meetingsRepository = new DefaultMeetingsRepository();

    public static MeetingsRepository provideMeetingsRepository() {
        return meetingsRepository;
    }

    /**
     * Its cached list applies the filter inside the Realm query and the sorter afterwards, on the
     * detached list.
     */
    private static final AttendeeRepository attendeeRepository = new DefaultAttendeeRepository();

    public static AttendeeRepository provideAttendeeRepository() {
        return attendeeRepository;
    }

    private static final TeamRepository teamRepository = new DefaultTeamRepository();

    public static TeamRepository provideTeamRepository() {
        return teamRepository;
    }

    /**
     * Every chat call goes to the server. The unread count returns 0 without a request when no
     * user is signed in.
     */
    private static final ChatRepository chatRepository = new DefaultChatRepository();

    public static ChatRepository provideChatRepository() {
        return chatRepository;
    }

    /**
     * Its load saves all of an event's banners but emits only those of the requested section.
     */
    private static final BannerRepository bannerRepository = new DefaultBannerRepository();

    public static BannerRepository provideBannerRepository() {
        return bannerRepository;
    }

    private static final VendorRepository vendorRepository = new DefaultVendorRepository();

    /**
     * Like the others, the vendor repository is built during class initialization, not on the
     * first call to this getter.
     */
    public static VendorRepository provideVendorRepository() {
        return vendorRepository;
    }
}
