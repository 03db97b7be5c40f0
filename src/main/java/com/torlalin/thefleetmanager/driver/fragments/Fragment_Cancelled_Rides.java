/*
 * Shows the cancelled rides passed in through fragment arguments under "cancelled_data", one card
 * per ride with its addresses, journey date and time, and booking date and time. onCreateView
 * reads the list and hands it to CustomAdapter. The adapter's onBindViewHolder fills each reused
 * card and sets a click that opens Single_Upcoming_Cancelled_Ride_Details with is_upcoming set to
 * false. setUserVisibleHint and onResume both call setColor(2) on the host activity, so the host
 * must be a My_Rides or the cast throws ClassCastException.
 */
package com.torlalin.thefleetmanager.driver.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.torlalin.thefleetmanager.databinding.FragmentCancelledRidesBinding;
import com.torlalin.thefleetmanager.databinding.UpcomingCancelledListSingleLayoutBinding;
import com.torlalin.thefleetmanager.driver.activities.My_Rides;
import com.torlalin.thefleetmanager.driver.activities.Single_Upcoming_Cancelled_Ride_Details;
import com.torlalin.thefleetmanager.driver.model.Cancelled_Ride_Class;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.CustomString;

import java.util.List;

public class Fragment_Cancelled_Rides extends Fragment
{
    private FragmentCancelledRidesBinding binding;
    private CustomString customString;
    /**
     * Static, so every instance of this fragment shares one list, and each onCreateView replaces
     * it.
     */
    private static List<Cancelled_Ride_Class> cancelled_ride_classes;

    private static final String TAG = "Fragment_Cancelled_Rides";
    private static final String IS_UPCOMING_TAG = "is_upcoming";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cancelled_rides, container, false);

        customString = new CustomString(getActivity());

        // If getArguments() is null, the call throws inside the try, the stack trace is printed,
        // and the list keeps the value it already held. A missing key makes getParcelableArrayList
        // return null.
        try {
            cancelled_ride_classes = getArguments().getParcelableArrayList("cancelled_data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.cancelledRideList.setLayoutManager(layoutManager);
        binding.cancelledRideList.setItemAnimator(new DefaultItemAnimator());

        // The adapter stores this same list reference in its own field, which shadows the static
        // one.
        binding.cancelledRideList.setAdapter(new CustomAdapter(cancelled_ride_classes));

        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            ((My_Rides) getActivity()).setColor(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            ((My_Rides) getActivity()).setColor(2);
        }
    }

    /**
     * Keeps the generated binding for one row, so onBindViewHolder reaches the row's views through
     * v.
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
        private List<Cancelled_Ride_Class> cancelled_ride_classes;
        /**
         * Each onCreateViewHolder overwrites this field, so it holds only the most recently
         * inflated row. Each holder keeps its own binding in v.
         */
        private UpcomingCancelledListSingleLayoutBinding binding_item;

        public CustomAdapter(List<Cancelled_Ride_Class> cancelled_ride_classes)
        {
            this.cancelled_ride_classes = cancelled_ride_classes;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // attachToRoot is false because RecyclerView attaches the row itself. Passing parent
            // still lets the row's layout params be resolved.
            binding_item = DataBindingUtil.inflate(getLayoutInflater(),R.layout.upcoming_cancelled_list_single_layout, parent,false);
            return new MyViewHolder(binding_item);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position)
        {
            Cancelled_Ride_Class cancelled_ride_class = cancelled_ride_classes.get(position);

            String source_address = cancelled_ride_class.getSource_address();
            String destination_address = cancelled_ride_class.getDest_address();

            // An address that fails isValidString clears the text view.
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

            String journey_date = cancelled_ride_class.getJourney_date();
            String journey_time = cancelled_ride_class.getJourney_time();

            // Logs the raw time under TAG. A second log after conversion shows what the time
            // became.
            Log.d(TAG, "OJourneyTime:" + journey_time);

            // The date line shows only if both values pass isValidString. Otherwise onTitle
            // becomes INVISIBLE and keeps its space, while destDateTime becomes GONE and gives its
            // space up. Both branches set both views because holders are reused and would
            // otherwise keep the previous row's visibility.
            if (customString.isValidString(journey_date) && customString.isValidString(journey_time)) {
                String journey_date_formatted = (new AccessDate()).getJourneyDate("1", journey_date);;
                // A time that already contains an uppercase "M" is kept as received, and any other
                // time goes through getJourneyTime. The line then reads date + " at " + time, so a
                // date "X" and a time "Y" show as "X at Y".
                if (!journey_time.contains("M")) {
                    journey_time = (new AccessDate()).getJourneyTime(journey_time);
                }

                Log.d(TAG, "CJourneyTime:" + journey_time);

                holder.v.destDateTime.setText(journey_date_formatted + " at " + journey_time);
                holder.v.onTitle.setVisibility(View.VISIBLE);
                holder.v.destDateTime.setVisibility(View.VISIBLE);
            } else {
                holder.v.onTitle.setVisibility(View.INVISIBLE);
                holder.v.destDateTime.setVisibility(View.GONE);
            }

            String book_date = cancelled_ride_class.getBook_date();
            String book_time = cancelled_ride_class.getBook_time();

            // The booking line shows only if both date and time pass isValidString. It reads
            // "Booked on " + date + " " + time, and otherwise bookedDate is GONE.
            if (customString.isValidString(book_date) && customString.isValidString(book_time)) {
                String book_date_formatted = (new AccessDate()).getJourneyBookinDate("0", book_date);
                String book_time_formatted = (new AccessDate()).getBookTime(book_time);

                holder.v.bookedDate.setText("Booked on " + book_date_formatted + " " + book_time_formatted);
                holder.v.bookedDate.setVisibility(View.VISIBLE);
            } else {
                holder.v.bookedDate.setVisibility(View.GONE);
            }

            // Each bind replaces the previous listener, so a reused card opens the ride it
            // currently shows. The click reads the ride again from the list at the position
            // captured during binding.
            holder.v.parentCard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Cancelled_Ride_Class cancelled_ride_class = cancelled_ride_classes.get(position);

                    Intent intent_view_details = new Intent(getActivity(), Single_Upcoming_Cancelled_Ride_Details.class);
                    // The upcoming list opens this same activity with is_upcoming true. This list
                    // also passes booking_id and both addresses.
                    intent_view_details.putExtra("is_upcoming", false);
                    intent_view_details.putExtra("booking_id", cancelled_ride_class.getBooking_id());
                    intent_view_details.putExtra("source_address", cancelled_ride_class.getSource_address());
                    intent_view_details.putExtra("destination_address", cancelled_ride_class.getDest_address());

                    startActivity(intent_view_details);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // The row count equals the size of the list given to the constructor.
            return cancelled_ride_classes.size();
        }
    }
}
