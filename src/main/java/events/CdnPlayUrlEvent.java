/*
 * Pairs a list of CdnPlayUrlResponse with a list of PlayUrlNew, both held by reference in final
 * fields and set only through the constructors.
 */
package events;

import java.util.ArrayList;
import java.util.List;

import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.rest.model.CdnPlayUrlResponse;

/**
 * The play urls of a video were fetched and stored.
 */
public class CdnPlayUrlEvent {

    private final ArrayList<CdnPlayUrlResponse> responses;
    private final List<PlayUrlNew> playUrls;

    /**
     * Leaves both lists null, so a reader must check each getter's result before use.
     */
    public CdnPlayUrlEvent() {
        this(null, null);
    }

    public CdnPlayUrlEvent(ArrayList<CdnPlayUrlResponse> responses, List<PlayUrlNew> playUrls) {
        this.responses = responses;
        this.playUrls = playUrls;
    }

    public ArrayList<CdnPlayUrlResponse> getResponses() {
        return responses;
    }

    public List<PlayUrlNew> getPlayUrls() {
        return playUrls;
    }
}
