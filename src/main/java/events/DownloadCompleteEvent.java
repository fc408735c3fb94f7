/*
 * Carries no data; instances differ from one another only by identity.
 */
package events;

public class DownloadCompleteEvent {
}
