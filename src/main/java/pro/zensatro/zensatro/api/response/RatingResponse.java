/*
 * Data of a speech rating answer; the rating arrives as a string.
 */
package pro.zensatro.zensatro.api.response;

public class RatingResponse {
    private String rating;

    public String getRating() {
        return rating;
    }
}
