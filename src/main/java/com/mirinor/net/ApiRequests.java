/*
 * Builds JSON payloads for three kinds of request and hands them to HttpClient. uploadActions
 * gathers time, device and network details plus the parsed action codes, encodes the JSON with
 * PayloadEncoder and sends it through postData, which wraps it as {"data": ...}.
 * sendRewardCallback signs and encodes a reward record, wraps it itself and sends it with post;
 * buildSignedBody makes a similar signed, encoded payload but returns it instead of sending. Both
 * senders pass callbacks whose methods are empty, so results and errors are dropped.
 */
package com.mirinor.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mirinor.core.util.DeviceIdProvider;
import com.mirinor.core.util.DeviceInfo;
import com.mirinor.core.util.PayloadEncoder;
import com.mirinor.core.util.SignHelper;
import com.mirinor.mob.utils.ValueUtils;
import com.support.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiRequests {

    public static void uploadActions(Context context, String positionId, Integer sdkId, String actionArr,String errorNum,String orderNo,String extraData,String userId) {
        Map<String, Object> map = new HashMap<>();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        String ip = DeviceInfo.getIp(context);
        int operator = DeviceInfo.getOperator(context);
        String imei = DeviceIdProvider.getImei(context);
        List<Integer> actions = new ArrayList<>();
        // actionArr is comma-separated; e.g. "3,5" yields [3, 5] through ValueUtils.getInt. A null
        // actionArr throws here before anything is sent.
        for (String action : actionArr.split(",")) {
            actions.add(ValueUtils.getInt(action));
        }
        map.put("time", time);
        map.put("positionId", positionId);
        map.put("sdkId", sdkId);
        map.put("os", 1);
        map.put("actionList", actions);
        map.put("ip", ip);
        map.put("operator", operator);
        map.put("imei", imei);
        map.put("errorNum",errorNum);
        map.put("orderNo",orderNo);
        map.put("model", Build.BRAND+" "+ Build.MODEL);
        map.put("version","Android" + Build.VERSION.RELEASE);
        // The checked literal is never empty, so ",v" plus the version is always appended; e.g.
        // extraData "a" with userId "u" gives "a,v<version>,userId=u".
        if (!TextUtils.isEmpty("1.11.21.1")){
            extraData = extraData + ",v1.11.21.1";
        }
        if (!TextUtils.isEmpty(userId)){
            extraData = extraData + ",userId="+userId;
        }
        map.put("remark",extraData);

        String json = JsonUtils.toJson(map);
        Log.d("QbRequest",json);
        String encodeData = PayloadEncoder.encode(json);
        Log.d("QbRequest",encodeData);
        HttpClient.postData(context, new HttpCallback() {
            @Override
            public void onResponse(Map<String, Object> result) {
            }

            @Override
            public void onFailure(String error) {
            }
        }, "/dataActions/upload/v1", encodeData);
    }

    public static void sendRewardCallback(Context context, String positionId, String userKey,String orderNo,String extraData) {
        // Without a user key no reward request is sent at all.
        if (TextUtils.isEmpty(userKey)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("positionId", positionId);
        map.put("userKey", userKey);
        map.put("reward",true);
        map.put("orderNo",orderNo);
        map.put("extraData",extraData);
        String imei = DeviceIdProvider.getImei(context);
        map.put("imei", imei);
        // The sign covers positionId, userKey, orderNo and imei in that order plus a fixed suffix;
        // buildSignedBody uses the same formula, so the two must change together.
        map.put("sign", SignHelper.sign(positionId + userKey + orderNo + imei + "SIGN_SALT_PLACEHOLDER"));

        // Wrapped as {"data": encoded} here because post writes its body unchanged, unlike
        // postData.
        String data = PayloadEncoder.encode(JsonUtils.toJson(map));
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data",data);
        HttpClient.post(context, new HttpCallback() {
            @Override
            public void onResponse(Map<String, Object> result) {
            }

            @Override
            public void onFailure(String error) {
            }
        }, "/callbacks/v5/reward", JsonUtils.toJson(dataMap));
    }


    /**
     * Adds thirdPositionId and leaves out the reward flag, but thirdPositionId is not part of the
     * sign.
     */
    public static String buildSignedBody(Context context, String positionId, String thirdPositionId, String userKey,String orderNo,String extraData) {
        Map<String, String> map = new HashMap<>();
        map.put("positionId", positionId);
        map.put("thirdPositionId", thirdPositionId);
        map.put("userKey", userKey);
        map.put("orderNo", orderNo);
        map.put("extraData", extraData);
        String imei = DeviceIdProvider.getImei(context);
        map.put("imei", imei);
        map.put("sign", SignHelper.sign(positionId + userKey + orderNo + imei + "SIGN_SALT_PLACEHOLDER"));
        return PayloadEncoder.encode(JsonUtils.toJson(map));
    }
}
