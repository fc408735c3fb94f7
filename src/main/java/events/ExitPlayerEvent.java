/*
 * A stateless class: nothing is stored, so any instance is interchangeable.
 */
package events;

public class ExitPlayerEvent {
}
