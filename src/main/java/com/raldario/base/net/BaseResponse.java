package com.raldario.base.net;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * describe：基础响应结构
 */
@Keep
public abstract class BaseResponse<T> {

    //显示当前操作结果是否成功
    public abstract boolean isSuccess();

    //响应码
    @Nullable
    public abstract Integer getResponseCode();

    //响应文本
    @Nullable
    public abstract String getResponseMsg();

    //响应业务数据
    @Nullable
    public abstract T getResponseData();

    //响应的失败错误数据
    @Nullable
    public abstract Object getResponseErrorData();
}
