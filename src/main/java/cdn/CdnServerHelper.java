package cdn;

/**
 * The CDN settings of the episode about to play, as the server gave them with its play url.
 */
public class CdnServerHelper {

    private static String wsSignaler;
    private static String cdnReferer;
    private static String channelId;
    private static String channelIdPrefix;
    private static int rewriteSegmentId;

    public static synchronized void configure(String wsSignaler, String cdnReferer, String channelId,
                                              String channelIdPrefix, int rewriteSegmentId) {
        CdnServerHelper.wsSignaler = wsSignaler;
        CdnServerHelper.cdnReferer = cdnReferer;
        CdnServerHelper.channelId = channelId;
        CdnServerHelper.channelIdPrefix = channelIdPrefix;
        CdnServerHelper.rewriteSegmentId = rewriteSegmentId;
    }
}
