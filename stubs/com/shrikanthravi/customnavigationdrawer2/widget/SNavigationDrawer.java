// Stand-in for the custom navigation drawer library's SNavigationDrawer (no registry serves it):
// a frame that holds the screen's content and, over it, a menu of titles that the content's
// menu icon (id menuIV) opens.
package com.shrikanthravi.customnavigationdrawer2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.DrawerMenuItem;

public class SNavigationDrawer extends FrameLayout {
    private final LinearLayout menu;
    private OnMenuItemClickListener menuItemClickListener;
    private DrawerListener drawerListener;

    /**
     * Hears a tap on the menu item at a position.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClicked(int position);
    }

    /**
     * Hears the menu open and close; the state is 1 while open and 0 while closed.
     */
    public interface DrawerListener {
        void onDrawerOpening();

        void onDrawerClosing();

        void onDrawerOpened();

        void onDrawerClosed();

        void onDrawerStateChanged(int newState);
    }

    public SNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        menu.setElevation(16);
        menu.setVisibility(GONE);
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int width = (int) (240 * getResources().getDisplayMetrics().density);
        addView(menu, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.START));
        View menuIcon = findViewById(getResources().getIdentifier("menuIV", "id", getContext().getPackageName()));
        if (menuIcon != null) {
            menuIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMenu();
                }
            });
        }
    }

    public void setMenuItemList(List<DrawerMenuItem> items) {
        menu.removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i).getTitle());
            item.setTextColor(Color.WHITE);
            item.setTextSize(18);
            item.setPadding(padding, padding, padding, padding);
            item.setBackgroundResource(items.get(i).getColour());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenu();
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClicked(position);
                    }
                }
            });
            menu.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setDrawerListener(DrawerListener listener) {
        drawerListener = listener;
    }

    public void openMenu() {
        if (drawerListener != null) {
            drawerListener.onDrawerOpening();
        }
        menu.setVisibility(VISIBLE);
        if (drawerListener != null) {
            drawerListener.onDrawerStateChanged(1);
            drawerListener.onDrawerOpened();
        }
    }

    public void closeMenu() {
        if (drawerListener != null) {
            drawerListener.onDrawerClosing();
        }
        menu.setVisibility(GONE);
        if (drawerListener != null) {
            drawerListener.onDrawerStateChanged(0);
            drawerListener.onDrawerClosed();
        }
    }
}
