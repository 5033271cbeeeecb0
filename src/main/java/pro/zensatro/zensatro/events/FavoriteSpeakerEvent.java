/*
 * Event carrying a speaker and the int id of its sender, both fixed at construction and read
 * through getters.
 */
package pro.zensatro.zensatro.events;

import pro.zensatro.zensatro.models.content.users.Speaker;

public class FavoriteSpeakerEvent {

    private final int senderId;
    private final Speaker speaker;

    public FavoriteSpeakerEvent(int senderId, Speaker speaker) {
        this.senderId = senderId;
        this.speaker = speaker;
    }

    public int getSenderId() {
        return senderId;
    }

    public Speaker getSpeaker() {
        return speaker;
    }
}
