package injection;

import android.view.View;

/**
 * What a generated class looks its views up in (the activity or view itself).
 */
public interface ViewFinder {

    <T extends View> T findView(int id);
}
