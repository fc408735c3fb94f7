/*
 * Has no state; every instance is the same as any other.
 */
package events;

public class CloseCategoryEvent {
}
