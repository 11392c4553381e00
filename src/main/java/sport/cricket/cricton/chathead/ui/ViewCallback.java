package sport.cricket.cricton.chathead.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * Supplies the pages of a PageContainer. The container only hands over its page frame as parent:
 * the callback adds its view to it on attach and takes it out on detach and remove.
 */
public interface ViewCallback<T extends Serializable> {
    /**
     * The page for key is opened: add its view to parent and return it.
     */
    View attachView(T key, ItemHolder<? extends Serializable> item, ViewGroup parent);

    /**
     * The page for key is closed but stays: take its view out of parent.
     */
    void detachView(T key, ItemHolder<? extends Serializable> item, ViewGroup parent);

    /**
     * The page for key is gone: take its view out of parent and forget it.
     */
    void removeView(T key, ItemHolder<? extends Serializable> item, ViewGroup parent);

    /**
     * The round icon that stands for the page of key.
     */
    Drawable getIconDrawable(T key);
}
