package pro.zensatro.zensatro.models.responses;

/** One row of the server's favourites list; recId is the favourite record's (speech's) id. */
public class FavouriteResponse {
    private int recId;

    public int getRecId() { return recId; }
}
