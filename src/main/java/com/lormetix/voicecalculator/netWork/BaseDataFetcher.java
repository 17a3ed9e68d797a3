/*
 * Builds OkHttp JSON request bodies from a raw string, any object or a parameter map, logging each
 * payload before wrapping it. It also supplies a RequestApi implementation from the RetrofitClient
 * instance. Object and map inputs are serialized with fastjson through convertObjectToJson.
 * request has an empty body and does nothing.
 */
package com.lormetix.voicecalculator.netWork;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lormetix.voicecalculator.netWork.request.BaseObserver;
import com.lormetix.voicecalculator.netWork.request.RetrofitClient;

import java.util.HashMap;
import java.util.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseDataFetcher implements IBaseDataFetcher<RequestApi> {

    public static final String HEADER_JSON_TYPE = "application/json; charset=utf-8";

    /**
     * 获取一个Body
     *
     * @param json json字符串
     * @return body
     */
    @Override
    public RequestBody getBody(String json) {
        Log.d("---请求data---", json);
        MediaType mediaType = MediaType.Companion.parse(HEADER_JSON_TYPE);
        return RequestBody.Companion.create(json, mediaType);
    }

    /**
     * 获取一个Body
     *
     * @param bean 请求实体类
     * @return body
     */
    @Override
    public RequestBody getBody(Object bean) {

        String json = convertObjectToJson(bean);
        Log.d("---请求data---", json);
        MediaType mediaType = MediaType.Companion.parse(HEADER_JSON_TYPE);
        return RequestBody.Companion.create(json, mediaType);
    }


    /**
     * A HashMap<String, Object> argument binds here rather than to the Object overload, though
     * both take the same fastjson path.
     */
    @Override
    public RequestBody getBody(HashMap<String, Object> params) {

        String json = convertObjectToJson(params);
        Log.d("---请求data---", json);
        MediaType mediaType = MediaType.Companion.parse(HEADER_JSON_TYPE);
        return RequestBody.Companion.create(json, mediaType);
    }



    /**
     * 获取一个api
     *
     * @return api
     */
    @Override
    public RequestApi getRetrofit() {
        // Asks the client from RetrofitClient.getInstance() for a RequestApi on every call;
        // nothing is cached here.
        return RetrofitClient.getInstance().create(RequestApi.class);
    }

    /**
     * 请求一个接口数据（此实现不做任何处理）
     * @param observable 请求
     * @param observer 回调
     * @param <T> 泛型
     */
    @Override
    public <T> void request(Observable observable, BaseObserver<T> observer) {
    }



    /**
     * 将对象转换成json
     *
     * @param object 任意对象模型
     * @return json
     */
    public static String convertObjectToJson(Object object) {
        // Stays empty if fastjson throws, so getBody then builds a body from an empty string
        // instead of failing.
        String jsonStr = "";
        try {
            jsonStr = JSON.toJSONString(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }



}
