/*
 * Shows a blocking upgrade prompt at launch; confirming pulls a link out of a fixed text with
 * Linkify and opens it in a browser, and either button finishes the activity.
 */
package org.galdanor.edxposed.manager;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    // Returns the first web or e-mail link found in the text, or null if there is none.
    public static Uri findFirstLinkUri(String content) {
        // Null or empty text returns null before Linkify runs.
        if (content == null || content.isEmpty()) {
            return null;
        }
        Spannable s = new SpannableString(content);
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        // The body returns on the first span, so later matches are never read.
        for (URLSpan span : spans) {
            return Uri.parse(span.getURL());
        }
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back presses and outside taps cannot dismiss it; only a button
        // leaves.
        new AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.app_name)
            .setMessage(R.string.upgrade_msg)
            .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                Intent i = new Intent(Intent.ACTION_VIEW, findFirstLinkUri("https://downloads.example/releases/latest"));
                // Tags the intent with this package so a browser can reuse one window for this
                // app's links.
                i.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
                startActivity(i);
                // Finishing after the launch takes this activity off the back stack.
                finish();
            })
            .setNegativeButton(R.string.btn_no, (dialog, which) -> finish())
            .show();
    }
}
