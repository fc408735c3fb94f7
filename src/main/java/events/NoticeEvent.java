/*
 * Empty: it has no fields or methods of its own.
 */
package events;

public class NoticeEvent {
}
