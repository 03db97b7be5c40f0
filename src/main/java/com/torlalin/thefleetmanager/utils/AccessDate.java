/*
 * Turns timestamp strings into display text. Full timestamps become "dd-Mon-yyyy" plus a 12-hour
 * time, or just the time. Date-only strings become "dd-Mon-yyyy" or "dd Mon, yyyy", and time-only
 * strings become 12-hour times. It also reports the current moment as a timestamp, a date, a time
 * or a single field, and splits the gap between two timestamps into days, hours, minutes and
 * seconds. The class has no fields, so every call works only from its arguments and the device
 * clock, in the default time zone and locale. Input rejected by isValidString gives an empty
 * string rather than an error.
 */
package com.torlalin.thefleetmanager.utils;

import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AccessDate {


    /**
     * Expects a full "yyyy-MM-dd HH:mm:ss" timestamp and returns day, three-letter month, year and
     * 12-hour time joined as "dd-Mon-yyyy h:mm AM/PM". With 14:07 as the time, the result ends in
     * "2:07 PM". Input that fails isValidString or fails to parse returns "".
     */
    public String getDate(String tstamp) {
        String journey_date="";
        SimpleDateFormat format = null;
        if(isValidString(tstamp)) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date myDate = null;
            try {
                // SimpleDateFormat is lenient by default and parse(String) ignores text after the
                // matched pattern, so trailing characters are accepted and an out-of-range field
                // rolls over, e.g. hour 25 lands at 01 the next day.
                myDate = format.parse(tstamp);
            } catch (ParseException e) {
                e.printStackTrace();
                // Returning here skips the log at the end, so only valid input is logged.
                return journey_date;
            }


            String SHour = (String) DateFormat.format("HH", myDate); //24 Hour
            String SMinute = (String) DateFormat.format("mm", myDate); // minutes

            // Hours 13 to 23 are rewritten to 1 to 11, and hours 12 to 23 are tagged PM. Midnight
            // shows as 12, and other hours keep their two-digit form and are tagged AM, e.g. "09:30 AM".
            if (Integer.parseInt(SHour)>=12){
                // Hour "12" matches no case and stays as it is, so noon reads "12:00 PM"; hours 13
                // to 23 lose their leading two-digit form, e.g. "14" becomes "2".
                switch (SHour){
                    case "13":
                        SHour="1";
                        break;
                    case "14":
                        SHour="2";
                        break;
                    case "15":
                        SHour="3";
                        break;
                    case "16":
                        SHour="4";
                        break;
                    case "17":
                        SHour="5";
                        break;
                    case "18":
                        SHour="6";
                        break;
                    case "19":
                        SHour="7";
                        break;
                    case "20":
                        SHour="8";
                        break;
                    case "21":
                        SHour="9";
                        break;
                    case "22":
                        SHour="10";
                        break;
                    case "23":
                        SHour="11";
                        break;
                    case "24":
                        SHour="12";
                        break;
                }
                SHour=SHour+":"+SMinute+" PM";
            }else {
                SHour=(SHour.equals("00") ? "12" : SHour)+":"+SMinute+" AM";
            }


            String SDate = (String) DateFormat.format("dd", myDate); // day
            String SYear = (String) DateFormat.format("yyyy", myDate); // 4 digit year

            // From API level 21 the "MMMM" pattern is used and older releases use "MMMMMMMMM".
            // Both give the localized month name, and substring(0, 3) keeps its first three
            // characters, e.g. "March" becomes "Mar".
            int Ve = Build.VERSION.SDK_INT;
            if (Ve >= 21) {
                SDate += "-" + ((String) DateFormat.format("MMMM", myDate)).substring(0, 3) + "-" + SYear + " " + SHour;
            } else {
                SDate += "-" + ((String) DateFormat.format("MMMMMMMMM", myDate)).substring(0, 3) + "-" + SYear + " " + SHour;
            }

            journey_date=SDate;
        }
        // Logs even when the result is empty because the input failed isValidString.
        Log.d("FORMATTEDDATE",journey_date);

        return journey_date;
    }
    /**
     * Takes the same full "yyyy-MM-dd HH:mm:ss" timestamp as getDate but returns only the 12-hour
     * time, e.g. "2:07 PM" for 14:07. Input that fails isValidString returns "".
     */
    public String getNotifiDate(String tstamp) {
        String journey_date="";
        SimpleDateFormat format = null;
        if(isValidString(tstamp)) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date myDate = null;
            try {
                myDate = format.parse(tstamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            String SHour = (String) DateFormat.format("HH", myDate); //24 Hour
            String SMinute = (String) DateFormat.format("mm", myDate); // minutes

            // Same 12-hour conversion as getDate: 12 keeps its value with PM, 13–23 become 1–11
            // with PM, 00 becomes 12 with AM.
            if (Integer.parseInt(SHour)>=12){
                switch (SHour){
                    case "13":
                        SHour="1";
                        break;
                    case "14":
                        SHour="2";
                        break;
                    case "15":
                        SHour="3";
                        break;
                    case "16":
                        SHour="4";
                        break;
                    case "17":
                        SHour="5";
                        break;
                    case "18":
                        SHour="6";
                        break;
                    case "19":
                        SHour="7";
                        break;
                    case "20":
                        SHour="8";
                        break;
                    case "21":
                        SHour="9";
                        break;
                    case "22":
                        SHour="10";
                        break;
                    case "23":
                        SHour="11";
                        break;
                    case "24":
                        SHour="12";
                        break;
                }
                SHour=SHour+":"+SMinute+" PM";
            }else {
                SHour=(SHour.equals("00") ? "12" : SHour)+":"+SMinute+" AM";
            }

            journey_date=SHour;
        }
        Log.d("FORMATTEDDATE",journey_date);

        return journey_date;
    }
    /**
     * The flag picks the input layout: exactly "1" means "dd-MM-yyyy", and any other value,
     * including "0", means "yyyy-MM-dd". The output is "dd-Mon-yyyy" with no time. The flag must
     * be non-null whenever tstamp passes isValidString, because equals is called on it.
     */
    public  String  getJourneyBookinDate(String is_journey_date,String tstamp){
        String journey_date="";
        SimpleDateFormat format = null;
        if(isValidString(tstamp)) {
            if (is_journey_date.equals("1")) {
                format = new SimpleDateFormat("dd-MM-yyyy");
            } else {
                format = new SimpleDateFormat("yyyy-MM-dd");
            }

            Date myDate = null;
            try {
                myDate = format.parse(tstamp);
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable date returns "" before the log line, matching getDate.
                return journey_date;
            }
            String SYear = (String) DateFormat.format("yyyy", myDate); // 4 digit year
            String SDate = (String) DateFormat.format("dd", myDate); // day
            int Ve = Build.VERSION.SDK_INT;
            if (Ve >= 21) {
                // The dash-separated "dd-Mon-yyyy" layout here is what separates this method from
                // getJourneyDate, which writes "dd Mon, yyyy".
                SDate += "-" + ((String) DateFormat.format("MMMM", myDate)).substring(0, 3) + "-" + SYear;
            } else {
                SDate += "-" + ((String) DateFormat.format("MMMMMMMMM", myDate)).substring(0, 3) + "-" + SYear;
            }
            journey_date = SDate;
        }
        Log.d("FORMATTEDDATE11",journey_date);

        return journey_date;
    }
    /**
     * Expects "HH:mm:ss", so "14:30:00" gives "2:30 PM", while a value with no seconds such as
     * "14:30" fails to parse and returns "". Only the time of day is read from the parsed Date.
     */
    public String getBookTime(String tstamp) {
        String journey_time="";
        SimpleDateFormat format = null;
        if(isValidString(tstamp)) {
            format = new SimpleDateFormat("HH:mm:ss");
            Date myDate = null;
            try {
                myDate = format.parse(tstamp);
                Log.d("HOURSANDMINUTES",myDate+" ");

            } catch (ParseException e) {
                e.printStackTrace();
                return journey_time;
            }
            String SHour = (String) DateFormat.format("HH", myDate); //24 Hour
            String SMinute = (String) DateFormat.format("mm", myDate); // minutes
            Log.d("HOURSANDMINUTES",SHour+" "+SMinute+" ");

            // The hour comes from the parsed Date, so lenient roll-over has already been applied,
            // e.g. "24:10:00" reads as 00 and becomes "12:10 AM".
            if (Integer.parseInt(SHour)>=12){
                switch (SHour){
                    case "13":
                        SHour="1";
                        break;
                    case "14":
                        SHour="2";
                        break;
                    case "15":
                        SHour="3";
                        break;
                    case "16":
                        SHour="4";
                        break;
                    case "17":
                        SHour="5";
                        break;
                    case "18":
                        SHour="6";
                        break;
                    case "19":
                        SHour="7";
                        break;
                    case "20":
                        SHour="8";
                        break;
                    case "21":
                        SHour="9";
                        break;
                    case "22":
                        SHour="10";
                        break;
                    case "23":
                        SHour="11";
                        break;
                    case "24":
                        SHour="12";
                        break;
                }
                SHour=SHour+":"+SMinute+" PM";
            }else {
                SHour=(SHour.equals("00") ? "12" : SHour)+":"+SMinute+" AM";
            }

            journey_time = SHour;
        }
        return journey_time;
    }

    /**
     * Formats the device clock with the same "yyyy-MM-dd HH:mm:ss" pattern that getDate,
     * getNotifiDate and Find_Duration parse, so its result can be passed straight back to them.
     */
    public String getCurrentTimestamp() {
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat format = null;
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String Date = format.format(currentTime);
            Date myDate = null;
            try {
                // The parsed copy is used only for the log line; the returned value is the
                // formatted string.
                myDate = format.parse(Date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.d("CLOCK_CTIME","CTSTAMP:"+myDate);
        Log.d("CLOCK_CTIME","STRING_CTSTAMP:"+Date);

        return Date;
    }
    /**
     * Returns today as "Mon dd, yyyy", with the month cut to three characters as in getDate.
     */
    public String getTodaysDate() {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat format = null;
        format = new SimpleDateFormat("dd-MMM-yyyy");
        String Date = format.format(currentTime);
        Date myDate = null;
        try {
            // Round-tripping through "dd-MMM-yyyy" yields a Date at midnight today in the same
            // locale. Only day, month and year are read from it afterwards.
            myDate = format.parse(Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String SDate = (String) DateFormat.format("dd", myDate); // day
        String SYear = (String) DateFormat.format("yyyy", myDate); // 4 digit year

        int Ve = Build.VERSION.SDK_INT;
        if (Ve >= 21) {
            SDate = ((String) DateFormat.format("MMMM", myDate)).substring(0, 3) + " " + SDate + ", " + SYear;
        } else {
            SDate = ((String) DateFormat.format("MMMMMMMMM", myDate)).substring(0, 3) + " " + SDate + ", " + SYear;
        }

        return SDate;
    }

    /**
     * Returns the current time in the 12-hour form the other methods use, e.g. "9:05 PM" at 21:05
     * and "12:40 AM" at 00:40.
     */
    public String getTodaysTime() {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat format = null;
        format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String Date = format.format(currentTime);
        Date myDate = null;
        try {
            myDate = format.parse(Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String SHour = (String) DateFormat.format("HH", myDate); //24 Hour
        String SMinute = (String) DateFormat.format("mm", myDate); // minutes

        if (Integer.parseInt(SHour) >= 12) {
            switch (SHour) {
                case "13":
                    SHour = "1";
                    break;
                case "14":
                    SHour = "2";
                    break;
                case "15":
                    SHour = "3";
                    break;
                case "16":
                    SHour = "4";
                    break;
                case "17":
                    SHour = "5";
                    break;
                case "18":
                    SHour = "6";
                    break;
                case "19":
                    SHour = "7";
                    break;
                case "20":
                    SHour = "8";
                    break;
                case "21":
                    SHour = "9";
                    break;
                case "22":
                    SHour = "10";
                    break;
                case "23":
                    SHour = "11";
                    break;
                case "24":
                    SHour = "12";
                    break;
            }
            SHour = SHour + ":" + SMinute + " PM";
        } else {
            SHour = (SHour.equals("00") ? "12" : SHour) + ":" + SMinute + " AM";
        }
        return SHour;
    }

    /**
     * Same input rules as getJourneyBookinDate, including the non-null flag, but the output layout
     * is "dd Mon, yyyy".
     */
    public  String  getJourneyDate(String is_journey_date,String tstamp){
        String journey_date="";
        SimpleDateFormat format = null;
        if(isValidString(tstamp)) {
            if (is_journey_date.equals("1")) {
                format = new SimpleDateFormat("dd-MM-yyyy");
            } else {
                format = new SimpleDateFormat("yyyy-MM-dd");
            }

            Date myDate = null;
            try {
                myDate = format.parse(tstamp);
            } catch (ParseException e) {
                e.printStackTrace();
                return journey_date;
            }
            String SYear = (String) DateFormat.format("yyyy", myDate); // 4 digit year
            String SDate = (String) DateFormat.format("dd", myDate); // day
            int Ve = Build.VERSION.SDK_INT;
            if (Ve >= 21) {
                SDate += " " + ((String) DateFormat.format("MMMM", myDate)).substring(0, 3) + ", " + SYear;
            } else {
                SDate += " " + ((String) DateFormat.format("MMMMMMMMM", myDate)).substring(0, 3) + ", " + SYear;
            }
            journey_date = SDate;
        }
        Log.d("FORMATTEDDATE11",journey_date);

        return journey_date;
    }
    /**
     * Expects "HH:mm". Because parse ignores trailing text, "14:30:00" also parses here and gives
     * "2:30 PM". A value with no minutes, or text that fails to parse, returns "".
     */
    public String getJourneyTime(String tstamp) {
        String journey_time="";
        SimpleDateFormat format = null;
        if(isValidString(tstamp)) {
            format = new SimpleDateFormat("HH:mm");
            Date myDate = null;
            try {
                myDate = format.parse(tstamp);
                Log.d("HOURSANDMINUTES",myDate+" ");

            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("HOURSANDMINUTES","exception - "+e.getMessage());
                return journey_time;
            }
            // myDate cannot be null here, since a failed parse has already returned.
            Log.d("journey_time",myDate.toString());
            String SHour = (String) DateFormat.format("HH", myDate); //24 Hour
            String SMinute = (String) DateFormat.format("mm", myDate); // minutes
            Log.d("HOURSANDMINUTES",SHour+" "+SMinute+" ");

            if (Integer.parseInt(SHour)>=12){
                switch (SHour){
                    case "13":
                        SHour="1";
                        break;
                    case "14":
                        SHour="2";
                        break;
                    case "15":
                        SHour="3";
                        break;
                    case "16":
                        SHour="4";
                        break;
                    case "17":
                        SHour="5";
                        break;
                    case "18":
                        SHour="6";
                        break;
                    case "19":
                        SHour="7";
                        break;
                    case "20":
                        SHour="8";
                        break;
                    case "21":
                        SHour="9";
                        break;
                    case "22":
                        SHour="10";
                        break;
                    case "23":
                        SHour="11";
                        break;
                    case "24":
                        SHour="12";
                        break;
                }
                SHour=SHour+":"+SMinute+" PM";
            }else {
                SHour=(SHour.equals("00") ? "12" : SHour)+":"+SMinute+" AM";
            }

            journey_time = SHour;
        }
        Log.d("AccessDate","HM>"+journey_time);
        return journey_time;
    }
    public String getCurrentYear(){
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return String.valueOf(year);
    }
    public String getCurrentMonth(){
        // Calendar.MONTH is zero-based, so January returns "0" and December "11", unlike the
        // one-based day from getCurrentDay.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        return String.valueOf(month);
    }
    public String getCurrentDay(){
        // Returned without padding, e.g. "5" rather than the "05" that the "dd" patterns elsewhere
        // produce.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return String.valueOf(day);
    }
    public String getCurrentMonthName(){
        Calendar gc = Calendar.getInstance();
        //print the month name
        SimpleDateFormat month_name = new SimpleDateFormat("MMM");
        // "MMM" gives the short month name in the default locale.
        String strMonth = month_name.format(gc.getTime());
        return strMonth;
    }

    public String getCurrentFULLMonthName(){
        Calendar gc = Calendar.getInstance();
        //print the month name
        SimpleDateFormat month_name = new SimpleDateFormat("MMMM");
        // "MMMM" gives the full month name in the default locale.
        String strMonth = month_name.format(gc.getTime());
        return strMonth;
    }

    /**
     * Rejects null, the empty string, the literal text "null" and "--". A whitespace-only string
     * passes here and then fails in parsing.
     */
    private boolean isValidString(String string) {
        boolean isValid = false;
        if(string != null && !string.isEmpty() && !string.equals("null") && !string.equals("--")) {
            isValid = true;
        }
        return isValid;
    }
    /**
     * Both arguments must be "yyyy-MM-dd HH:mm:ss" timestamps. Any exception, including a parse
     * failure or a null argument, is caught and null is returned instead of a TimeDuration.
     */
    public TimeDuration Find_Duration(String start_time, String end_time){
        TimeDuration duration = null;
        try {
            //milliseconds
            long different = 0;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String start_Date = start_time;
            String end_Date = end_time;
            Date d1 = simpleDateFormat.parse(start_Date);
            Date d2 = simpleDateFormat.parse(end_Date);

            // If end is earlier than start the difference is negative, and since Java's long
            // division truncates toward zero, every part then comes out zero or negative.
            different = d2.getTime() - d1.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Each unit is taken by division and the remainder passed down. For 90,061,000 ms: 1
            // day leaves 3,661,000, then 1 hour leaves 61,000, then 1 minute leaves 1,000, then 1
            // second. Days have no upper cap.
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;
            long elapsedSeconds = different / secondsInMilli;

            Log.d("Duration","DURINTIME:"+(d2.getTime() - d1.getTime()));
            // Arguments go smallest unit first: seconds, minutes, hours, days.
            duration = new TimeDuration(elapsedSeconds,elapsedMinutes,elapsedHours,elapsedDays);

            Log.d("Duration", "Duration:"+elapsedDays + "days," + elapsedHours + "hours," + elapsedMinutes + "mins," + elapsedSeconds + "secs.");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }
}
