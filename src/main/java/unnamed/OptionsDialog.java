/*
 * Builds the dialog's whole view tree in code inside the private constructor, from settings
 * gathered by its Builder. A padded vertical LinearLayout holds, in this order: a bold title, an
 * inflated custom layout that may be wrapped in a scroll view, a RadioGroup of items with one
 * pre-checked, and a positive button. A tap on an item goes to the SingleChoiceCallback and closes
 * the dialog only if the choice is accepted. A tap on the button goes to the ButtonCallback and
 * then closes the dialog. Because the views are made in the constructor, getActionButton works
 * right after build and before show.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog with a title, then a custom view or a single-choice list, then an optional positive
 * button. It is built from a Builder; its views exist as soon as it is built.
 */
public class OptionsDialog extends Dialog {
    private Button positiveButton;

    public interface ButtonCallback {
        void onClick(OptionsDialog dialog, DialogButton which);
    }

    public interface SingleChoiceCallback {
        /**
         * Returns true to accept the choice, which then closes the dialog.
         */
        boolean onSelection(OptionsDialog dialog, View itemView, int which, CharSequence text);
    }

    private OptionsDialog(final Builder builder) {
        super(builder.context);
        // This must come before setContentView, because requesting a window feature after the
        // content is set throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        // Converts 16 dp to pixels, so density 2.0 gives 32 px on each side; the cast drops any
        // fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (builder.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextSize(20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleView);
        }
        // Zero means no custom layout was set, because the Builder's field defaults to 0.
        if (builder.customViewRes != 0) {
            // Inflated with root as parent so it gets layout params, but not attached, so it can
            // be wrapped before being added.
            View custom = LayoutInflater.from(context).inflate(builder.customViewRes, root, false);
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(custom);
                custom = scrollView;
            }
            root.addView(custom);
        }
        if (builder.items != null) {
            RadioGroup group = new RadioGroup(context);
            // Radio buttons are created in array order, so each button's index matches the
            // position passed to the callback.
            for (int i = 0; i < builder.items.length; i++) {
                final int which = i;
                final RadioButton item = new RadioButton(context);
                item.setText(builder.items[i]);
                // Only the item at selectedIndex starts checked; the default of -1, or an index
                // past the end, leaves none checked.
                item.setChecked(i == builder.selectedIndex);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no callback, any tap closes the dialog. With a callback, the dialog
                        // closes only when onSelection returns true; a false result keeps it open
                        // with the tapped item checked.
                        if (builder.singleChoiceCallback == null
                                || builder.singleChoiceCallback.onSelection(OptionsDialog.this, item, which, item.getText())) {
                            dismiss();
                        }
                    }
                });
                group.addView(item);
            }
            root.addView(group);
        }
        if (builder.positiveText != null) {
            positiveButton = new Button(context);
            positiveButton.setText(builder.positiveText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so it sees the dialog still showing.
                    if (builder.buttonCallback != null) {
                        builder.buttonCallback.onClick(OptionsDialog.this, DialogButton.POSITIVE);
                    }
                    dismiss();
                }
            });
            root.addView(positiveButton);
        }
        setContentView(root);
    }

    /**
     * The button's view, or null when the dialog has no such button.
     */
    public View getActionButton(DialogButton which) {
        // The argument is ignored because POSITIVE is the only button. The result is null when no
        // positive text was set.
        return positiveButton;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int customViewRes;
        private boolean wrapInScrollView;
        private CharSequence[] items;
        /**
         * Defaults to -1 so that no item starts checked unless setSingleChoice supplies an index.
         */
        private int selectedIndex = -1;
        private CharSequence positiveText;
        private ButtonCallback buttonCallback;
        private SingleChoiceCallback singleChoiceCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setCustomView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder setItems(int arrayRes) {
            // Reads the array right away with the builder's context, so the resource must exist
            // when this is called.
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder setSingleChoice(int selectedIndex, SingleChoiceCallback callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        public Builder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setButtonCallback(ButtonCallback callback) {
            this.buttonCallback = callback;
            return this;
        }

        public OptionsDialog build() {
            return new OptionsDialog(this);
        }

        public OptionsDialog show() {
            // Each call builds a new dialog, so calling show twice gives two separate dialogs.
            OptionsDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
