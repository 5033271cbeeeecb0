/*
 * Marker event with no fields; the type is what receivers match.
 */
package pro.zensatro.zensatro.events;

public class SpeechesLoadedEvent {
}
