/*
 * Callback interface through which a clicked vehicle-type item reports its view, position and
 * model.
 */
package com.torlalin.thefleetmanager.user.listeners;

import android.view.View;

import com.torlalin.thefleetmanager.user.model.Vehicle_Type;

public interface VehicleTypeClickListener {

    void onClick(View v, int position, Vehicle_Type pos);
}
