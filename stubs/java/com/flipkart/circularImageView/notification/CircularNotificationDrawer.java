/*
 * Stand-in for the circular-drawable library the chat-head icon was built with (see TextDrawer):
 * the round badge, a small filled circle with its text.
 */
package com.flipkart.circularImageView.notification;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircularNotificationDrawer extends NotificationDrawer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawAt(Canvas canvas, float x, float y, float size) {
        paint.setColor(backgroundColor);
        canvas.drawCircle(x, y, size, paint);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size * 1.2f);
        canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
