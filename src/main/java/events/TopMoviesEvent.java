/*
 * Wraps one MovieTopResponse; getMovies returns that whole response object, not a list.
 */
package events;

import tv.ralvenor.android.rest.model.MovieTopResponse;

public class TopMoviesEvent {

    private final MovieTopResponse response;

    public TopMoviesEvent(MovieTopResponse response) {
        this.response = response;
    }

    public MovieTopResponse getMovies() {
        return response;
    }
}
