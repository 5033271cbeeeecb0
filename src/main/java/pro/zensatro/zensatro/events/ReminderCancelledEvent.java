/*
 * Event carrying one speech id, fixed at construction.
 */
package pro.zensatro.zensatro.events;

public class ReminderCancelledEvent {

    private final int speechId;

    public ReminderCancelledEvent(int speechId) {
        this.speechId = speechId;
    }

    public int getSpeechId() {
        return speechId;
    }
}
