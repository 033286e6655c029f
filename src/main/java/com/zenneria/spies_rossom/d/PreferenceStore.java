/*
 * Thin wrapper over one private SharedPreferences file that holds a use counter and a
 * card-list-viewed flag. A single editor is created in the constructor and reused for every write.
 */
package com.zenneria.spies_rossom.d;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int mode = Context.MODE_PRIVATE;

    public PreferenceStore(Context c) {
        this.context = c;

        preferences = this.context.getSharedPreferences("com.zenneria.spies_rossom", mode);
        editor = preferences.edit();

    }

    public int getUseCount() {
        return preferences.getInt("inc_use", 0);
    }

    public void setUseCount(int count) {

        editor.putInt("inc_use", count);
        // commit writes synchronously before returning. Missing keys read back as 0 and false.
        editor.commit();

    }


    public boolean isCardListViewed() {

       return preferences.getBoolean("view_card_list",false);
    }

}
