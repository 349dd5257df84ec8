/*
 * Robolectric tests that start MainActivity, take the non-cancelable alert dialog it shows, and
 * check its texts and what each button does. JUnit builds a fresh instance per test, so each test
 * gets a new activity and dialog. The static first-link finder is also checked.
 */
package org.galdanor.edxposed.manager;

import static android.app.AlertDialog.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.Intent;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Runs after the activity field is set up, so the latest dialog is the one shown during setup.
     */
    android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

    Intent click(int button) {
        dialog.getButton(button).performClick();
        // Runs posted main-thread work so finishing and any launch happen before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Null when nothing was started, which no relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launch() {
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Manager", shadowOf(dialog).getTitle());
        assertEquals("Please upgrade.", shadowOf(dialog).getMessage());
        assertEquals("OK", dialog.getButton(BUTTON_POSITIVE).getText());
        assertEquals("No", dialog.getButton(BUTTON_NEGATIVE).getText());
    }

    @Test
    public void ok() {
        // toUri(0) includes the extras, so the browser application id extra is checked along with
        // the target.
        assertEquals("https://downloads.example/releases/latest#Intent;"
            + "S.com.android.browser.application_id=org.galdanor.edxposed.manager;end", click(BUTTON_POSITIVE).toUri(0));
    }

    @Test
    public void no() {
        assertNull(click(BUTTON_NEGATIVE));
    }

    @Test
    public void firstLink() {
        // Concatenating with an empty string compares the returned Uri's text; the bare address
        // comes first and gains a mailto scheme.
        assertEquals("mailto:me@a.example", "" + MainActivity.findFirstLinkUri("me@a.example https://b.example"));
        assertNull(MainActivity.findFirstLinkUri("text"));
        assertNull(MainActivity.findFirstLinkUri(null));
    }
}
