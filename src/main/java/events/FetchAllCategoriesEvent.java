/*
 * Empty: it has no fields, constructor arguments or methods of its own.
 */
package events;

public class FetchAllCategoriesEvent {
}
