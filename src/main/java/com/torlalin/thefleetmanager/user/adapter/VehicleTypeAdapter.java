/*
 * Shows a list of Vehicle_Type entries in a RecyclerView. Each row shows the display name, a seat
 * count and an icon that Picasso loads from URLConfig.pre_url joined with the entry's icon path.
 * Tapping a row's icon saves that vehicle's type and id in the "FleetApp" preferences, then passes
 * the view, position and entry to the VehicleTypeClickListener given to the constructor. The
 * adapter keeps a reference to the caller's list, so changes to it appear only after the caller
 * notifies the adapter.
 */
package com.torlalin.thefleetmanager.user.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.user.listeners.VehicleTypeClickListener;
import com.torlalin.thefleetmanager.user.model.Vehicle_Type;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class VehicleTypeAdapter extends RecyclerView.Adapter<VehicleTypeAdapter.ViewHolderlist> {

    private static final String TAG = "VehicleTypeAdapter";
    private Context c;
    /**
     * vhlist holds only the most recently created holder.
     */
    private ViewHolderlist vhlist, vi;
    String NoSeats[] = {"4 Seater", "6 Seater", "6 Seater", "8 Seater"};
    /**
     * These fields are overwritten on every bind, so afterwards they hold the last bound row's
     * values. The click handler therefore reads from vh_type again instead of using them.
     */
    private String veh_icon, veh_dname, veh_type, vehicleicon_url;
    private static final String PREF_NAME = "FleetApp";
    private static String SEL_VEHTYPE = "selected_vtype";
    private static String SEL_VEHID = "selected_vehid";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Integer veh_id, no_of_seats;
    private DisplayImageOptions options1;
    private VehicleTypeClickListener mvtype_listener;
    private ArrayList<Vehicle_Type> vh_type;

    /**
     * Looks up one row's icon, name text, seat text and container views once, when the row is
     * created.
     */
    public class ViewHolderlist extends RecyclerView.ViewHolder {
        CircleImageView vehicle_icon;
        TextView vehicle_type, no_seats;
        private LinearLayoutManager pack_layoutmanager;
        private RecyclerView pack_recylerview;
        private LinearLayout parent_vtype;
        private VehicleTypeClickListener vtypelistener;

        public ViewHolderlist(View v, VehicleTypeClickListener listener) {
            super(v);
            vehicle_icon = (CircleImageView) v.findViewById(R.id.vehicle_icon);
            vehicle_type = (TextView) v.findViewById(R.id.vehicle_type);
            no_seats = (TextView) v.findViewById(R.id.no_seats);
            parent_vtype = (LinearLayout) v.findViewById(R.id.vtype);
            vtypelistener = listener;
        }
    }

    public VehicleTypeAdapter(Context c, ArrayList<Vehicle_Type> vt, VehicleTypeClickListener vlistener) {
        this.c = c;
        vh_type = vt;
        sharedPreferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mvtype_listener = vlistener;
    }

    @Override
    public ViewHolderlist onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the row is not attached here and RecyclerView attaches it
        // later.
        View view = layoutInflater.inflate(R.layout.vehicle_type_list_item, null);
        vhlist = new ViewHolderlist(view, mvtype_listener);
        return vhlist;
    }

    @Override
    public void onBindViewHolder(final ViewHolderlist holder, final int pos) {

        // A failure while binding one row is logged and leaves that row partly filled instead of
        // stopping the list.
        try {
            veh_dname = vh_type.get(pos).getVehicle_displayname();
            veh_id = vh_type.get(pos).getVeh_id();
            veh_type = vh_type.get(pos).getVehicle_type();
            no_of_seats = vh_type.get(pos).getNo_ofseats();
            veh_icon = vh_type.get(pos).getVehicle_icon();

            Log.d(TAG, "Dname:" + veh_dname);
            Log.d(TAG, "Vtype:" + veh_type);
            Log.d(TAG, "noSeats:" + no_of_seats);
            Log.d(TAG, "VIcon:" + veh_icon);

            holder.vehicle_type.setText(veh_dname);
            // A null seat count leaves the seats text empty. For example, 4 gives "4 Seats".
            String seats_unicode = no_of_seats != null ? no_of_seats.toString() + " Seats" : "";
            holder.no_seats.setText(seats_unicode);
            // The icon path is appended directly to pre_url, so it must be relative to that base.
            // For example, "car.png" yields pre_url followed by "car.png".
            vehicleicon_url = URLConfig.pre_url + veh_icon;

            Log.d(TAG, "IMGURL:" + veh_icon);
            // Picasso shows the placeholder drawable while the icon loads into the row's
            // CircleImageView.
            Picasso.get().load(vehicleicon_url)
                    .placeholder(R.drawable.image_pace_holder)
                    .into(holder.vehicle_icon);

            holder.vehicle_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is fixed when the row is bound, so the click looks up the entry at that
                    // position in vh_type.
                    Log.d(TAG, "Vehicle Selected:" + vh_type.get(pos).getVeh_id());

                    //Store vehicle type in sharedpref
                    editor.putString(SEL_VEHTYPE, vh_type.get(pos).getVehicle_type());
                    editor.putInt(SEL_VEHID, vh_type.get(pos).getVeh_id());
                    // commit writes synchronously, so by the time the listener runs, preferences
                    // already hold the new type and id.
                    editor.commit();
                    Log.d(TAG, "SELVEHTYPE:" + sharedPreferences.getString(SEL_VEHTYPE, ""));
                    mvtype_listener.onClick(v, pos, vh_type.get(pos));
                }
            });
        } catch (Exception e) {
            Log.e("onBindViewHolder-Exc", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the list passed to the constructor.
        return vh_type.size();
    }
}
