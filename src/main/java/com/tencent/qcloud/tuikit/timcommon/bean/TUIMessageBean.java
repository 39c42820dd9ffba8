/*
 * Serializable base for chat message beans, which lets a bean travel as an intent extra.
 */
package com.tencent.qcloud.tuikit.timcommon.bean;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
}
