/*
 * Maps any throwable from a network call to an ApiException with an error category, logging the
 * throwable and optionally showing a toast. A shared static filter can swallow ApiException inputs
 * so the caller gets null; the instance getter and setter read and write that same static field.
 */
package errors;

import com.google.gson.JsonParseException;
import com.raldario.base.exception.ApiException;
import com.raldario.base.exception.Error;
import com.raldario.base.ext.AppLogUtils;
import com.raldario.base.ext.ToastExt;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLException;

import kotlin.jvm.functions.Function1;

import org.apache.http.conn.ConnectTimeoutException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.HttpException;

/**
 * 功能：错误转换器
 */
public final class ErrorConverter {

    /**
     * Instance through which handleError reaches the filter accessors.
     */
    @NotNull
    public static final ErrorConverter instance = new ErrorConverter();

    /**
     * Shared by every caller; null means no ApiException is suppressed.
     */
    @Nullable
    public static Function1<? super ApiException, Boolean> errorFilter;

    @Nullable
    public final Function1<ApiException,Boolean> getErrorFilter() {
        return (Function1<ApiException, Boolean>) ErrorConverter.errorFilter;
    }

    public final void setErrorFilter(@Nullable Function1<? super ApiException,Boolean> filter) {
        ErrorConverter.errorFilter = filter;
    }

    /**
     * Returns null only when e is already an ApiException and the filter returns true; a null e
     * matches no instanceof test and becomes Error.UNKNOWN.
     */
    @Nullable
    public static ApiException handleError(@Nullable Throwable e, boolean showMsg) {
        ApiException ex = null;
        if (e!=null){
            String text = e.toString();
            if (text != null) {
                AppLogUtils.error(text, null);
            }
        }
        if (e instanceof  HttpException) {
            ex = new ApiException(Error.NETWORK_ERROR, e);
        } else if (e instanceof JsonParseException) {
            ex = new ApiException(Error.PARSE_ERROR, e);
        } else if (e instanceof ConnectException) {
            ex = new ApiException(Error.NETWORK_ERROR, e);
        } else if (e instanceof SSLException) {
            ex = new ApiException(Error.SSL_ERROR, e);
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ApiException(Error.TIMEOUT_ERROR, e);
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(Error.TIMEOUT_ERROR, e);
        } else if (e instanceof UnknownHostException) {
            ex = new ApiException(Error.TIMEOUT_ERROR, e);
        } else if (e instanceof CancellationException) {
            ex = new ApiException(Error.CANCEL_ERROR, e);
        }else if (e instanceof ApiException) {
            // Only ApiException inputs reach the filter; throwables wrapped above are never
            // filtered.
            Function1 filter = ErrorConverter.instance.getErrorFilter();
            if (filter != null && ((Boolean)filter.invoke(e))) {
                return null;
            }

            ex = (ApiException)e;
        } else {
            ex = new ApiException(Error.UNKNOWN, e);
        }



        // Toasts only when showMsg is set and the code is neither UNKNOWN nor TOKEN_ERROR, so
        // unrecognised failures and token errors stay silent.
        if (ex.getErrCode() != Error.UNKNOWN.getCode() && showMsg) {
            if (ex.getErrCode() != Error.TOKEN_ERROR.getCode()) {
                com.raldario.base.ext.ToastExt.showToast(ex.getErrorMsg());
            }
        }

        return ex;
    }


}
