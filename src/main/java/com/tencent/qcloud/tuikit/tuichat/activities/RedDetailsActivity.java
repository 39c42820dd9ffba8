package com.tencent.qcloud.tuikit.tuichat.activities;

// The details of a red packet that can no longer be opened
public class RedDetailsActivity extends RedDialog {
}
