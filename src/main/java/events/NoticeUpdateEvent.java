/*
 * Carries nothing but its type, distinct from NoticeEvent by class alone.
 */
package events;

public class NoticeUpdateEvent {
}
