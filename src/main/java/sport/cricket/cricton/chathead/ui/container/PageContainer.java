package sport.cricket.cricton.chathead.ui.container;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import sport.cricket.cricton.chathead.ui.ItemHolder;
import sport.cricket.cricton.chathead.ui.LiveFragment;
import sport.cricket.cricton.chathead.ui.ViewCallback;

/**
 * Pages kept by key in the overlay window of a ContextHelper: a row of round icons, one per page,
 * over a frame that shows the open page. A tap on an icon opens its page, a second tap closes it.
 * The ViewCallback supplies the icons and the page views.
 */
public class PageContainer<T extends Serializable> {
    private final Context context;
    private final ContextHelper helper;
    private final LinearLayout root;
    private final LinearLayout icons;
    private final FrameLayout frame;
    private final Map<T, ItemHolder<T>> items = new LinkedHashMap<>();
    private ViewCallback<T> viewCallback;
    private ItemHolder<T> openItem;

    public PageContainer(Context context, ContextHelper helper) {
        this.context = context;
        this.helper = helper;
        icons = new LinearLayout(context);
        frame = new FrameLayout(context);
        frame.setVisibility(View.GONE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(icons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        helper.addView(root);
    }

    public void setViewCallback(ViewCallback<T> viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * Adds a page for key with its icon at the end of the row, unless key has one already. A sticky
     * page stays on removeAll(false); an animated icon fades in.
     */
    public void addItem(T key, boolean sticky, boolean animated) {
        if (items.containsKey(key)) {
            return;
        }
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(viewCallback.getIconDrawable(key));
        final ItemHolder<T> item = new ItemHolder<>(key, sticky, icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item == openItem) {
                    close();
                } else {
                    open(item);
                }
            }
        });
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        icons.addView(icon, new LinearLayout.LayoutParams(size, size));
        items.put(key, item);
        if (animated) {
            icon.setAlpha(0f);
            icon.animate().alpha(1f);
        }
    }

    public ItemHolder<T> findByKey(T key) {
        return items.get(key);
    }

    /**
     * Moves the page's icon to the front of the row. While another page is open, this one opens
     * in its place.
     */
    public void bringToFront(ItemHolder<T> item) {
        icons.removeView(item.icon);
        icons.addView(item.icon, 0);
        if (openItem != null && openItem != item) {
            open(item);
        }
    }

    /**
     * LiveFragment, the collapsed arrangement, is the only one: the open page closes and the icons
     * show. extras holds no options for it.
     */
    public void setArrangement(Class<? extends LiveFragment> arrangement, Bundle extras) {
        close();
    }

    /**
     * Removes every page, the sticky ones too when withSticky is true.
     */
    public void removeAll(boolean withSticky) {
        for (ItemHolder<T> item : new ArrayList<>(items.values())) {
            if (withSticky || !item.sticky) {
                if (item == openItem) {
                    close();
                }
                viewCallback.removeView(item.key, item, frame);
                icons.removeView(item.icon);
                items.remove(item.key);
            }
        }
    }

    private void open(ItemHolder<T> item) {
        close();
        openItem = item;
        viewCallback.attachView(item.key, item, frame);
        frame.setVisibility(View.VISIBLE);
        helper.setFullScreen(root, true);
    }

    private void close() {
        if (openItem == null) {
            return;
        }
        viewCallback.detachView(openItem.key, openItem, frame);
        openItem = null;
        frame.setVisibility(View.GONE);
        helper.setFullScreen(root, false);
    }
}
