package com.free.base.bean;

import android.graphics.drawable.Drawable;

/**
 * One share channel of the invite screens: its id (an activity class name, or "mail",
 * "com.android.mms", "copy", "more"), the channel code, the text and icon shown, the resolved
 * app label and the position in the configured order.
 */
public class AppInfo {

    private String id;
    private String channel;
    private String text;
    /**
     * Label is the resolved app's name; text is the configured wording shown with the icon.
     */
    private String label;
    private Drawable icon;
    /**
     * Position in the configured channel order. Sorting by it keeps the screens in that order.
     */
    private int index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Only id, channel and text are printed; label, icon and index are left out.
        return "AppInfo{id='" + id + "', channel='" + channel + "', text='" + text + "'}";
    }
}
