/*
 * Stand-in for Flipkart's circular-drawable library, which the chat-head icon was built with. No registry here serves it, so this small
 * replacement really draws: a filled circle (or one slice of it per entry) with its text.
 */
package com.flipkart.circularImageView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/** One entry of the round drawable CircularDrawable: a background colour with a short text on it. */
public class TextDrawer {
    private String text = "";
    private int background = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The text drawn on this entry. */
    public void setText(String text) {
        this.text = text;
    }

    /** The colour this entry is filled with. */
    public void setBackgroundColor(int color) {
        background = color;
    }

    /** Fills the slice from start over sweep degrees of the oval and centres the text in it. */
    void draw(Canvas canvas, RectF oval, float start, float sweep) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(background);
        canvas.drawArc(oval, start, sweep, true, paint);
        float radius = oval.width() / 2f;
        float x = oval.centerX();
        float y = oval.centerY();
        if (sweep < 360f) {
            double middle = Math.toRadians(start + sweep / 2f);
            x += (float) (Math.cos(middle) * radius / 2f);
            y += (float) (Math.sin(middle) * radius / 2f);
        }
        // White or black text, whichever reads better on the background.
        int light = (Color.red(background) * 299 + Color.green(background) * 587 + Color.blue(background) * 114) / 1000;
        paint.setColor(light > 150 ? Color.BLACK : Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius * (sweep < 360f ? 0.45f : 0.8f));
        canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
