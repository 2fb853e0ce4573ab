package cn.talrolor.fragment;

import android.database.Cursor;

/**
 * Implemented by a page that takes contacts: one picked from the address book arrives as its phone
 * rows, one edited on a page above comes back as that page's result (onRestoreState).
 */
public interface ContactPickCallback extends RestoreStateListener {
    /**
     * Receives the phone rows of one picked contact; the cursor may be null.
     */
    void onPhoneCursor(Cursor cursor);
}
