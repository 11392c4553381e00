/*
 * Stand-in for FancyGifDialog, the gif dialog library the app was built with. Not served by any registry here: this plain replacement shows
 * an ordinary AlertDialog with the title, message, image and one button, and calls the button's
 * listener when it is pressed.
 */
package com.shashank.sony.fancygifdialoglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ImageView;

/** The dialog; the app only uses its Builder. */
public class FancyGifDialog {

    /** The builder; build() shows the dialog. */
    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String buttonText;
        private String buttonColour;
        private int image;
        private boolean cancellable = true;
        private FancyGifDialogListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /** The button's text colour, as Color.parseColor reads it ("#05336e"). */
        public Builder setPositiveBtnBackground(String buttonColour) {
            this.buttonColour = buttonColour;
            return this;
        }

        public Builder setGifResource(int image) {
            this.image = image;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder OnPositiveClicked(FancyGifDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public void build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancellable)
                    .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) listener.OnClick();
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
