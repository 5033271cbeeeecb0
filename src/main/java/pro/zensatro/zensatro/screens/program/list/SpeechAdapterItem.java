/*
 * Pairs either a speech or a user meeting with a start time used for sorting and a hall color
 * string for the row's color bar.
 */
package pro.zensatro.zensatro.screens.program.list;

import java.util.Date;

import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.models.content.speech.Speech;

public class SpeechAdapterItem {
    /**
     * Null for items of the plain speech list, which is never sorted.
     */
    private Date startTime;
    private Speech speech;
    private UserMeeting meeting;
    private String color;

    public SpeechAdapterItem(Date startTime, Speech speech, UserMeeting meeting, String color) {
        this.startTime = startTime;
        this.speech = speech;
        this.meeting = meeting;
        this.color = color;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Speech getSpeech() {
        return speech;
    }

    public UserMeeting getMeeting() {
        return meeting;
    }

    public String getColor() {
        return color;
    }
}
