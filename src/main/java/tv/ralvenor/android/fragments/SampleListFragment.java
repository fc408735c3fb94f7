/*
 * Creates a page that shows only a name passed in through its arguments.
 */
package tv.ralvenor.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A page of the sample tabs screen, showing its name.
 */
public class SampleListFragment extends Fragment {

    /**
     * Arguments survive when the fragment is recreated, so the same name is shown after a rebuild.
     */
    public static SampleListFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        SampleListFragment fragment = new SampleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        // Throws if the fragment was built without newInstance and so has no arguments.
        text.setText(requireArguments().getString("name"));
        return text;
    }
}
