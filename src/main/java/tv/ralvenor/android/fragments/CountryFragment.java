/*
 * Shows the country list. onCreateView builds the list, subscribes to EventBus and queues
 * FetchItCodesJob, and an ItCodesLoadedEvent fills the rows. A tap posts SelectItCodesEvent and
 * finishes the activity, while leaving without a tap posts ItCodesDismissedEvent when the view is
 * torn down.
 */
package tv.ralvenor.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;

import events.ItCodesDismissedEvent;
import events.ItCodesLoadedEvent;
import events.SelectItCodesEvent;

import java.util.ArrayList;
import java.util.List;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.jobs.FetchItCodesJob;
import tv.ralvenor.android.jobs.FetchItCodesJob_;
import tv.ralvenor.android.rest.model.ItCodesResponse.DataBean.CountryBean;
import tv.ralvenor.android.utils.Tools;

/**
 * The countries and their calling codes; a choice goes back to the login screen.
 */
public class CountryFragment extends Fragment {

    private ArrayAdapter<String> adapter;
    /**
     * Kept in the same order as the adapter's rows, so a clicked position indexes the matching
     * country.
     */
    private final List<CountryBean> countries = new ArrayList<>();
    /**
     * Set before finish(), so onDestroyView knows a choice was made and does not also post the
     * dismissal.
     */
    private boolean chosen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosen = true;
                EventBus.getDefault().post(new SelectItCodesEvent(countries.get(position)));
                getActivity().finish();
            }
        });
        // Registered before the job is queued, so the loaded event cannot be posted before this
        // fragment listens.
        EventBus.getDefault().register(this);
        FetchItCodesJob job = FetchItCodesJob_.getInstance_(getActivity());
        job.setAppVersion(Tools.getVersion(getActivity()));
        RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (!chosen) {
            EventBus.getDefault().post(new ItCodesDismissedEvent());
        }
    }

    public void onEventMainThread(ItCodesLoadedEvent event) {
        // A null response or null data leaves the list as it was.
        if (event.getResponse() == null || event.getResponse().getData() == null) {
            return;
        }
        countries.clear();
        countries.addAll(event.getResponse().getData().getList());
        adapter.clear();
        for (CountryBean country : countries) {
            // A country with area code 86 is shown as its name followed by " +86".
            adapter.add(country.getCountry() + " +" + country.getArea_code());
        }
    }
}
