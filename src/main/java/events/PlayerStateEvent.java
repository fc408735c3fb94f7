/*
 * An empty type with no data to read.
 */
package events;

public class PlayerStateEvent {
}
