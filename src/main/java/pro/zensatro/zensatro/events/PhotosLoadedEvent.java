/*
 * Marker event with no fields; only its type is meaningful.
 */
package pro.zensatro.zensatro.events;

public class PhotosLoadedEvent {
}
