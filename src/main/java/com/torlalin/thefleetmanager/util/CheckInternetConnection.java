/*
 * Checks whether the device has an active network connection and, when no active network is
 * present, prompts the user to open system settings. The constructor looks up the connectivity
 * service once from the given context. Each call to CheckInternetConnection() then queries the
 * active network afresh and stores the result in networkInfo.
 */
package com.torlalin.thefleetmanager.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.provider.Settings;

import com.torlalin.thefleetmanager.R;

public class CheckInternetConnection {
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private Context ctx;

    public CheckInternetConnection(Context c) {
        ctx = c;
        connectivityManager = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Returns true only for an active network in the CONNECTED state; an active network in any
     * other state gives false without showing a dialog.
     */
    public Boolean CheckInternetConnection() {
        Boolean connected = false;
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            }
        } else {

            // No active network: offer to open the system settings
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, 4);
            builder.setTitle("No Internet Connection");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage("Do You Want To Connect To The Internet ?");
            builder.setCancelable(false);

            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            builder.setNegativeButton("Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Handler() binds to the calling thread's Looper, so the delayed task runs on
                    // the thread that handles the click, and settings open after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ctx.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    }, 2 * 1000L);
                }

            });

            // show() does not block, so the method returns false before the user picks a button.
            AlertDialog alert = builder.create();
            alert.show();
        }

        return connected;
    }

}
