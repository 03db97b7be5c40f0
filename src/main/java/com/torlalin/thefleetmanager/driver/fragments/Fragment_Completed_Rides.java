/*
 * Shows completed rides from fragment arguments ("completed_data") together with a currency
 * symbol, one card per ride. Each card lists the addresses, start and end times, journey and
 * booking dates, driving time, amount and distance. onCreateView loads both values into static
 * fields and builds CustomAdapter. The adapter's onBindViewHolder fills each reused card and sets
 * a click that opens Single_Completed_Ride_Details with only the booking id. setUserVisibleHint
 * and onResume call setColor(1) on the host, which must therefore be a My_Rides.
 */
package com.torlalin.thefleetmanager.driver.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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
import com.torlalin.thefleetmanager.databinding.CompletedListSingleLayoutBinding;
import com.torlalin.thefleetmanager.databinding.FragmentCompletedRidesBinding;
import com.torlalin.thefleetmanager.driver.activities.My_Rides;
import com.torlalin.thefleetmanager.driver.activities.Single_Completed_Ride_Details;
import com.torlalin.thefleetmanager.driver.model.Completed_Ride_Class;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.CustomString;

import java.util.List;

public class Fragment_Completed_Rides extends Fragment
{
    private FragmentCompletedRidesBinding binding;
    private CustomString customString;
    /**
     * Static, like currency_symbol, so every instance shares these values and each onCreateView
     * overwrites them.
     */
    private static List<Completed_Ride_Class> completed_ride_classes;
    private static String currency_symbol;

    private static final String CURRENCY_SYMBOL = "currency_symbol";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_completed_rides, container, false);

        customString = new CustomString(getActivity());

        // If getArguments() is null, the first call throws and neither read happens, so both
        // static fields keep their earlier values. If the list read itself throws, the currency
        // read is skipped too.
        try {
            completed_ride_classes = getArguments().getParcelableArrayList("completed_data");
            // getString returns "$" when the key is absent or maps to null. With that default, an
            // amount of "250" later shows as "$ 250".
            currency_symbol = getArguments().getString(CURRENCY_SYMBOL, "$");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.completedRideList.setLayoutManager(layoutManager);
        binding.completedRideList.setItemAnimator(new DefaultItemAnimator());

        binding.completedRideList.setAdapter(new CustomAdapter(completed_ride_classes));

        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This path runs only once the fragment is resumed. A visibility hint received earlier is
        // applied by onResume.
        if (isVisibleToUser && isResumed()) {
            ((My_Rides) getActivity()).setColor(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            ((My_Rides) getActivity()).setColor(1);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        CompletedListSingleLayoutBinding v;
        public MyViewHolder(CompletedListSingleLayoutBinding view)
        {
            super(view.getRoot());
            v = view;
        }
    }

    private class CustomAdapter extends RecyclerView.Adapter<MyViewHolder>
    {
        private List<Completed_Ride_Class> completed_ride_classes;
        /**
         * Replaced by every onCreateViewHolder, so it points only to the most recent row. Each
         * holder keeps its own binding in v.
         */
        private CompletedListSingleLayoutBinding binding_item;

        public CustomAdapter(List<Completed_Ride_Class> completed_ride_classes)
        {
            this.completed_ride_classes = completed_ride_classes;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // attachToRoot is false because RecyclerView adds the row to the list itself.
            binding_item = DataBindingUtil.inflate(getLayoutInflater(),R.layout.completed_list_single_layout, parent,false);
            return new MyViewHolder(binding_item);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position)
        {
            // RecyclerView passes only positions below getItemCount(), so the get stays in range
            // for the bound list.
            Completed_Ride_Class completed_ride_class = completed_ride_classes.get(position);

            String source_address = completed_ride_class.getSource_address();
            if (customString.isValidString(source_address)) {
                holder.v.srcAddress.setText(source_address);
            } else {
                holder.v.srcAddress.setText("");
            }

            // getDate converts the raw source time first, and the converted result is what must
            // pass isValidString. There is no else branch, so a failing value leaves
            // journeyStartDate unchanged.
            String source_time = new AccessDate().getDate(completed_ride_class.getSource_time());
            if (customString.isValidString(source_time)) {
                holder.v.journeyStartDate.setText(source_time);
            }

            String destination_address = completed_ride_class.getDest_address();
            if (customString.isValidString(destination_address)) {
                holder.v.destAddress.setText(destination_address);
            } else {
                holder.v.destAddress.setText("");
            }

            // The drop-off time goes through the same conversion and check into journeyEndDate,
            // again with no else branch.
            String dest_time = new AccessDate().getDate(completed_ride_class.getDest_time());
            if (customString.isValidString(dest_time)) {
                holder.v.journeyEndDate.setText(dest_time);
            }

            String journey_date = completed_ride_class.getJourney_date();
            String journey_time = completed_ride_class.getJourney_time();

            if (customString.isValidString(journey_date) && customString.isValidString(journey_time)) {
                String journey_date_formatted = (new AccessDate()).getJourneyDate("1", journey_date);;
                // Working on a copy leaves journey_time unchanged. A copy containing an uppercase
                // "M" is shown as given, any other goes through getJourneyTime, and the line reads
                // date + " at " + time.
                String journey_time_formatted = journey_time;
                if (!journey_time_formatted.contains("M")) {
                    journey_time_formatted = (new AccessDate()).getJourneyTime(journey_time);
                }

                holder.v.destDateTime.setText(journey_date_formatted + " at " + journey_time_formatted);
                holder.v.onTitle.setVisibility(View.VISIBLE);
                holder.v.destDateTime.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps onTitle's space, while GONE removes destDateTime's space. Both
                // views are set in each branch so a reused holder does not carry over the previous
                // row's state.
                holder.v.onTitle.setVisibility(View.INVISIBLE);
                holder.v.destDateTime.setVisibility(View.GONE);
            }

            String book_date = completed_ride_class.getBook_date();
            String book_time = completed_ride_class.getBook_time();

            // The line shows only when both booking date and booking time pass isValidString. It
            // then reads "Booked on " + date + " " + time.
            if (customString.isValidString(book_date) && customString.isValidString(book_time)) {
                String book_date_formatted = (new AccessDate()).getJourneyBookinDate("0", book_date);
                String book_time_formatted = (new AccessDate()).getBookTime(book_time);

                holder.v.bookedDate.setText("Booked on " + book_date_formatted + " " + book_time_formatted);
                holder.v.bookedDate.setVisibility(View.VISIBLE);
            } else {
                holder.v.bookedDate.setVisibility(View.GONE);
            }

            // Duration and distance both go through formatString. The returned
            // SpannableStringBuilder is passed straight to setText, so any spans it carries stay
            // in the text view.
            String duration = completed_ride_class.getDriving_time();
            if (customString.isValidString(duration)) {
                CustomString customStringObj = new CustomString(getActivity());
                SpannableStringBuilder spnDuration = customStringObj.formatString(duration);
                holder.v.takenTime.setText(spnDuration);
            }

            String total = completed_ride_class.getAmount();
            if (customString.isValidString(total)) {
                // The symbol and the amount are joined with a single space, using the static
                // currency_symbol read in onCreateView.
                holder.v.totalCharge.setText(currency_symbol + " " + total);
            }

            String kms = completed_ride_class.getTotal_kms();
            if (customString.isValidString(kms)) {
                CustomString customStringObj = new CustomString(getActivity());
                SpannableStringBuilder spnDistance = customStringObj.formatString(kms);
                holder.v.distance.setText(spnDistance);
            }

            // Rebinding replaces the listener, and the click reads the ride again at the position
            // captured during binding. Only booking_id is passed, whereas the upcoming and
            // cancelled lists also pass both addresses.
            holder.v.parentCard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Completed_Ride_Class completed_ride_class = completed_ride_classes.get(position);

                    Intent intent_view_details = new Intent(getActivity(), Single_Completed_Ride_Details.class);
                    intent_view_details.putExtra("booking_id", completed_ride_class.getBooking_id());

                    startActivity(intent_view_details);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // The row count is the size of the list given to the constructor.
            return completed_ride_classes.size();
        }
    }
}
