/*
 * Supplies a non-null list of OkHttp interceptors.
 */
package interceptors;

import java.util.List;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;

/**
 * 功能：拦截器提供者
 *
 */
public interface InterceptorProvider {
    @NotNull
    List<Interceptor> getInterceptors();
}
