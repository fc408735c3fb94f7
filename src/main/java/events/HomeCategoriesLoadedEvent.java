/*
 * An empty type with no fields, constructor arguments or methods.
 */
package events;

public class HomeCategoriesLoadedEvent {
}
