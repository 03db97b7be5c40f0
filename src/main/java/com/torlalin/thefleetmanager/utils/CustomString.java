/*
 * Turns duration or distance text such as "2 days 3 hours" into a styled span where each unit word
 * is dimmed to the white_with20 color, drawn at half size and set in the Maven Pro font, while the
 * numbers keep the view's own styling. formatString picks a branch by the largest unit found,
 * days, then hours, mins, secs, km and finally m, and inside some branches also styles the next
 * smaller unit. The constructor loads the typeface into a static field that every span uses, so an
 * instance must exist before formatString runs. isValidString is a separate check that filters
 * placeholder values before display.
 */
package com.torlalin.thefleetmanager.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.user.activities.MainActivity;

public class CustomString {

    /**
     * Static, so every instance shares the typeface loaded by the most recent constructor call.
     */
    private static Typeface maven_regular;
    Context context;

    public CustomString(Context context){
        this.context = context;
        maven_regular = Typeface.createFromAsset(context.getAssets(), "fonts/MavenPro-Regular.ttf");
    }

    public SpannableStringBuilder formatString(String string){
        String[] values = string.split(" ");
        ForegroundColorSpan colorSpan;
        String text="";
        SpannableStringBuilder spannedDurationText=null;




            colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.white_with20));

            // The order of these branches sets precedence: a string containing "day" never reaches
            // the hours-only, minutes-only or distance branches, even if it also has those units.
            if (string.contains("days") || string.contains("day")){
                // The plural is tested first because "days" also contains "day"; testing "day"
                // first would style only the first three letters of "days".
                if (string.contains("days")){

                    text="days";

                }else if (string.contains("day")){
                    text="day";
                }
                // The builder wraps the whole original string, so every index found with
                // string.indexOf lines up with the builder's text.
                spannedDurationText = new SpannableStringBuilder(string);
                // indexOf finds the first occurrence; in "2 days" the word "days" starts at 2, so
                // the span covers indexes 2 to 6.
                spannedDurationText.setSpan(colorSpan,
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // RelativeSizeSpan with 0.5 draws the unit at half the size of the surrounding
                // text.
                spannedDurationText.setSpan(new RelativeSizeSpan(0.5f),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        0); // set size
                // Applies the typeface loaded in the constructor through MainActivity's
                // CustomTypefaceSpan over the same range.
                spannedDurationText.setSpan(new MainActivity.CustomTypefaceSpan("", maven_regular),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Hours are looked for only after days matched; a string such as "1 day 5 mins"
                // skips this block, so its "mins" stays unstyled.
                if(string.contains("hours") || string.contains("hour")){
                    if (string.contains("hours")){

                        text="hours";

                    }else if (string.contains("hour")){
                        text="hour";
                    }
                    spannedDurationText.setSpan(colorSpan,
                            string.indexOf(text),
                            string.indexOf(text) + text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannedDurationText.setSpan(new RelativeSizeSpan(0.5f),
                            string.indexOf(text),
                            string.indexOf(text) + text.length(),
                            0); // set size
                    spannedDurationText.setSpan(new MainActivity.CustomTypefaceSpan("", maven_regular),
                            string.indexOf(text),
                            string.indexOf(text) + text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Minutes are styled here only when both days and hours were present, as in "1
                    // day 2 hours 5 mins"; seconds are never styled in the days branch.
                    if(string.contains("mins") || string.contains("min")){
                        if (string.contains("mins")){

                            text="mins";

                        }else if (string.contains("min")){
                            text="min";
                        }
                        spannedDurationText.setSpan(colorSpan,
                                string.indexOf(text),
                                string.indexOf(text) + text.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannedDurationText.setSpan(new RelativeSizeSpan(0.5f),
                                string.indexOf(text),
                                string.indexOf(text) + text.length(),
                                0); // set size
                        spannedDurationText.setSpan(new MainActivity.CustomTypefaceSpan("", maven_regular),
                                string.indexOf(text),
                                string.indexOf(text) + text.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }else if (string.contains("hours") || string.contains("hour")){
                // "hours" is checked before "hour" for the same reason as with days: the singular
                // is contained in the plural.
                if (string.contains("hours")){

                    text="hours";

                }else if (string.contains("hour")){
                    text="hour";
                }
                spannedDurationText = new SpannableStringBuilder(string);
                spannedDurationText.setSpan(colorSpan,
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedDurationText.setSpan(new RelativeSizeSpan(0.5f),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        0); // set size
                spannedDurationText.setSpan(new MainActivity.CustomTypefaceSpan("", maven_regular),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Within the hours branch only minutes are looked for, so "3 hours 20 secs" leaves
                // "secs" unstyled.
                if(string.contains("mins") || string.contains("min")){
                    if (string.contains("mins")){

                        text="mins";

                    }else if (string.contains("min")){
                        text="min";
                    }
                    spannedDurationText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white_with20)),
                            string.indexOf(text),
                            string.indexOf(text) + text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannedDurationText.setSpan(new RelativeSizeSpan(0.5f),
                            string.indexOf(text),
                            string.indexOf(text) + text.length(),
                            0); // set size
                    spannedDurationText.setSpan(new MainActivity.CustomTypefaceSpan("", maven_regular),
                            string.indexOf(text),
                            string.indexOf(text) + text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }else if (string.contains("mins") || string.contains("min")){
                // "min" also matches inside "mins", so the plural must be tested first to cover
                // the whole word.
                if (string.contains("mins")){

                    text="mins";

                }else if (string.contains("min")){
                    text="min";
                }
                spannedDurationText = new SpannableStringBuilder(string);
                spannedDurationText.setSpan(colorSpan,
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedDurationText.setSpan(new RelativeSizeSpan(0.5f),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        0); // set size
                spannedDurationText.setSpan(new MainActivity.CustomTypefaceSpan("", maven_regular),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Seconds are picked up only as the companion of minutes, as in "3 mins 20 secs".
                if(string.contains("secs") || string.contains("sec")){
                    if (string.contains("secs")){

                        text="secs";

                    }else if (string.contains("sec")){
                        text="sec";
                    }
                    spannedDurationText.setSpan(colorSpan,
                            string.indexOf(text),
                            string.indexOf(text) + text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannedDurationText.setSpan(new RelativeSizeSpan(0.5f),
                            string.indexOf(text),
                            string.indexOf(text) + text.length(),
                            0); // set size
                    spannedDurationText.setSpan(new MainActivity.CustomTypefaceSpan("", maven_regular),
                            string.indexOf(text),
                            string.indexOf(text) + text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }else if (string.contains("secs") || string.contains("sec")){
                // Handles a seconds-only string such as "40 secs", where "secs" starts at index 3.
                if (string.contains("secs")){

                    text="secs";

                }else if (string.contains("sec")){
                    text="sec";
                }
                spannedDurationText = new SpannableStringBuilder(string);
                spannedDurationText.setSpan(colorSpan,
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedDurationText.setSpan(new RelativeSizeSpan(0.5f),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        0); // set size
                spannedDurationText.setSpan(new MainActivity.CustomTypefaceSpan("", maven_regular),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (string.contains("kms") || string.contains("km")){
                // The km check comes before the bare "m" branch because "km" contains "m";
                // otherwise "5 km" would style only its last letter.
                if (string.contains("kms")){

                    text="kms";

                }else if (string.contains("km")){
                    text="km";
                }
                spannedDurationText = new SpannableStringBuilder(string);
                spannedDurationText.setSpan(colorSpan,
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedDurationText.setSpan(new RelativeSizeSpan(0.5f),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        0); // set size
                spannedDurationText.setSpan(new MainActivity.CustomTypefaceSpan("", maven_regular),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (string.contains("m") || string.contains("m")){
                // Catches metre values such as "500 m", where "m" sits at index 4; any string with
                // a lowercase m that no earlier branch took lands here.
                if (string.contains("m")){

                    text="m";

                }else if (string.contains("m")){
                    text="m";
                }
                spannedDurationText = new SpannableStringBuilder(string);
                spannedDurationText.setSpan(colorSpan,
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedDurationText.setSpan(new RelativeSizeSpan(0.5f),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        0); // set size
                spannedDurationText.setSpan(new MainActivity.CustomTypefaceSpan("", maven_regular),
                        string.indexOf(text),
                        string.indexOf(text) + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        // Returns null when none of the unit words appear, for example for "45", so callers must
        // handle a null span.
        return spannedDurationText;
    }

    /**
     * Rejects null, the empty string, the literal text "null" and "--"; a string of only spaces
     * still counts as valid.
     */
    public boolean isValidString(String string) {
        return  (string !=null &&
                !string.isEmpty()
                && !string.equals("null") && !string.equals("--"));
    }
}
