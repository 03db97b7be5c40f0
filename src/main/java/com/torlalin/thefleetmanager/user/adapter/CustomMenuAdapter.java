/*
 * Supplies the drawer's seven rows, each an icon and a label. The constructor chooses the customer
 * or driver arrays, then patches icon slots using the stored gender and the ongoing-ride flag.
 * getView recycles rows through ViewHolderList and starts the ripple on row 1 or row 2 when the
 * matching flag is set. The row order must stay in step with the position switch in Welcome's item
 * click handler.
 */
package com.torlalin.thefleetmanager.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.skyfishjy.library.RippleBackground;

public class CustomMenuAdapter extends BaseAdapter {
    private Context c;
    private ViewHolderList vi;
    private static final String IS_ONGOING_RIDE = "ongoing_ride";

    /**
     * These flags are static, so all adapter instances share them and the most recent constructor
     * call decides what every instance renders.
     */
    private static boolean should_blink_first;
    private static boolean should_blink_second;
    private static boolean is_ongoing_ride;
    private static boolean is_customer = true;
    private static String user_gender = "";

    /**
     * Index 0 is the back row. The constructor always overwrites index 2 and overwrites index 4
     * when the gender is "0" or "1", so the literals there are only defaults.
     */
    Integer[] CustomerMenuItems = {
            R.drawable.back_blue,
            R.drawable.ic_book_taxi,
            R.drawable.ic_ongoing_ride_active,
            R.drawable.ic_travel_history,
            R.drawable.ic_user_profile_male,
            R.drawable.ic_support,
            R.drawable.ic_nav_about
    };

    Integer[] DriverMenuItems = {
            R.drawable.back_blue,
            R.drawable.ic_driver_ongoing_active,
            R.drawable.ic_ride_requests,
            R.drawable.ic_driver_rides,
            R.drawable.ic_driver_profile,
            R.drawable.ic_support,
            R.drawable.ic_nav_about
    };
    /**
     * Labels line up index for index with the icon arrays. The blank first entry is never shown,
     * because getView clears the text of row 0.
     */
    String CusMenuItemLabels[] = {" ", "Book Taxi", "Ongoing Ride", "Travel History", "Profile", "Support", "About"};
    String DriverMenuItemLabels[] = {" ", "Ongoing Ride", "Ride Requests", "Your Rides", "Profile", "Support", "About"};

    private Integer[] navigationItems;
    private String[] navItemLabels;
    private DatabaseHandler databaseHandler;

    /*
     * @params blink=>checks whether its the first ride, that blink booktaxi item.
     * @params oblink=>when ongoing ride available for customer
     * @params custo=>to check whether customer is logged in or driver is logged in.
     * */

    public CustomMenuAdapter(Context context, boolean blink, boolean oblink, boolean custo,boolean is_ongoingride) {
        c = context;
        should_blink_first = blink;
        should_blink_second = oblink;
        is_customer = custo;
        is_ongoing_ride = is_ongoingride;
        Log.d("should_blink_first", "should_blink_first:" + should_blink_first);
        Log.d("should_blink_second", "should_blink_second:" + should_blink_second);
        databaseHandler = new DatabaseHandler(context);
        // The gender string picks the profile icon: "0" gives the female icon, "1" the male one,
        // and any other value keeps the default from the array.
        user_gender = databaseHandler.fetchchUsrGender();
        if (is_customer) {
            // navigationItems refers to this instance's CustomerMenuItems array, so the writes
            // below change that array in place.
            navigationItems = CustomerMenuItems;
            navItemLabels = CusMenuItemLabels;
            if (user_gender.equals("0")) {
                navigationItems[4] = R.drawable.ic_user_profile_female;
            } else if (user_gender.equals("1")) {
                navigationItems[4] = R.drawable.ic_user_profile_male;
            }

            // Row 2 gets the active or inactive ongoing-ride icon according to is_ongoing_ride,
            // and the driver branch below does the same for its row 1.
            if (is_ongoing_ride) {
                navigationItems[2] = R.drawable.ic_ongoing_ride_active;
            } else if(!is_ongoing_ride){
                navigationItems[2] = R.drawable.ic_ongoing_ride_inactive;
            }
        } else {
            navigationItems = DriverMenuItems;
            navItemLabels = DriverMenuItemLabels;
            if (is_ongoing_ride) {
                navigationItems[1] = R.drawable.ic_driver_ongoing_active;
            } else if (!is_ongoing_ride) {
                navigationItems[1] = R.drawable.ic_driver_ongoing_inactive;
            }
        }
    }

    @Override
    public int getCount() {
        return navigationItems.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's drawable resource id as a boxed Integer.
        return navigationItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. Its holder is stored as the
            // tag so later binds skip findViewById.
            convertView = ((Activity) c).getLayoutInflater().inflate(R.layout.nav_drawer_list_item, null);
            vi = new ViewHolderList(convertView);
            convertView.setTag(vi);
        } else {
            vi = (ViewHolderList) convertView.getTag();
        }

        if (position == 0) {
            vi.itemlabel.setText("");
        } else {
            vi.itemlabel.setText(navItemLabels[position]);
        }

        vi.t.setImageResource(navigationItems[position]);
        // Stops the ripple first because a recycled row may still be animating from the row it
        // showed before. Without this, a row that shouldn't blink could keep pulsing.
        vi.rippleBackground.stopRippleAnimation();
        Log.d("BEFORECond", "should_blink_first:" + should_blink_first);
        // The two checks are independent, so with both flags true, rows 1 and 2 both ripple.
        if (should_blink_first) {
            if (position == 1) {
                Log.d("position", "POS:" + position);
                vi.rippleBackground.startRippleAnimation();
                Log.d("rippleBackground", "should_blink_first:" + should_blink_first);
            }
        }

        if (should_blink_second) {
            Log.d("position2", "POS:" + position);
            if (position == 2) {
                vi.rippleBackground.startRippleAnimation();
                Log.d("rippleBackground", "should_blink_second:" + should_blink_second);
            }
        }

        return convertView;
    }

    /**
     * Caches the icon, ripple container and title views of one inflated row.
     */
    private class ViewHolderList {
        ImageView t;
        RippleBackground rippleBackground;
        TextView itemlabel;

        public ViewHolderList(View v) {
            t = (ImageView) v.findViewById(R.id.tvlistname);
            rippleBackground = (RippleBackground) v.findViewById(R.id.content);
            itemlabel = (TextView) v.findViewById(R.id.item_title);
        }
    }
}
