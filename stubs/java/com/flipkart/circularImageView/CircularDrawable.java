/*
 * Stand-in for the circular-drawable library the chat-head icon was built with (see TextDrawer):
 * the round drawable itself. It draws its entries as a circle (one equal slice each), then a
 * border round it, then the badge on the border at the badge's angle.
 */
package com.flipkart.circularImageView;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.flipkart.circularImageView.notification.NotificationDrawer;

public class CircularDrawable extends Drawable {
    private Object[] entries = new Object[0];
    private NotificationDrawer badge;
    private int borderColor;
    private float borderWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The entries to draw, each a TextDrawer. */
    public void setBitmapOrTextOrIcon(Object... entries) {
        this.entries = entries;
        invalidateSelf();
    }

    /** The small badge drawn on the border. */
    public void setNotificationDrawer(NotificationDrawer badge) {
        this.badge = badge;
        invalidateSelf();
    }

    /** The border's colour and width in pixels. */
    public void setBorder(int color, float width) {
        borderColor = color;
        borderWidth = width;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The badge reaches a third of the radius past the border, so the circle leaves room.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f / (badge == null ? 1f : 4f / 3f) - borderWidth / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / Math.max(1, entries.length);
        for (int n = 0; n < entries.length; n++) {
            ((TextDrawer) entries[n]).draw(canvas, oval, -90f + n * sweep, sweep);
        }
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        if (badge != null) {
            badge.draw(canvas, cx, cy, radius);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
