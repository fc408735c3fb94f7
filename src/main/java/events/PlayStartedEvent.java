/*
 * A stateless class whose instances are all interchangeable.
 */
package events;

public class PlayStartedEvent {
}
