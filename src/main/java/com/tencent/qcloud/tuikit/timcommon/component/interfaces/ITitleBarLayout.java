/*
 * Holds the title position enum, whose one value is MIDDLE.
 */
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

public interface ITitleBarLayout {
    enum Position {
        MIDDLE
    }
}
