/*
 * A class with no members; its type is its only content.
 */
package events;

public class ReloadVideoEvent {
}
