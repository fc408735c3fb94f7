/*
 * No state at all; the event's class is its only content.
 */
package events;

public class HotCategoriesLoadedEvent {
}
