/*
 * Shared static helpers for the dream screen tests, built on StandInTest: screen builds a launch
 * intent with one string extra, count and clickIn read and drive list rows, sheet returns the
 * content of the last dialog, and pickImages answers an image picker request with real temporary
 * files. pickImages must be called right after the click that opens the picker, because it takes
 * the next started intent and asserts that it targets ImagePickerActivity.
 */
package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldebex.StandInTest;
import com.caldebex.widget.imagePicker.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the dream screen tests: list rows, sheets, the image picker's answer. */
abstract class DreamScreenTest extends StandInTest {

    /**
     * Builds a launch intent for the given activity class that carries one string extra, for
     * example screen(HelpGoodsActivity.class, "dreamNo", "D001").
     */
    static Intent screen(Class<?> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    /**
     * The view is cast to RecyclerView, so any other view throws ClassCastException; the result is
     * the adapter's item count, not the number of laid-out children.
     */
    static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    static void clickIn(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the screen is updated before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the bottom sheet or dialog shown last. */
    static View sheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null once the latest dialog has been dismissed, which lets a test assert that a
        // sheet closed after a choice.
        return dialog.isShowing() ? dialog.findViewById(android.R.id.content) : null;
    }

    /** Answers the image picker the screen just opened with that many small image files. */
    static void pickImages(Activity screen, int count) throws IOException {
        Intent picker = nextStarted();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Files are made in the app's cache directory; the last byte written is the loop
            // index, so each file's contents differ.
            File f = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 137, 'P', 'N', 'G', (byte) i});
            }
            files.add(f.getPath());
        }
        // Delivers RESULT_OK with the paths under "selectItems" to the screen, as if the picker
        // had returned; a count of 0 sends an empty list.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", files));
    }
}
