/*
 * No data is stored here; only the event's type matters to a reader.
 */
package events;

public class FetchAllRecommendVideosEvent {
}
