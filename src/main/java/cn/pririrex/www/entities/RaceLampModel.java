/*
 * Holds one marquee entry: its text, a type label and the label's color string.
 */
package cn.pririrex.www.entities;

import android.graphics.Color;

/**
 * 跑马灯文字
 */
public class RaceLampModel {
    private String text;
    private String type;
    // 标签颜色，如 "#ff5050"
    private String typeColor;

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    /**
     * Parses the string again on every call. For example, "#ff5050" gives 0xFFFF5050, and a
     * malformed string makes Color.parseColor throw.
     */
    public int getTypeColor() {
        return Color.parseColor(typeColor);
    }
}
