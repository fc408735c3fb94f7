/*
 * An empty class: no fields and no methods beyond Object's.
 */
package events;

public class BusEvent {
}
