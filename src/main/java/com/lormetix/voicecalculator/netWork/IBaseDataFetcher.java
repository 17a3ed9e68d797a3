package com.lormetix.voicecalculator.netWork;

import com.lormetix.voicecalculator.netWork.request.BaseObserver;

import java.util.HashMap;
import java.util.Observable;

import okhttp3.RequestBody;

/**
 * 数据获取的接口
 * 基本用法
 *
 * @param <T> retrofit相关方法
 */
public interface IBaseDataFetcher<T> {

    /**
     * 获取一个Body
     *
     * @param json json字符串
     * @return body
     */
    RequestBody getBody(String json);


    /**
     * 获取一个Body
     *
     * @param entity with fastJson
     * @return body with fastJson
     */
    RequestBody getBody(Object entity);

    /**
     * 获取一个Body
     *
     * @param params with fastJson
     * @return body with fastJson
     */
    RequestBody getBody(HashMap<String, Object> params);


    /**
     * 获取一个api
     *
     * @return api
     */
    T getRetrofit();

    /**
     * 进行请求
     *
     * @param observable 结果被观测
     * @param observer   观测
     * @param <D>        泛型
     */
    <D> void request(Observable observable, BaseObserver<D> observer);

}
