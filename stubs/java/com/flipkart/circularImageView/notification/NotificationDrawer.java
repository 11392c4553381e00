/*
 * Stand-in for the circular-drawable library the chat-head icon was built with (see TextDrawer):
 * a badge on the border of the round drawable CircularDrawable. It holds the text, the angle and the
 * colours; each kind of badge draws its own shape.
 */
package com.flipkart.circularImageView.notification;

import android.graphics.Canvas;
import android.graphics.Color;

public abstract class NotificationDrawer {
    protected String text = "";
    protected int angle;
    protected int textColor = Color.WHITE;
    protected int backgroundColor = Color.RED;

    /** The badge's text. */
    public void setNotificationText(String text) {
        this.text = text;
    }

    /** Where on the border the badge sits, in degrees counter-clockwise from three o'clock. */
    public void setNotificationAngle(int angle) {
        this.angle = angle;
    }

    /** The badge's text and background colours. */
    public void setNotificationColor(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    /** Draws the badge on the border of the circle at (cx, cy) with the given radius. */
    public void draw(Canvas canvas, float cx, float cy, float radius) {
        double rad = Math.toRadians(angle);
        drawAt(canvas, cx + (float) (Math.cos(rad) * radius), cy - (float) (Math.sin(rad) * radius), radius / 3f);
    }

    /** Draws the badge's shape centred on (x, y) with the given size. */
    protected abstract void drawAt(Canvas canvas, float x, float y, float size);
}
