/*
 * No fields or methods of its own; only the type is carried.
 */
package events;

public class PlayUrlsChangedEvent {
}
