/*
 * Holds the endpoint addresses the app posts to, each built by appending a path to one shared base
 * constant when the class initialises. The constants take no parameters. The shown caller passes
 * SEND_RED_STATUS straight to HttpApi.postWithJsonBody and puts the packet id in the JSON body map
 * instead.
 */
package com.tencent.qcloud.tuikit.timcommon.http;

public class ApiUrl {

    /**
     * Every constant below is concatenated from this value, so changing it moves all endpoints at
     * once. Because these are compile-time constant strings, Java inlines them into code that
     * references them, and that code must be recompiled to pick up a change.
     */
    public static final String baseURL = "https://api.example";

    public static final String USER_PROTOCOL = baseURL + "/xieyi/service";
    public static final String PRIVACY = baseURL + "/xieyi/privacy";
    public static final String REG = baseURL + "/User/reg";
    public static final String LOGIN = baseURL + "/User/login";
    /**
     * The password-related paths are split between the User and Member groups, and the constant
     * names do not show which group a path belongs to. MODIFY_PASS_AUTH goes to User while
     * MODIFY_PASS_FORGET_AUTH goes to Member, so check the path itself rather than the name.
     */
    public static final String MODIFY_PASS = baseURL + "/Member/modifyPass";
    public static final String MODIFY_PASS_AUTH = baseURL + "/User/authentication";
    public static final String MODIFY_PASS_FORGET = baseURL + "/User/forget";
    public static final String MODIFY_PASS_FORGET_AUTH = baseURL + "/Member/authentication";
    public static final String MODIFY_PASS_PAY = baseURL + "/Member/setPayPass";
    public static final String MEMBER_DEL = baseURL + "/Member/del";
    public static final String MODIFY_PASS_PAY_AUTH = baseURL + "/Member/checkPayPass";
    public static final String MODIFY_AUTH = baseURL + "/Member/auth";
    public static final String PUBLIC_SYS_SET = baseURL + "/Public/getSystemSet";
    public static final String UPLOAD_IMAGE = baseURL + "/Public/QUpload";
    public static final String VERSION_UPDATE = baseURL + "/Public/appInfo";
    /**
     * These RedPacket paths form one group, and SEND_RED_STATUS is the one CustomRedMessageHolder
     * queries with a packet id before it chooses which screen to open.
     */
    public static final String SEND_RED = baseURL + "/RedPacket/create";
    public static final String SEND_RECEIVE = baseURL + "/RedPacket/receive";
    public static final String SEND_RED_STATUS = baseURL + "/RedPacket/getPacketStatus";
    public static final String SEND_GROUP_DETAIL = baseURL + "/RedPacket/groupReceive";
    public static final String USER_INFO = baseURL + "/Member/info";
    public static final String SEND_MSG = baseURL + "/Public/sendMsg";

    /**
     * REVOKE_MSG also sits under the RedPacket group, even though its name is about messages.
     */
    public static final String REVOKE_MSG = baseURL + "/RedPacket/revokeMsg";

    public static final String SIGN_INFO = baseURL + "/Sign/info";
    public static final String SIGN_RULE = baseURL + "/Sign/rule";
    public static final String SIGN_SIGN = baseURL + "/Sign/sign";
    public static final String INTEGRAL_RECORD = baseURL + "/Integral/lists";
    public static final String INTEGRAL_RECORD_INFO = baseURL + "/Integral/info";
    public static final String TRANSFER = baseURL + "/Integral/transfer";
    /**
     * READ_RECORD_RECEIVE and READ_RECORD_SEND sit under RedPacket, not under the Integral group
     * listed just above them.
     */
    public static final String READ_RECORD_RECEIVE = baseURL + "/RedPacket/receivePacket";
    public static final String READ_RECORD_SEND = baseURL + "/RedPacket/sendPacket";
}
