/*
 * Stores and reads strings in the private "MyPref" SharedPreferences file; writes use apply, so
 * they reach memory at once and disk later.
 */
package com.elriFen.womboai.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPref {
    private final SharedPreferences preferences;

    public MyPref(Context context) {
        preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public void setPref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getPref(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
