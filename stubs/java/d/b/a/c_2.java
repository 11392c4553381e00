/*
 * Stand-in for the gif dialog library the app was built with (its classes keep the obfuscated
 * names that the app's code calls). Not served by any registry here: this plain replacement shows
 * an ordinary AlertDialog with the title, message, image and one button, and calls the button's
 * listener when it is pressed.
 */
package d.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ImageView;

/** The dialog; the app only uses its builder, c_2.b. */
public class c_2 {

    /** The builder: u title, p message, t button text, s button colour, o image, n cancellable, b listener, m show. */
    public static class b {
        private final Activity activity;
        private String title;
        private String message;
        private String buttonText;
        private String buttonColour;
        private int image;
        private boolean cancellable = true;
        private d_2 listener;

        public b(Activity activity) {
            this.activity = activity;
        }

        public b u(String title) {
            this.title = title;
            return this;
        }

        public b p(String message) {
            this.message = message;
            return this;
        }

        public b t(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /** The button's text colour, as Color.parseColor reads it ("#05336e"). */
        public b s(String buttonColour) {
            this.buttonColour = buttonColour;
            return this;
        }

        public b o(int image) {
            this.image = image;
            return this;
        }

        public b n(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public b b(d_2 listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public void m() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancellable)
                    .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) listener.a();
                        }
                    });
            if (image != 0) {
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(image);
                imageView.setAdjustViewBounds(true);
                builder.setView(imageView);
            }
            AlertDialog dialog = builder.create();
            dialog.show();
            if (buttonColour != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(buttonColour));
            }
        }
    }
}
