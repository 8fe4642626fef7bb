package com.yy.udbauth.ui.tools;

import android.content.Context;

import com.yy.android.udbauth_ui.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The country list of the phone number pages, read from the raw resource country_new: one
 * country a line, "name|shortName|code|number" (number is the calling code, e.g. "+86"). A line
 * with a name only is a letter header; its name carries the header marker the list adapter
 * looks for.
 */
public class CountryHelper {
    private static final String HEADER_MARK = "-----123---321-----";

    public static class CountryInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String shortName;
        public String code;
        public String number;
    }

    public static List<CountryInfo> loadCountries(Context context) {
        List<CountryInfo> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.country_new), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                String[] parts = line.split("\\|", -1);
                CountryInfo info = new CountryInfo();
                if (parts.length < 4) {
                    info.name = HEADER_MARK + parts[0];
                } else {
                    info.name = parts[0];
                    info.shortName = parts[1];
                    info.code = parts[2];
                    info.number = parts[3];
                }
                list.add(info);
            }
        } catch (Exception e) {
            android.util.Log.e("CountryHelper", "country list unreadable", e);
        }
        return list;
    }

    /** Same letter, ignoring case. */
    public static boolean isSameLetter(char a, char b) {
        return Character.toLowerCase(a) == Character.toLowerCase(b);
    }
}
