/*
 * No fields or methods of its own; only its type is carried.
 */
package events;

public class DatelineChangedEvent {
}
