/*
 * Setters only store values in fields; onCreate builds the view tree from them when the dialog is
 * first created, so settings must be made before show. The content is a padded vertical column: an
 * optional icon, the bold title, the centred message, then a row with the negative button to the
 * left of the positive one. Each button runs its listener, if any, and then dismisses the dialog.
 * With the Fadein animation, the column starts transparent and fades to opaque over
 * animationDuration milliseconds.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog asking the user to rate the app: icon, title, message and two buttons, each of which
 * runs its listener and closes the dialog. Colours are given as "#RRGGBB" or "#AARRGGBB".
 */
public class RateDialog extends Dialog {
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText = "OK";
    private CharSequence negativeText = "Cancel";
    private int titleColor = Color.BLACK;
    private int messageColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private int buttonColor = Color.GRAY;
    private Drawable icon;
    private int animationDuration;
    private DialogAnimation animation;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    private RateDialog(Context context) {
        super(context);
    }

    public static RateDialog create(Context context) {
        return new RateDialog(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setTitleColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so a bad
        // colour fails here in the setter, not when the dialog is shown.
        titleColor = Color.parseColor(color);
    }

    public void setBackgroundColor(String color) {
        backgroundColor = Color.parseColor(color);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setMessageColor(String color) {
        messageColor = Color.parseColor(color);
    }

    public void setButtonColor(String color) {
        buttonColor = Color.parseColor(color);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setAnimation(DialogAnimation animation) {
        this.animation = animation;
    }

    public void setPositiveText(CharSequence text) {
        positiveText = text;
    }

    public void setNegativeText(CharSequence text) {
        negativeText = text;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window's own background is made transparent, so only root's backgroundColor shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(backgroundColor);
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            root.addView(iconView);
        }
        TextView titleView = new TextView(context);
        // A title or message that was never set is null, which TextView shows as empty.
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(messageColor);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        // The negative button is added first, so it sits on the left of the row.
        buttons.addView(button(negativeText, negativeListener));
        buttons.addView(button(positiveText, positiveListener));
        root.addView(buttons);
        setContentView(root);
        if (animation == DialogAnimation.Fadein) {
            root.setAlpha(0f);
            // animationDuration defaults to 0, in which case the fade finishes at once.
            root.animate().alpha(1f).setDuration(animationDuration);
        }
    }

    private Button button(CharSequence text, final View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(buttonColor);
        // Width 0 with weight 1 makes the two buttons share the row equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // These margins are raw pixels, unlike the padding, which is scaled by density.
        params.setMargins(8, 8, 8, 8);
        button.setLayoutParams(params);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and a null listener still lets the button
                // dismiss the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return button;
    }
}
