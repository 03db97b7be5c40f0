/*
 * Shows an about-us page whose terms-and-conditions view opens the in-app Web_Browser activity on
 * the terms page when tapped. onCreateView builds the binding, and onActivityCreated later
 * attaches the click listener to it.
 */
package com.torlalin.thefleetmanager.user.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.FragmentAboutUsFrag1Binding;
import com.torlalin.thefleetmanager.user.activities.Web_Browser;

public class AboutUsFrag1 extends Fragment {


    /**
     * Set in onCreateView, which the fragment lifecycle runs before onActivityCreated, so the
     * listener wiring there finds it non-null.
     */
    private FragmentAboutUsFrag1Binding binding;

    /**
     * These are the names of the intent extras that carry the page address and the title to
     * Web_Browser.
     */
    private static String PAGEURL="page_url";
    private static String PAGENAME="page_name";

    public AboutUsFrag1() {
        // Required empty public constructor
    }

    public static AboutUsFrag1 newInstance() {
        return new AboutUsFrag1();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.termsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebPage("https://fleetapp.example/terms-conditions/");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_about_us_frag1,container,false);

        binding.scroll1.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        return binding.getRoot();
    }

    /**
     * Builds an explicit intent with the given address and the fixed title "Terms & Conditions".
     * getActivity() supplies the context, so the fragment must be attached to an activity when
     * this runs.
     */
    private void startWebPage(String pageurl) {
        Intent i = new Intent(getActivity(), Web_Browser.class);
        i.putExtra(PAGEURL,pageurl);
        i.putExtra(PAGENAME, "Terms & Conditions");
        startActivity(i);
    }

}
