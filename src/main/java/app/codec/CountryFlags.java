/*
 * Maps ISO country codes to display names and loads country flag PNGs from the app assets. The
 * name map is built once, when the class is initialised, from every locale the runtime offers.
 * Both bitmap loaders substitute "DEFAULT" for an empty code and fall back to the DEFAULT flag
 * when the requested file cannot be opened.
 */
package app.codec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.free.base.helper.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CountryFlags {

    public static Map<String, String> countryNames = buildCountryNames();

    /**
     * Returns null for a code that no available locale carries.
     */
    public static String getCountryName(String countryCode) {
        return countryNames.get(countryCode);
    }

    public static Bitmap getFlagBitmap(String countryCode) {
        Bitmap bitmap = null;

        try {
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "DEFAULT";
            }
            // The code is used as-is in the asset path, so "US" opens flags/US.png.
            bitmap = BitmapFactory.decodeStream(Utils.getApp().getAssets().open("flags" + File.separator + countryCode + ".png"));
        } catch (IOException e) {
            e.printStackTrace();

            try {
                bitmap = BitmapFactory.decodeStream(Utils.getApp().getAssets().open("flags" + File.separator + "DEFAULT" + ".png"));
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        // Null when the DEFAULT asset also fails to open or the stream cannot be decoded.
        return bitmap;
    }

    public static Bitmap getRoundFlagBitmap(String countryCode) {
        Bitmap bitmap = null;

        try {
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "DEFAULT";
            }
            bitmap = BitmapFactory.decodeStream(Utils.getApp().getAssets().open("flags_round" + File.separator + countryCode + ".png"));
        } catch (IOException e) {
            e.printStackTrace();

            try {
                // The fallback comes from the square flags folder, not flags_round.
                bitmap = BitmapFactory.decodeStream(Utils.getApp().getAssets().open("flags" + File.separator + "DEFAULT" + ".png"));
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return bitmap;
    }

    private static Map<String, String> buildCountryNames() {
        Map<String, String> countryNames = new HashMap<>();

        Locale[] locales = Locale.getAvailableLocales();

        for (Locale locale : locales) {
            String country = locale.getCountry();
            if (country != null && country.length() != 0) {
                // Several locales share one country, so later ones overwrite the entry; names are
                // in the default locale at class load.
                countryNames.put(country, locale.getDisplayCountry());
            }
        }

        return countryNames;
    }
}
