package com.tencent.qcloud.tim.demo.bean;

// One day of the sign table: its label and the points it gives
public class SignModel {
    private String day;
    private int num;

    public String getDay() {
        return day;
    }

    public int getNum() {
        return num;
    }
}
