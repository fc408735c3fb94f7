package adapters;

import android.view.LayoutInflater;

/** Grid of the child categories. */
public class GridCategoryAdapter extends CategoryItemsAdapter {

    /**
     * Binding and layout come entirely from CategoryItemsAdapter.
     */
    public GridCategoryAdapter(LayoutInflater inflater) {
        super(inflater);
    }
}
