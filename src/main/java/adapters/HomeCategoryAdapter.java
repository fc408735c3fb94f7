package adapters;

import android.view.LayoutInflater;

/** Grid of the pastors' column categories (from the home page). */
public class HomeCategoryAdapter extends CategoryItemsAdapter {

    /**
     * Binding and layout come entirely from CategoryItemsAdapter.
     */
    public HomeCategoryAdapter(LayoutInflater inflater) {
        super(inflater);
    }
}
