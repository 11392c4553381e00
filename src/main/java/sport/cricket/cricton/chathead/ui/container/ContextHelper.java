package sport.cricket.cricton.chathead.ui.container;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Holds the overlay window that a PageContainer draws in, over other apps. It needs the
 * SYSTEM_ALERT_WINDOW permission.
 */
public class ContextHelper {
    private final WindowManager windowManager;

    public ContextHelper(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Adds view to the overlay window, wrapped to its content at the top left.
     */
    void addView(View view) {
        windowManager.addView(view, layoutParams(false));
    }

    /**
     * Lets view fill the screen while a page is open, or wraps it to its icons again.
     */
    void setFullScreen(View view, boolean fullScreen) {
        windowManager.updateViewLayout(view, layoutParams(fullScreen));
    }

    @SuppressWarnings("deprecation")
    private static WindowManager.LayoutParams layoutParams(boolean fullScreen) {
        int size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // TYPE_APPLICATION_OVERLAY exists from Android 8 (API 26); TYPE_PHONE is the overlay type before it.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }
}
