/*
 * Carries no data beyond its class.
 */
package events;

public class VideoContentEvent {
}
