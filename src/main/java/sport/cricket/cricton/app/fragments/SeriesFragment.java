/*
 * Shows the series from the static SeriesActivity.seriesList whose category array exactly matches
 * one of four fixed arrays, picked by the "selection" argument. The filtering runs once in
 * onViewCreated into seriesItems, which the inner adapter shares by reference and displays.
 * Selection 1 also drops one series by id. Tapping a series name opens SeriesDetailActivity with
 * that series' id and name. SeriesActivity.seriesList must already be filled before this view is
 * created.
 */
package sport.cricket.cricton.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sport.cricket.cricton.R;
import sport.cricket.cricton.app.activities.SeriesActivity;
import sport.cricket.cricton.app.activities.SeriesDetailActivity;
import sport.cricket.cricton.model.commentary.Series;

/**
 * A simple {@link Fragment} subclass.
 */
public class SeriesFragment extends Fragment {

    RecyclerView seriesRecycler;

    SeriesAdapter adapter;
    ArrayList<Series> seriesItems = new ArrayList<>();
    int selection;
    /**
     * Selections 0 to 3 use filters One to Four in turn; matching is exact, so a series whose
     * category is just {"9"} appears only under selection 3.
     */
    String[] categoryFilterOne = {"9", "0"};
    String[] categoryFilterTwo = {"9", "2"};
    String[] categoryFilterThree = {"9", "1"};
    String[] categoryFilterFour = {"9"};

    /**
     * Compares two arrays element by element, order included: {"9","0"} matches {"9","0"} but not
     * {"0","9"}, and {"9"} fails against {"9","0"} on length. Elements of array1 are dereferenced,
     * so they must be non-null.
     */
    private boolean sameCategory(String[] array1, String[] array2) {
        if (array1 == array2) {
            return true;
        }
        if (array1 == null || array2 == null) {
            return false;
        }

        int length = array1.length;
        if (array2.length != length) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            if (!array1[i].equals(array2[i])) {
                return false;
            }
        }

        return true;
    }

    public SeriesFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be set before this runs; Bundle.getInt returns 0 when the key is absent,
        // which selects the first filter.
        selection = getArguments().getInt("selection");
        return inflater.inflate(R.layout.fragment_series, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        seriesRecycler = view.findViewById(R.id.rvSeries);

        seriesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter keeps the same seriesItems reference, so the filtering below shows up after
        // notifyDataSetChanged without giving the adapter a new list.
        adapter = new SeriesAdapter(getActivity(), seriesItems);
        seriesRecycler.setAdapter(adapter);

        // Each selection applies exactly one filter. Any other value returns before notifying,
        // leaving the list empty. A view made again starts from an empty list.
        seriesItems.clear();
        if (selection == 0) {
            // Reads element 0 only for the log line, so seriesList must hold at least one series
            // whenever selection is 0 to 3.
            Log.e("SeriesFM : ", selection + " : " + SeriesActivity.seriesList.get(0).name);
            for (int i = 0; i < SeriesActivity.seriesList.size(); i++) {
                if (sameCategory(SeriesActivity.seriesList.get(i).srs_category, categoryFilterOne)) {
                    seriesItems.add(SeriesActivity.seriesList.get(i));
                }
            }
        } else if (selection == 1) {
            Log.e("SeriesFM : ", selection + " : " + SeriesActivity.seriesList.get(0).name);
            for (int i = 0; i < SeriesActivity.seriesList.size(); i++) {
                if (sameCategory(SeriesActivity.seriesList.get(i).srs_category, categoryFilterTwo)) {
                    seriesItems.add(SeriesActivity.seriesList.get(i));

                }

            }
            // Walks from the end so removing an entry does not shift the entries still to be
            // checked; every series whose id equals "3148" is dropped from this selection.
            for (int k=seriesItems.size()-1;k>=0;k--) {
                if (seriesItems.get(k).id.equals("3148")) {
                    seriesItems.remove(seriesItems.get(k));
                }
            }
        } else if (selection == 2) {

            Log.e("SeriesFM : ", selection + " : " + SeriesActivity.seriesList.get(0).name);
            for (int i = 0; i < SeriesActivity.seriesList.size(); i++) {
                if (sameCategory(SeriesActivity.seriesList.get(i).srs_category, categoryFilterThree)) {
                    seriesItems.add(SeriesActivity.seriesList.get(i));

                }
            }
        } else if (selection == 3) {

            Log.e("SeriesFM : ", selection + " : " + SeriesActivity.seriesList.get(0).name);
            for (int i = 0; i < SeriesActivity.seriesList.size(); i++) {
                if (sameCategory(SeriesActivity.seriesList.get(i).srs_category, categoryFilterFour)) {
                    seriesItems.add(SeriesActivity.seriesList.get(i));
                }
            }
        } else {
            return;
        }
        // Skipped for out-of-range selections because of the early return above, which is harmless
        // since the list is still empty then.
        adapter.notifyDataSetChanged();
    }

    /**
     * Declared with the raw adapter type, so onBindViewHolder casts each holder; the cast holds
     * because onCreateViewHolder only creates SeriesViewHolder.
     */
    public class SeriesAdapter extends RecyclerView.Adapter {

        FragmentActivity activity;
        ArrayList<Series> seriesList;

        public SeriesAdapter(FragmentActivity activity, ArrayList<Series> seriesList) {
            this.activity = activity;
            this.seriesList = seriesList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates through the activity passed to the constructor, which is getActivity() at
            // the time the adapter was built.
            LayoutInflater inflater = (LayoutInflater)
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_series, parent, false);
            return new SeriesViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((SeriesViewHolder) holder).nameView.setText(seriesList.get(position).name);
            ((SeriesViewHolder) holder).nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound and reads the id and name
                    // from seriesList at that index when the name is tapped.
                    startActivity(new Intent(getActivity(), SeriesDetailActivity.class).putExtra("seriesId", seriesList.get(position).id).putExtra("seriesName", seriesList.get(position).name));
                }
            });
        }

        @Override
        public int getItemCount() {
            return seriesList.size();
        }

        class SeriesViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;

            public SeriesViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.tvSeriesName);

            }
        }
    }
}
