package data;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of entities as the local stores return it.
 */
public class VideoList<T> extends ArrayList<T> {

    public VideoList(Collection<? extends T> items) {
        super(items);
    }
}
