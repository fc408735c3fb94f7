/*
 * An empty class with no data, distinct from DatelineChangedEvent only by type.
 */
package events;

public class DatelineUnchangedEvent {
}
