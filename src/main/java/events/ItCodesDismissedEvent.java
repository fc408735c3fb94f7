/*
 * Carries no data; only the type is meaningful to whoever reads it.
 */
package events;

public class ItCodesDismissedEvent {
}
