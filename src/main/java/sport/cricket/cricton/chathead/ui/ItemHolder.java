package sport.cricket.cricton.chathead.ui;

import android.widget.ImageView;

import java.io.Serializable;

/**
 * One page of a PageContainer: its key, whether removeAll(false) keeps it, and its round icon.
 */
public class ItemHolder<T extends Serializable> {
    public final T key;
    public final boolean sticky;
    public final ImageView icon;

    public ItemHolder(T key, boolean sticky, ImageView icon) {
        this.key = key;
        this.sticky = sticky;
        this.icon = icon;
    }
}
