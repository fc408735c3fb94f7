/*
 * A class with no members; each instance is equivalent to any other.
 */
package events;

public class FetchAllMovIdCategoriesEvent {
}
