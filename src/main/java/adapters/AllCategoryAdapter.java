package adapters;

import android.view.LayoutInflater;

/** Grid of all top-level categories. */
public class AllCategoryAdapter extends CategoryItemsAdapter {

    /**
     * All binding and the item_video row come from CategoryItemsAdapter; this type only names the
     * grid.
     */
    public AllCategoryAdapter(LayoutInflater inflater) {
        super(inflater);
    }
}
