/*
 * Carries nothing but its type; there is no state to read.
 */
package events;

public class FetchAllHeadGalleriesEvent {
}
