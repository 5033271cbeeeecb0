package pro.zensatro.zensatro.models.content.vendors;

import java.util.Date;

/** The day heading above a day's invites. */
public class InviteHeader {
    private final Date date;

    public InviteHeader(Date date) {
        this.date = date;
    }

    public Date getDate() { return date; }
}
