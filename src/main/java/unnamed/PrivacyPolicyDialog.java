/*
 * Setters store the settings, and show then builds an AlertDialog whose scrolling content holds
 * the bulleted policy lines and the terms text with its links. Accepting stores a flag through
 * PrefsHelper and tells the listener whether this was the first acceptance; cancelling only calls
 * the listener. The dialog is not cancelable, so back and outside taps do not close it and one of
 * the two buttons must be chosen. Setters must be called before show, because show reads the
 * fields once.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The terms and privacy dialog: a title, the policy lines, then the terms text, in which {accept}
 * names the accept button and {terms}...{/terms} and {privacy}...{/privacy} (or a second
 * {privacy}) mark links to the two pages. Accept and cancel tell the listener and close it.
 */
public class PrivacyPolicyDialog {
    private static final String ACCEPT = "Accept";
    private static final String ACCEPTED_KEY = "privacy_policy_accepted";

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final StringBuilder policyLines = new StringBuilder();
    private Listener listener;
    /**
     * Both colours default to 0, which is fully transparent, so the text, links and buttons are
     * invisible unless setTextColor and setAccentColor are called.
     */
    private int textColor;
    private int accentColor;
    private String title;
    private String termsText = "";

    public interface Listener {
        void onCancel();

        void onAccept(boolean isFirstTime);
    }

    public PrivacyPolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addPolicyLine(String line) {
        // Each line gets a bullet prefix and a blank line after it, so "Data" becomes "• Data"
        // followed by two newlines.
        policyLines.append("\u2022 ").append(line).append("\n\n");
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTermsText(String text) {
        termsText = text;
    }

    public void show() {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView lines = new TextView(context);
        lines.setText(policyLines);
        lines.setTextColor(textColor);
        content.addView(lines);
        TextView terms = new TextView(context);
        terms.setText(linkedTerms());
        terms.setTextColor(textColor);
        // LinkMovementMethod makes taps on the URLSpans open their links; without it the spans
        // would only be styled.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        content.addView(terms);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scrollView)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The flag is checked before it is saved, so firstTime is true only when
                        // the stored value was not yet "1"; later accepts report false.
                        boolean firstTime = !PrefsHelper.getSettings(context, ACCEPTED_KEY).equals("1");
                        PrefsHelper.saveSettings(context, ACCEPTED_KEY, "1");
                        if (listener != null) {
                            listener.onAccept(firstTime);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
        // getButton returns the buttons only after show has created them, so the colouring must
        // come after show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
    }

    /**
     * The terms text with {accept} filled in and the marked parts turned into links.
     */
    private CharSequence linkedTerms() {
        // {accept} is replaced before any spans are set, so the link positions refer to the final
        // text.
        SpannableStringBuilder text = new SpannableStringBuilder(termsText.replace("{accept}", ACCEPT));
        // Terms is linked before privacy. Each call removes its markers, which shifts the later
        // text, so positions are searched again in the current text each time.
        link(text, "terms", termsUrl);
        link(text, "privacy", privacyUrl);
        return text;
    }

    private void link(SpannableStringBuilder text, String tag, String url) {
        String open = "{" + tag + "}";
        // Only the first opening marker is found; any later copy beyond the one used as a closer
        // stays as literal text.
        int start = text.toString().indexOf(open);
        if (start < 0) {
            return;
        }
        // The opener is removed first, so start now points at the first character of the linked
        // text.
        text.delete(start, start + open.length());
        String close = "{/" + tag + "}";
        int end = text.toString().indexOf(close, start);
        // When there is no closing tag, a second copy of the opener closes the link, so
        // "{privacy}Policy{privacy}" links "Policy".
        if (end < 0) {
            close = open;
            end = text.toString().indexOf(close, start);
        }
        if (end < 0) {
            // With no closer at all, the link runs to the end of the text.
            end = text.length();
        } else {
            text.delete(end, end + close.length());
        }
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(accentColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
