/*
 * No state; every instance is equivalent to any other.
 */
package events;

public class VideoChangedEvent {
}
