/*
 * Lists the child categories of one category in a dialog and acts on the tapped one. Its Builder
 * packs the parent, the child list and a home-page flag into the argument Bundle. onCreateDialog
 * reads them back to build an AlertDialog titled with the parent's name. A tap either starts the
 * child's video screen or posts two events on the EventBus.
 */
package tv.ralvenor.android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import de.greenrobot.event.EventBus;

import events.CategorySelectedEvent;
import events.CloseCategoryEvent;

import java.util.ArrayList;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.activities.VideoCategoryDetailActivity_;

/**
 * The children of a category to choose from: from the home page a choice opens its videos,
 * otherwise it is handed back as the selected category and the category screen closes.
 */
public class ChooseCategoryDialog extends DialogFragment {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * The keys written here are the ones onCreateDialog and choose read back; a key left unset
         * reads as null or false.
         */
        private final Bundle args = new Bundle();

        public Builder setCategory(Category category) {
            // Stored in the arguments, so the dialog still has it after being re-created.
            args.putSerializable("category", category);
            return this;
        }

        public Builder setFromHomePage(boolean fromHomePage) {
            args.putBoolean("fromHomePage", fromHomePage);
            return this;
        }

        public Builder setChildren(ArrayList<Category> children) {
            args.putSerializable("children", children);
            return this;
        }

        public ChooseCategoryDialog build() {
            ChooseCategoryDialog dialog = new ChooseCategoryDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Category category = (Category) requireArguments().getSerializable("category");
        // Both category and children must have been set on the builder. A missing one is null
        // here, and building the dialog then fails.
        final ArrayList<Category> children = (ArrayList<Category>) requireArguments().getSerializable("children");
        String[] names = new String[children.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = children.get(i).getCategory();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(category.getCategory())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, and names was filled in the same order
                        // as children, so it picks the matching child.
                        choose(children.get(which));
                    }
                })
                .create();
    }

    private void choose(Category child) {
        // An unset flag reads as false, so the event path is the default.
        if (requireArguments().getBoolean("fromHomePage")) {
            VideoCategoryDetailActivity_.builder(getActivity()).setCategory(child).start();
        } else {
            // Posted in this order, the selection first and the close request second.
            EventBus.getDefault().post(new CategorySelectedEvent(child));
            EventBus.getDefault().post(new CloseCategoryEvent());
        }
    }
}
