package com.lormetix.voicecalculator.netWork;

/**
 * 请求API
 */
public interface RequestApi {

}
