/*
 * Lists upcoming rides from fragment arguments ("upcoming_data"), one card per ride with its
 * addresses, journey date and time, and booking date and time. onCreateView loads the list and
 * sets CustomAdapter. The adapter's onBindViewHolder fills each reused card and sets a click that
 * opens Single_Upcoming_Cancelled_Ride_Details with is_upcoming true; the cancelled list opens
 * that same screen with false. setUserVisibleHint and onResume call setColor(0) on the host, which
 * must be a My_Rides.
 */
package com.torlalin.thefleetmanager.driver.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.FragmentUpcomingRidesBinding;
import com.torlalin.thefleetmanager.databinding.UpcomingCancelledListSingleLayoutBinding;
import com.torlalin.thefleetmanager.driver.activities.My_Rides;
import com.torlalin.thefleetmanager.driver.activities.Single_Upcoming_Cancelled_Ride_Details;
import com.torlalin.thefleetmanager.driver.model.Upcoming_Ride_Class;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.CustomString;

import java.util.List;

public class Fragment_Upcoming_Rides extends Fragment
{
    private FragmentUpcomingRidesBinding binding;
    /**
     * Static here, unlike the two sibling fragments. Every instance and adapter reads the one
     * CustomString built by the latest onCreateView from that call's activity.
     */
    private static CustomString customString;
    /**
     * Static, so every instance shares this list and each onCreateView replaces it.
     */
    private static List<Upcoming_Ride_Class> upcoming_ride_classes;

    private static final String IS_UPCOMING_TAG = "is_upcoming";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upcoming_rides, container, false);

        customString = new CustomString(getActivity());

        // A null argument bundle throws inside the try. The trace is printed and the list keeps
        // its earlier value, or null if the key is missing.
        try {
            upcoming_ride_classes = getArguments().getParcelableArrayList("upcoming_data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.upcomingRideList.setLayoutManager(layoutManager);
        binding.upcomingRideList.setItemAnimator(new DefaultItemAnimator());

        // The adapter keeps this same list reference in its own field, which shadows the static
        // one.
        binding.upcomingRideList.setAdapter(new CustomAdapter(upcoming_ride_classes));

        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // setColor runs here only after the fragment has resumed. A hint that comes before resume
        // is applied by onResume.
        if (isVisibleToUser && isResumed()) {
            ((My_Rides) getActivity()).setColor(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            ((My_Rides) getActivity()).setColor(0);
        }
    }

    /**
     * Holds one row's generated binding, so binding reaches the views through v.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        UpcomingCancelledListSingleLayoutBinding v;
        public MyViewHolder(UpcomingCancelledListSingleLayoutBinding view)
        {
            super(view.getRoot());
            v = view;
        }
    }

    private class CustomAdapter extends RecyclerView.Adapter<MyViewHolder>
    {
        private List<Upcoming_Ride_Class> upcoming_ride_classes;
        /**
         * Overwritten on every onCreateViewHolder, so it refers only to the most recently inflated
         * row.
         */
        private UpcomingCancelledListSingleLayoutBinding binding_item;

        public CustomAdapter(List<Upcoming_Ride_Class> upcoming_ride_classes)
        {
            this.upcoming_ride_classes = upcoming_ride_classes;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // attachToRoot is false because RecyclerView attaches each row itself.
            binding_item = DataBindingUtil.inflate(getLayoutInflater(),R.layout.upcoming_cancelled_list_single_layout, parent,false);
            return new MyViewHolder(binding_item);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position)
        {
            Upcoming_Ride_Class upcoming_ride_class = upcoming_ride_classes.get(position);

            String source_address = upcoming_ride_class.getSource_address();
            String destination_address = upcoming_ride_class.getDest_address();

            // An invalid address clears the text view.
            if (customString.isValidString(source_address)) {
                holder.v.srcAddress.setText(source_address);
            } else {
                holder.v.srcAddress.setText("");
            }

            if (customString.isValidString(destination_address)) {
                holder.v.destAddress.setText(destination_address);
            } else {
                holder.v.destAddress.setText("");
            }

            String journey_date = upcoming_ride_class.getJourney_date();
            String journey_time = upcoming_ride_class.getJourney_time();

            // The date line needs both journey date and journey time to pass isValidString.
            // Otherwise onTitle becomes INVISIBLE and destDateTime becomes GONE, and both are
            // reset in each branch because holders are reused.
            if (customString.isValidString(journey_date) && customString.isValidString(journey_time)) {
                String journey_date_formatted = (new AccessDate()).getJourneyDate("1", journey_date);;
                String journey_time_formatted = journey_time;
                // A time containing an uppercase "M" is kept as is, and any other time goes
                // through getJourneyTime. A date "X" with a time "Y" then shows as "X at Y".
                if (!journey_time_formatted.contains("M")) {
                    journey_time_formatted = (new AccessDate()).getJourneyTime(journey_time);
                }

                holder.v.destDateTime.setText(journey_date_formatted + " at " + journey_time_formatted);
                holder.v.onTitle.setVisibility(View.VISIBLE);
                holder.v.destDateTime.setVisibility(View.VISIBLE);
            } else {
                holder.v.onTitle.setVisibility(View.INVISIBLE);
                holder.v.destDateTime.setVisibility(View.GONE);
            }

            String book_date = upcoming_ride_class.getBook_date();
            String book_time = upcoming_ride_class.getBook_time();

            // The booking line reads "Booked on " + date + " " + time when both parts pass
            // isValidString. Otherwise bookedDate is GONE.
            if (customString.isValidString(book_date) && customString.isValidString(book_time)) {
                String book_date_formatted = (new AccessDate()).getJourneyBookinDate("0", book_date);
                String book_time_formatted = (new AccessDate()).getBookTime(book_time);

                holder.v.bookedDate.setText("Booked on " + book_date_formatted + " " + book_time_formatted);
                holder.v.bookedDate.setVisibility(View.VISIBLE);
            } else {
                holder.v.bookedDate.setVisibility(View.GONE);
            }

            // Each bind installs a new listener, so a reused card opens its current ride. The
            // click reads the ride again from the list at the position captured during binding.
            holder.v.parentCard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Upcoming_Ride_Class upcoming_ride_class = upcoming_ride_classes.get(position);

                    Intent intent_view_details = new Intent(getActivity(), Single_Upcoming_Cancelled_Ride_Details.class);
                    intent_view_details.putExtra("booking_id", upcoming_ride_class.getBooking_id());
                    intent_view_details.putExtra("source_address", upcoming_ride_class.getSource_address());
                    intent_view_details.putExtra("destination_address", upcoming_ride_class.getDest_address());
                    // Besides booking_id and both addresses, is_upcoming is true here, while the
                    // cancelled list sends false to this same activity.
                    intent_view_details.putExtra("is_upcoming", true);

                    startActivity(intent_view_details);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // The row count is the size of the list passed to the constructor.
            return upcoming_ride_classes.size();
        }
    }
}
