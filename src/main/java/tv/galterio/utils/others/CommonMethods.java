/*
 * Static Android helpers that format counts, colours and dates, show feedback (a progress dialog,
 * snackbars, toasts, vibration, clipboard copies), launch the video and live player screens, and
 * build storage folders. Most system services and string resources come from App.getInstance(), so
 * these methods assume the application object already exists. The only shared state is the single
 * progress dialog and the name-to-colour cache, both static and kept for the life of the process.
 * The relative-time methods turn their input into an instant through utcToLocalTimeConverter or
 * utcTimestampToLocalTimestampConverter. Those converters return 0 or the current time when
 * parsing fails, so bad input becomes a real, if misleading, time instead of an exception.
 */
package tv.galterio.utils.others;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import tv.galterio.R;
import tv.galterio.data.model.EndsInModel;
import tv.galterio.ui.player.activityV2.LivePlayerActivity;
import tv.galterio.ui.player.activity.VideoPlayerActivity;

public class CommonMethods {


    /**
     * The one progress dialog shared by showProgress and hideProgress; null means no dialog is
     * being shown.
     */
    private static Dialog mProgress;

    /**
     * Null or empty input returns false before the regex runs; otherwise the whole sequence must
     * match the platform email pattern, not just part of it.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * Cache from name to chosen colour, created on first use, so each name keeps its colour for as
     * long as the process lives.
     */
    private static HashMap<String, Integer> list;

    /**
     * Returns the cached colour when the name was seen before. Otherwise it draws an opaque random
     * RGB colour and lightens it by 20% if it counts as dark. If another name already holds that
     * exact colour, it draws a second colour, which is stored as drawn without the darkness check.
     */
    public static Integer pickColorForName(final String name) {
        if (list == null) {
            list = new HashMap<String, Integer>();
        }
        if (list.containsKey(name)) {
            return list.get(name);
        }

        Random rn = new Random();


        int color = Color.argb(255, rn.nextInt(256), rn.nextInt(256), rn.nextInt(256));
        if (isColorDark(color)) {
            color = lighterShade(color, 0.2f);
        }


        if (list.containsValue(color)) {
            color = Color.argb(255, rn.nextInt(256), rn.nextInt(256), rn.nextInt(256));

            list.put(name, color);

            return color;
        } else {
            list.put(name, color);

            return color;
        }
    }

    /**
     * Blends each channel toward white: c becomes c*(1-f)+255*f, truncated to int. With factor
     * 0.2, red 0 becomes 51 and red 255 stays 255. Alpha is kept unchanged.
     */
    public static int lighterShade(int color, float factor) {

        float r = Color.red(color) * (1 - factor) / 255 + factor;
        float g = Color.green(color) * (1 - factor) / 255 + factor;
        float b = Color.blue(color) * (1 - factor) / 255 + factor;
        int red = (int) (r * 255);
        int green = (int) (g * 255);
        int blue = (int) (b * 255);


        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * Uses the weights 0.299, 0.587 and 0.114 for luma; darkness is 1 minus luma/255, and 0.5 or
     * more counts as dark. Black gives darkness 1, which is dark, while grey 128 gives about
     * 0.498, which is not.
     */
    public static boolean isColorDark(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return !(darkness < 0.5);
    }


    /**
     * Uses the application context, so any caller can use it without an activity. The toast shows
     * the title followed by the localised copied-to-clipboard text.
     */
    public static void copyToClipboard(String text, String title) {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(title, text);
        clipboard.setPrimaryClip(clip);
        ToastUtils.shortToast(title + " " + App.getInstance().getString(R.string.copied_to_clipboard));


    }

    /**
     * Integer division truncates, so 1,500,000 gives "1m", 2,500 gives "2" plus the k string, and
     * 999 is returned as is. Math.abs lets negative counts take the same path, so -2,500 gives
     * "-2" plus k.
     */
    public static String getCountDisplay(int count) {
        String countText;

        // Calculate the millions
        int million = count / 1000000;
        if (Math.abs(million) > 0) {
            countText = million + "m";
            return countText;
        }

        // Calculate the thousands
        int thousand = count / 1000;
        if (Math.abs(thousand) > 0) {
            countText = thousand + App.getInstance().getString(R.string.k);
            return countText;
        }

        countText = String.valueOf(count);
        return countText;
    }

    /**
     * Returns true unless the stored rating date equals today's string. This is a plain string
     * comparison, so it only matches a value saved in the same "dd-MMM-yyyy" form and default
     * locale that getCurrentDate produces.
     */
    public static Boolean getRatingDialog() {
        if (SharedPrefUtil.Companion.getInstance().getRatingDate().equals("")) {
            return true;
        } else if (SharedPrefUtil.Companion.getInstance().getRatingDate().equals(getCurrentDate())) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * The month is an abbreviated name in the default locale, so the text differs between locales
     * and changes after changeLanguage.
     */
    public static String getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        return df.format(c);
    }

    /**
     * Falls back to "in" both when the telephony service is missing and when the network reports
     * an empty country ISO, as on devices with no SIM or network.
     */
    public static String getCountryCode() {
        TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            if (tm.getNetworkCountryIso().equals("")) {
                return "in";
            } else {
                return tm.getNetworkCountryIso();
            }
        } else {
            return "in";
        }
    }

    /**
     * lastIndexOf returns -1 when there is no slash, so the +1 gives 0 and the whole string comes
     * back. A trailing slash gives an empty name.
     */
    public static String getFileNameFromPath(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Returns the three-letter ISO language of the default locale, falling back to "eng" when it
     * is empty.
     */
    public static String getLanguageCode() {
        String language = Locale.getDefault().getISO3Language();
        if (language != null && !language.equals("")) {
            return language;
        } else {
            return "eng";
        }
    }


    /**
     * Builds the dialog only when none exists, using the context of the first call, so a second
     * call before hideProgress reuses and re-shows that same dialog. It cannot be cancelled by the
     * user and must be closed with hideProgress. If anything fails, the reference is dropped so
     * the next call starts over.
     */
    public static void showProgress(Context context) {
        try {
            if (mProgress == null) {
                mProgress = new Dialog(context);
                mProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mProgress.setContentView(R.layout.dialog_progress);
            mProgress.setCancelable(false);
            mProgress.show();
        } catch (Exception exception) {
            exception.printStackTrace();
            mProgress = null;
        }
    }

    /**
     * Dismisses the dialog and clears the field so the next showProgress builds a new dialog for
     * its own context. The field is cleared even when dismissing throws.
     */
    public static void hideProgress() {
        try {
            if (mProgress != null) {
                mProgress.hide();
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            mProgress = null;
        }
    }


    /**
     * Writes a JPEG at quality 60 into a folder named after the app inside the public Pictures
     * directory. The file name uses the current millisecond time to avoid overwriting earlier
     * images. Returns the absolute path, or an empty string on any failure.
     */
    public static String saveImageToExternalStorage(Bitmap finalBitmap) {
        String currentTIme = "image" + System.currentTimeMillis() + ".jpg";

        try {
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();

            File myDir = new File(root, App.getInstance().getString(R.string.app_name));
            if (!myDir.exists()) {
                myDir.mkdirs();

            }

            File file = new File(myDir, currentTIme);

            FileOutputStream out = new FileOutputStream(file);

            // The finally block closes the stream even when compress or flush throws, and the
            // outer catch then turns that into the empty-string result.
            try {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);

                out.flush();
            } finally {
                out.close();
            }

            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


    }


    /**
     * A value with exactly 10 digits is taken as epoch seconds and scaled to milliseconds; any
     * other length is used as milliseconds already. Example: 1700000000 has 10 digits and becomes
     * 1700000000000.
     */
    public static String utcLongToNormal(long timeStamp, String pattern) {

        if (String.valueOf(timeStamp).length() == 10) {
            timeStamp *= 1000L;
        }

        Calendar c_go = Calendar.getInstance();
        c_go.setTimeZone(TimeZone.getTimeZone("UTC"));
        c_go.setTimeInMillis(timeStamp);


        // Only the formatter's zone affects the output, so the text shows the instant in the
        // device's default zone. English is used for month and day names.
        SimpleDateFormat sdf_go = new SimpleDateFormat(pattern, Locale.ENGLISH);
        sdf_go.setTimeZone(TimeZone.getDefault());
        return sdf_go.format(c_go.getTime());
    }


    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" with the Z quoted as a literal, so the wall-clock
     * value is reformatted as written, with no UTC-to-local shift, on both branches. Any failure
     * returns "N/A" rather than throwing.
     */
    public static String getDisplayTime(String inputDateString, String outputPattern) throws ParseException {
        String output = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern(inputPattern, Locale.ENGLISH);
                DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern(outputPattern, Locale.ENGLISH);


                LocalDateTime date = LocalDateTime.parse(inputDateString, inputFormatter);


                output = outputFormatter.format(date);

                System.out.println(output);
            } else {
                // Below API 26 both formatters use the default locale and zone, while the newer
                // branch uses English names.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                SimpleDateFormat sdf2 = new SimpleDateFormat(outputPattern);
                Date date = sdf.parse(inputDateString);
                output = sdf2.format(date);
                System.out.println(output);
            }

            return output;
        } catch (Exception e) {
            e.printStackTrace();
            output = "N/A";
            return output;
        }
    }

    /**
     * Unlike getDisplayTime, parse errors reach the caller: DateTimeParseException from API 26 and
     * ParseException below it. On the newer branch the parsed value holds only date fields, so
     * outputPattern must not ask for time-of-day fields or formatting fails.
     */
    public static String getDisplayTimeForDatePicker(String inputDateString, String outputPattern) throws ParseException {
        String output = "";


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String inputPattern = "yyyy-MM-dd";
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern(inputPattern, Locale.ENGLISH);
            DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern(outputPattern, Locale.ENGLISH);


            TemporalAccessor date = inputFormatter.parse(inputDateString);


            output = outputFormatter.format(date);

            System.out.println(output);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat(outputPattern);
            Date date = sdf.parse(inputDateString);
            output = sdf2.format(date);
            System.out.println(output);
        }

        return output;
    }

    /**
     * Inputs longer than 10 digits are treated as milliseconds and divided down to seconds, which
     * drops the sub-second part. The result is then scaled back to milliseconds for the Date.
     * Example: 1700000000123 gives 1700000000 and then 1700000000000.
     */
    public static String convertTimeStampToDate(long timeInLong) {
        long l = timeInLong;
        if (String.valueOf(l).length() > 10) {
            l /= 1000L;
        }

        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getDefault();
        calendar.add(Calendar.MILLISECOND, timeZone.getOffset(calendar.getTimeInMillis()));

        // The trailing hyphen is part of the pattern, so results end in "-". The date is taken in
        // the device's default zone.
        SimpleDateFormat sdf_go = new SimpleDateFormat("yyyy-MM-dd-");
        sdf_go.setTimeZone(timeZone);
        return sdf_go.format(new Date(l * 1000L));
    }


    /**
     * The first parse reads the literal-Z text in UTC, which yields the true instant. Formatting
     * and reparsing in the same default zone gives back that instant, so the result is its epoch
     * milliseconds, or 0 on any failure. The relative-time methods below treat 0 as the epoch.
     */
    public static long utcToLocalTimeConverter(String sourceDate) {
        try {
            SimpleDateFormat formatter_utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            TimeZone utcZone = TimeZone.getTimeZone("UTC");
            formatter_utc.setTimeZone(utcZone);

            Date parse_utc = formatter_utc.parse(sourceDate);

            Calendar c_go = Calendar.getInstance();
            c_go.setTimeZone(utcZone);
            c_go.setTimeInMillis(parse_utc.getTime());


            SimpleDateFormat sdf_go = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            sdf_go.setTimeZone(TimeZone.getDefault());
            return sdf_go.parse(sdf_go.format(c_go.getTime())).getTime();
        } catch (Exception e) {
            e.getLocalizedMessage();
            return 0;
        }
    }


    /**
     * Reads "yyyy-MM-dd hh:mm a" in the default zone and locale, so the AM/PM marker must be
     * spelled as the default locale writes it. The round trip through the UTC formatter keeps the
     * same instant, which is then returned in epoch seconds. Returns 0 on failure.
     */
    public static long localToUtcTimestampConverter(String sourceDate) {
        try {
            SimpleDateFormat formatter_utc = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());
            formatter_utc.setTimeZone(TimeZone.getDefault());

            Date parse_utc = formatter_utc.parse(sourceDate);

            Calendar c_go = Calendar.getInstance();
            c_go.setTimeZone(TimeZone.getTimeZone("UTC"));
            c_go.setTimeInMillis(parse_utc.getTime());


            SimpleDateFormat sdf_go = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
            sdf_go.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf_go.parse(sdf_go.format(c_go.getTime())).getTime() / 1000;
        } catch (Exception e) {
            e.getLocalizedMessage();
            return 0;
        }
    }

    /**
     * The epoch instant does not depend on the calendar's zone, so this is the current time in
     * epoch seconds.
     */
    public static long getCurrentTimeInUTC() {
        try {
            Calendar c_go = Calendar.getInstance();
            c_go.setTimeZone(TimeZone.getTimeZone("UTC"));

            return c_go.getTimeInMillis() / 1000;
        } catch (Exception e) {
            e.getLocalizedMessage();
            return 0;
        }
    }

    /**
     * Ten-digit values are taken as seconds and others as milliseconds. The format-then-parse
     * round trip through a minute-precision pattern drops seconds and milliseconds, so a time at
     * 12:34:56.789 comes back as 12:34:00.000. A null input fails when unboxed inside the try and,
     * like any other failure, yields the current time.
     */
    public static Date utcTimestampToLocalTimestampConverter(Long utcTimestamp) {
        try {
            Long timestamp = 0L;
            if (String.valueOf(utcTimestamp).length() == 10) {
                timestamp = utcTimestamp * 1000L;
            } else {
                timestamp = utcTimestamp;
            }


            Calendar c_go = Calendar.getInstance();
            c_go.setTimeZone(TimeZone.getTimeZone("UTC"));
            c_go.setTimeInMillis(timestamp);


            SimpleDateFormat sdf_go = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
            sdf_go.setTimeZone(TimeZone.getDefault());
            return sdf_go.parse(sdf_go.format(c_go.getTime()));
        } catch (Exception e) {
            e.getLocalizedMessage();
            return new Date();
        }
    }

    /**
     * Parses "MM/dd/yyyy" as midnight in the default zone; setting the calendar zone afterwards
     * does not move the instant. Returns the epoch milliseconds as a string, or an empty string
     * when parsing fails.
     */
    public static String getFacebookDob(String inputtedDate) {
        try {

            Date parse_utc = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(inputtedDate);

            Calendar c_go = Calendar.getInstance();
            c_go.setTime(parse_utc);
            c_go.setTimeZone(TimeZone.getTimeZone("UTC"));

            return String.valueOf(c_go.getTime().getTime());
        } catch (Exception e) {
            e.getLocalizedMessage();
            return "";
        }
    }

    /**
     * Reads the text as UTC with the given pattern and writes it back with the same pattern in the
     * device's current zone, then upper-cases it, so markers such as "pm" and month names come out
     * in capitals. Parse failures are thrown to the caller.
     */
    public static String utcToLocalTimestampConverter(String timestamp, String pattern) throws ParseException {
        String outputDateStr = "";


        SimpleDateFormat dateFormatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = dateFormatter.parse(timestamp);

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        SimpleDateFormat dateFormatter2 = new SimpleDateFormat(pattern, Locale.ENGLISH);
        dateFormatter2.setTimeZone(TimeZone.getTimeZone(Calendar.getInstance().getTimeZone().getID()));
        outputDateStr = dateFormatter2.format(c.getTime()).toUpperCase();

        return outputDateStr;
    }

    /**
     * Thresholds are checked from smallest to largest on truncated units. Example: 90 seconds ago
     * gives minutes 1, so "1" plus minutes_ago; 45 days gives 45/31 = 1 and the singular
     * month_ago; 62 days gives 2 and months_ago. Future times give a negative difference and fall
     * into just_now.
     */
    public static String getTimeAgoStatus(String date) {

        Date past = new Date(utcToLocalTimeConverter(date));
        Date now = new Date();


        Calendar date_c = Calendar.getInstance();
        date_c.setTimeInMillis(past.getTime());


        long seconds = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - past.getTime());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - past.getTime());
        long hours = TimeUnit.MILLISECONDS.toHours(now.getTime() - past.getTime());
        long days = TimeUnit.MILLISECONDS.toDays(now.getTime() - past.getTime());


        if (seconds < 60) {
            return App.getInstance().getString(R.string.just_now);
        } else if (minutes < 60) {
            return minutes + " " + App.getInstance().getString(R.string.minutes_ago);
        } else if (hours < 24) {
            return hours + " " + App.getInstance().getString(R.string.hours_ago);
        } else if (days == 1) {
            return days + " " + App.getInstance().getString(R.string.day_ago);
        } else if (days < 31) {
            return days + " " + App.getInstance().getString(R.string.days_ago);
        } else {
            long monthAgo = days / 31;
            if (monthAgo > 1) {
                return monthAgo + " " + App.getInstance().getString(R.string.months_ago);
            } else {
                return monthAgo + " " + App.getInstance().getString(R.string.month_ago);
            }
        }

    }

    /**
     * Splits the time left until the target into days plus the remainders of hours, minutes and
     * seconds, and also passes total hours and raw milliseconds. Example: 90,061,000 ms gives 1
     * day, 1 hour, 1 minute and 1 second, with 25 total hours. After the target has passed, every
     * part is negative because Java's % keeps the sign.
     */
    public static EndsInModel getEndsIn(String timeStamp) {

        Date past = new Date(utcToLocalTimeConverter(timeStamp));
        Date now = new Date();


        Calendar date_c = Calendar.getInstance();
        date_c.setTimeInMillis(past.getTime());


        long seconds = TimeUnit.MILLISECONDS.toSeconds(past.getTime() - now.getTime());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(past.getTime() - now.getTime());
        long hours = TimeUnit.MILLISECONDS.toHours(past.getTime() - now.getTime());
        long days = TimeUnit.MILLISECONDS.toDays(past.getTime() - now.getTime());
        long millis = past.getTime() - now.getTime();


        long v_seconds = (seconds % 60);
        long v_minutes = (minutes % 60);
        long v_hours = (hours % 24);
        long v_days = days;


        return new EndsInModel(v_days, v_hours, v_minutes, v_seconds, hours, millis);

    }

    /**
     * True only while now is strictly before the end time; an unparseable end date becomes the
     * epoch and gives false.
     */
    public static Boolean isGiveAwayOngoing(String endDate) {
        Date past = new Date(utcToLocalTimeConverter(endDate));
        Date now = new Date();
        return now.before(past);
    }

    /**
     * Adds daysCount calendar days in the default zone, rolling into the next year when needed,
     * and is true once now is strictly after that point. A null daysCount fails when unboxed.
     */
    public static Boolean isDatePassedThisRange(String timeStamp, Integer daysCount) {

        Date past = new Date(utcToLocalTimeConverter(timeStamp));
        Date now = new Date();


        Calendar date_c = Calendar.getInstance();
        date_c.setTimeInMillis(past.getTime());
        date_c.add(Calendar.DAY_OF_YEAR, daysCount);
        Date dateWithNDaysAdded = date_c.getTime();


        return now.after(dateWithNDaysAdded);

    }

    /**
     * Same thresholds as the String overload, but there is no singular day or month text, so one
     * day gives "1" plus days_ago. The minute-precision conversion can make the past time read up
     * to 59 seconds earlier.
     */
    public static String getTimeAgoStatus(Long timeStamp) {

        Date past = utcTimestampToLocalTimestampConverter(timeStamp);
        Date now = new Date();


        Calendar date_c = Calendar.getInstance();
        date_c.setTimeInMillis(past.getTime());


        long seconds = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - past.getTime());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - past.getTime());
        long hours = TimeUnit.MILLISECONDS.toHours(now.getTime() - past.getTime());
        long days = TimeUnit.MILLISECONDS.toDays(now.getTime() - past.getTime());


        if (seconds < 60) {
            return App.getInstance().getString(R.string.just_now);
        } else if (minutes < 60) {
            return minutes + " " + App.getInstance().getString(R.string.minutes_ago);
        } else if (hours < 24) {
            return hours + " " + App.getInstance().getString(R.string.hours_ago);

        } else if (days < 31) {
            return days + " " + App.getInstance().getString(R.string.days_ago);
        } else {
            long monAgo = days / 31;

            return monAgo + " " + App.getInstance().getString(R.string.months_ago);
        }

    }

    /**
     * Checks the largest unit first. Over 31 days is shown in 31-day months, so 45 days gives 1
     * month. A value of 2 to 31 days is shown in days, and exactly 1 day uses the singular. Hours
     * and minutes are reached only when days is 0; for example, 150 minutes gives "2" plus
     * hours_to_go. Under a minute, or a time already past, gives just_now.
     */
    public static String getToGoStatus(Long timeStamp) {

        Date past = utcTimestampToLocalTimestampConverter(timeStamp);
        Date now = new Date();


        Calendar date_c = Calendar.getInstance();
        date_c.setTimeInMillis(past.getTime());


        long seconds = TimeUnit.MILLISECONDS.toSeconds(past.getTime() - now.getTime());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(past.getTime() - now.getTime());
        long hours = TimeUnit.MILLISECONDS.toHours(past.getTime() - now.getTime());
        long days = TimeUnit.MILLISECONDS.toDays(past.getTime() - now.getTime());


        if (days > 31) {
            return days / 31 + " " + App.getInstance().getString(R.string.months_to_go);
        } else if (days > 1) {
            return days + " " + App.getInstance().getString(R.string.days_to_go);
        } else if (days == 1) {
            return days + " " + App.getInstance().getString(R.string.day_to_go);
        } else if (hours > 1) {
            return hours + " " + App.getInstance().getString(R.string.hours_to_go);
        } else if (hours == 1) {
            return hours + " " + App.getInstance().getString(R.string.hour_to_go);
        } else if (minutes >= 1) {
            return minutes + " " + App.getInstance().getString(R.string.minutes_to_go);
        } else {
            return App.getInstance().getString(R.string.just_now);
        }


    }


    /**
     * Changes the process-wide default Locale as well as the base context's resources, so
     * getCurrentDate and any formatter using the default locale follow the new language.
     */
    public static void changeLanguage(String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        App.getInstance().getBaseContext().getResources().updateConfiguration(config, App.getInstance().getBaseContext().getResources().getDisplayMetrics());
    }


    /**
     * From API 26 the one-shot VibrationEffect uses the default amplitude; older devices use the
     * duration-only call.
     */
    public static void makeDeviceVibrate() {
        Vibrator v = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }


    /**
     * Attaches to the activity's content root, so it works on any activity without a dedicated
     * coordinator view.
     */
    public static void showSnackBar(Activity mContext, String message) {
        Snackbar mSnackbar = Snackbar.make(mContext.findViewById(android.R.id.content),
                message, Snackbar.LENGTH_SHORT);

        mSnackbar.show();
    }

    /**
     * Red background and white action text; tapping the action calls the listener, after which the
     * snackbar is dismissed.
     */
    public static void showErrorSnackBar(Activity mContext, String message, String actionMessage, SnackbarListener callback) {
        Snackbar mSnackbar = Snackbar.make(mContext.findViewById(android.R.id.content),
                message, Snackbar.LENGTH_SHORT).setBackgroundTint(ContextCompat.getColor(mContext, R.color.colorRed)).
                setAction(actionMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onActionClick();
                    }
                }).setActionTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));

        mSnackbar.show();
    }

    /**
     * Red-tinted message with no action.
     */
    public static void showErrorSnackBar(Activity mContext, String message) {
        Snackbar mSnackbar = Snackbar.make(mContext.findViewById(android.R.id.content),
                message, Snackbar.LENGTH_SHORT).setBackgroundTint(ContextCompat.getColor(mContext, R.color.colorRed));

        mSnackbar.show();
    }

    /**
     * Default background with action text in the primary colour; the action calls the listener.
     */
    public static void showSnackBar(Activity mContext, String message, String actionMessage, SnackbarListener callback) {
        Snackbar mSnackbar = Snackbar.make(mContext.findViewById(android.R.id.content),
                message, Snackbar.LENGTH_SHORT).
                setAction(actionMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onActionClick();
                    }
                }).setActionTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        mSnackbar.show();
    }

    /**
     * Declared without an access modifier, so only code in this package can implement it, even
     * though the methods that take it are public.
     */
    interface SnackbarListener {
        void onActionClick();
    }


    /**
     * An instance method, unlike the rest, so a CommonMethods object is needed. Under one minute
     * it gives "0." followed by two-digit seconds, for example 45000 gives "0.45" and 5000 gives
     * "0.05". From one minute up it gives decimal minutes, so 90000 gives "1.50".
     */
    protected String convertMillisToMinutes(int millis) {

        int milli = millis / 1000;
        float seconds = milli % 60;
        float minutes = (float) milli / 60;

        String minutes_str;
        if (minutes < 1) {
            minutes_str = (Math.round(seconds) < 10) ? "0.0" + Math.round(seconds) : "0." + Math.round(seconds);
        } else {
            minutes_str = String.format(Locale.ENGLISH, "%.2f", minutes);
        }

        return minutes_str;
    }

    /**
     * When a different video is recorded as playing in picture-in-picture, the new screen starts
     * in a fresh task that clears the old one, which removes that player. With no such record, or
     * the same id, the activity is started without extra flags.
     */
    public static void openVideoScreenActivity(Context context, Integer videoId) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        final String videoPlayingInPIP = SharedPrefUtil.Companion.getInstance().getVideoPlayingInPIP();
        if (videoPlayingInPIP != null && !videoPlayingInPIP.equals(videoId.toString())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Log.e("TAG_ACTIVITY", "Video Screen Opened :::: with new intent");
        }
        intent.putExtra("intentKey", videoId);
        context.startActivity(intent);
    }

    /**
     * Uses the same picture-in-picture check as openVideoScreenActivity, but passes the id and
     * link under the keys from Constants instead of the literal "intentKey".
     */
    public static void openLiveScreenActivity(Context context, Integer liveId, String liveLink) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        final String videoPlayingInPIP = SharedPrefUtil.Companion.getInstance().getVideoPlayingInPIP();
        if (videoPlayingInPIP != null && !videoPlayingInPIP.equals(liveId.toString())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Log.e("TAG_ACTIVITY", "Video Screen Opened :::: with new intent");
        }
        intent.putExtra(Constants.Companion.getINTENT_KEY(), liveId);
        intent.putExtra(Constants.Companion.getINTENT_EXTRA(), liveLink);
        context.startActivity(intent);
    }

    /**
     * This overload always starts a fresh, cleared task, whatever is playing. It passes a string
     * id, an extra value and the deep-link flag under Constants keys.
     */
    public static void openLiveScreenActivity(Context context, String liveId, String extra, Boolean opendFromDeeplink) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        String videoPlayingInPIP = SharedPrefUtil.Companion.getInstance().getVideoPlayingInPIP();

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Log.e("TAG_ACTIVITY", "Video Screen Opened :::: with new intent");

        intent.putExtra(Constants.Companion.getINTENT_KEY(), liveId);
        intent.putExtra(Constants.Companion.getFROM_DEEP_LINK(), opendFromDeeplink);
        intent.putExtra(Constants.Companion.getINTENT_EXTRA(), extra);
        context.startActivity(intent);
    }





    /**
     * Each directory getter builds a path ending in a separator, so callers can append a file name
     * directly. It creates missing folders with mkdirs and returns null when they cannot be
     * created.
     */
    public static String getGamesVideoDir() {
        String strDirectory = getVideosInternalBasePath() + File.separator + "GalteRio" + File.separator + "GalteRioVideos" + File.separator;
        File f = new File(strDirectory);
        if (!f.exists()) {
            if (!f.mkdirs())
                return null;
        }
        return strDirectory;
    }

    public static String getVideoDir() {
        String strDirectory = getVideosInternalBasePath() + File.separator + "GalteRio" + File.separator;
        File f = new File(strDirectory);
        if (!f.exists()) {
            if (!f.mkdirs())
                return null;
        }
        return strDirectory;
    }

    public static String getImageDir() {
        String strDirectory = getImagesInternalBasePath() + File.separator + "GalteRio" + File.separator + "GalteRioImages" + File.separator;
        File f = new File(strDirectory);
        if (!f.exists()) {
            if (!f.mkdirs())
                return null;
        }
        return strDirectory;
    }

    /**
     * From API 30 this is the public Movies directory; below that it is the root of external
     * storage.
     */
    public static String getVideosInternalBasePath() {
        String baseDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        } else {
            baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return baseDir;
    }

    /**
     * From API 30 this is the public Pictures directory; below that it is the root of external
     * storage.
     */
    public static String getImagesInternalBasePath() {
        String baseDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        } else {
            baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return baseDir;
    }

    /**
     * Stories go in their own folder tree under the images base path.
     */
    public static String getStoriesDir() {
        String strDirectory = getImagesInternalBasePath() + File.separator + "EZ-GalteRio" + File.separator + "galterio_stories" + File.separator;
        File f = new File(strDirectory);
        if (!f.exists()) {
            if (!f.mkdirs())
                return null;
        }
        return strDirectory;
    }

    /**
     * Watermarked stories use a separate folder tree from getStoriesDir, under the same images
     * base path.
     */
    public static String getWatermarkDir() {
        String strDirectory = getImagesInternalBasePath() + File.separator + "EZ-VideoRecorder" + File.separator + "waterMarkStories" + File.separator;
        File f = new File(strDirectory);
        if (!f.exists()) {
            if (!f.mkdirs())
                return null;
        }
        return strDirectory;
    }

}
