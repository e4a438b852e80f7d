/*
 * Stores the current User as Gson JSON under one key in the private SP_USER preferences file,
 * reads it back, and wipes it.
 */
package com.caldebex.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldebex.entity.User;
import com.caldebex.util.DataUtils;
import com.google.gson.Gson;

public class SpManager {

    public static void saveUser(Context context, User user) {
        SharedPreferences sp = context.getSharedPreferences("SP_USER", Context.MODE_PRIVATE);
        String userString = new Gson().toJson(user);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("KEY_USER", userString);
        // apply commits in memory at once and writes to disk in the background.
        editor.apply();
    }

    public static User getUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("SP_USER", Context.MODE_PRIVATE);
        String userString = sp.getString("KEY_USER", "");
        // A missing entry reads as the empty default and yields null rather than a User, so
        // callers must null-check.
        if (DataUtils.isNotEmpty(userString)) {
            return new Gson().fromJson(userString, User.class);
        }
        return null;
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences("SP_USER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in the file, not only KEY_USER.
        editor.clear();
        editor.apply();
    }
}
