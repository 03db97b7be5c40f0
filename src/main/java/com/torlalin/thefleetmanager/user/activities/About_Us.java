package com.torlalin.thefleetmanager.user.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.AboutUsBinding;
import com.torlalin.thefleetmanager.user.fragments.AboutUsFrag1;
import com.torlalin.thefleetmanager.user.fragments.AboutUsFrag2;

import java.util.Calendar;
import java.util.Date;

public class About_Us extends AppCompatActivity {

    private static final String TAG = About_Us.class.getSimpleName();
    private AboutUsBinding binding;
    private CustomPagerAdapter adapter;
    private Typeface maven_regular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because Android rejects window features
        // requested after content is added; keep this order.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.about_us);
        init();
    }

    private void init() {

        Date date = new Date();

        Calendar cal = Calendar.getInstance();
        binding.version.setText("Version 4.3");
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        Log.d(TAG, "Current Year:" + year);

        // The font is loaded from the app assets on every init. createFromAsset throws if the file
        // is missing, so this path must match the bundled font.
        maven_regular = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/MavenPro-Regular.ttf");
        binding.torlalinSolutionsTitle.setTypeface(maven_regular);
        binding.torlalinSolutionsTitle.setText("© " + year + " Acme Fleetworks.");

        adapter = new CustomPagerAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(adapter);


        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 puts page1_icon on the first indicator and page2_icon on the second,
                // and position 1 swaps them, so page1_icon always sits on the indicator of the
                // selected page.
                if (position == 0) {
                    binding.page1Icon.setImageResource(R.drawable.page1_icon);
                    binding.page2Icon.setImageResource(R.drawable.page2_icon);
                } else if (position == 1) {
                    binding.page1Icon.setImageResource(R.drawable.page2_icon);
                    binding.page2Icon.setImageResource(R.drawable.page1_icon);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.closeAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain offers the message to any app that accepts
                // shared text. createChooser always shows the picker instead of a remembered
                // default app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out Fleet Manager, Don't wait for Taxis. Book it on the Go. Get it now for a Free Trial at https://play.google.com/store/apps/details?id=com.example.fleetmanager");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share App..."));
            }
        });
    }

    /**
     * Supplies the pager's two pages. FragmentPagerAdapter asks getItem only for positions below
     * getCount and keeps the fragments it creates in the FragmentManager, so getItem runs once per
     * page rather than on every swipe.
     */
    public class CustomPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fm;

        public CustomPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) { // if the position is 0 we are returning the First tab
                AboutUsFrag1 f1 = new AboutUsFrag1();
                return f1.newInstance();
            } else if (position == 1) { // As we are having 2 tabs if the position is now 0 it must be 1 so we are returning second tab
                AboutUsFrag2 f2 = new AboutUsFrag2();
                return f2.newInstance();
            }
            // Not reached while getCount returns 2, since the pager only asks for positions 0 and
            // 1.
            return null;
        }

        @Override
        public int getCount() {
            // If this count changes, getItem needs a matching branch, otherwise the extra position
            // gets null.
            return 2; // As there are only 2 Tabs
        }
    }

}
