/*
 * Stateless static helpers shared across screens: building and formatting timestamps from the
 * device clock, loading images with Glide, adding a fragment with a fade, checking connectivity
 * and reading the app's version name. getCurrentTimestamp builds on getCalendar, and
 * formatTimestamp reads back the first 14 digits that getCurrentTimestamp writes.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.internal.$Gson$Preconditions;

import java.util.Calendar;

import d.a.a.a.a.target.BitmapTarget;

public class AppUtils {

    /**
     * Returns a new Calendar in the default time zone and locale, set to the current moment.
     */
    public static Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return c;
    }

    public static String getCurrentTimestamp() {
        Calendar calendar = getCalendar();
        if (calendar == null) return "";
        // Produces 20 digits: year 4, then month, day, hour, minute and second with 2 each, then
        // milliseconds padded to 6, all of one instant. Calendar months start at 0, hence the +1.
        return String.format("%04d%02d%02d%02d%02d%02d%06d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MILLISECOND));
    }

    /**
     * Splits purely by position into "yyyy-MM-dd HH:mm:ss" without checking that the characters
     * are digits. For example, "12345678901234" becomes "1234-56-78 90:12:34". Anything past 14
     * characters, such as the milliseconds written by getCurrentTimestamp, is dropped. Null or
     * input shorter than 14 characters yields an empty string.
     */
    public static String formatTimestamp(String timestamp) {

        if (timestamp == null || timestamp.length() < 14) return "";
        return String.format("%s-%s-%s %s:%s:%s",
                timestamp.substring(0, 4),
                timestamp.substring(4, 6),
                timestamp.substring(6, 8),
                timestamp.substring(8, 10),
                timestamp.substring(10, 12),
                timestamp.substring(12, 14)
        );
    }


    /**
     * Glide loads the drawable resource asynchronously and sets it on the view when ready.
     * asBitmap() decodes it as a single still bitmap.
     */
    public static void loadImage(Context context, ImageView mImageView, int resource) {
        Glide.with(context)
                .load(Integer.valueOf(resource))
                .asBitmap()
                .into(mImageView);
    }

    /**
     * The request is configured in steps on one object. animate() has to be applied before into(),
     * because into() starts the load. The decoded bitmap goes to a BitmapTarget built for the
     * container rather than to an ImageView.
     */
    public static void loadAnimatedImage(Context context, LinearLayout container, int res, int duration) {

        BitmapTypeRequest<Integer> imageVideoRequest = Glide.with(context)
                .load(Integer.valueOf(res))
                .asBitmap();
        imageVideoRequest.animate(duration);
        imageVideoRequest.into(new BitmapTarget(context, container));
    }

    /**
     * checkNotNull throws NullPointerException for a null manager or fragment before any
     * transaction begins. commit() only schedules the add, so the fragment is not yet attached
     * when it is returned. commit() throws IllegalStateException if it is called after the
     * activity has saved its state. Returning the same typed fragment lets callers keep the
     * concrete type.
     */
    public static <T extends Fragment> T addFragment(FragmentManager fragmentManager,
                                                T fragment, int containerViewId) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerViewId, fragment);
        // fade transition
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();

        return fragment;
    }


    /**
     * Returns true as soon as any network reports CONNECTED. The loop stops at the first one, so
     * isMobile only tells whether that first connected network is mobile, and it is only logged. A
     * missing connectivity service or a null network list gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isOnline = false;
        boolean isMobile = false;

        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();

            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        isOnline = true;

                        if (info[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            isMobile = true;
                        }

                        break;
                    }
                }
            }
        }

        Log.v("Utils", "isOnline= " + isOnline + ", mobileData= " + isMobile);

        return isOnline;
    }


    /**
     * Any failure, including NameNotFoundException, yields an empty string. versionName itself can
     * be null when the manifest sets none.
     */
    public static String getAppVersion(final Context c) {
        PackageManager pm = c.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(c.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

}
