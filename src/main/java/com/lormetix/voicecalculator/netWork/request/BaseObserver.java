package com.lormetix.voicecalculator.netWork.request;

/**
 * 请求回调
 *
 * @param <T> 返回数据类型
 */
public interface BaseObserver<T> {
}
