/*
 * Static helpers that start HTTP requests and cancel them. Short overloads fill in defaults, such
 * as empty or null params, a null callback and REQ_TIMEOUT, and forward to longer ones. The get
 * and post overloads taking (url, params, reqTimeout, callback) call the OkHttpToRetrofit
 * singleton directly. The remaining request paths take a caller's builder or fetch one from
 * OkHttpManager and set its timeouts, then descend the private executeRequest chain, which widens
 * the arguments until one method checks the url and issues the call after setParseKeyTwo. Both
 * cancel methods call stop() on the RequestSender singleton.
 */
package com.teldatro.api;

import com.oblaria.okhttplib.okhttp.BaseHttpRequestCallback;
import com.oblaria.okhttplib.okhttp.Constants;
import com.oblaria.okhttplib.okhttp.OkHttpManager;
import com.oblaria.okhttplib.okhttp.OkHttpMethod;
import com.oblaria.okhttplib.okhttp.OkHttpRequestParams;
import com.teldatro.retrofits.RequestSender;
import com.socks.library.KLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpRequest {
    private static final String TAG = "OkHttpRequest";
    /**
     * Default timeout in milliseconds, so 30000 means 30 s; the shorter get, post, put, delete,
     * head and patch overloads pass it when no reqTimeout is given.
     */
    public static final int REQ_TIMEOUT = 30000;

    /**
     * GET overloads without params create a new OkHttpRequestParams, while the post, put, delete,
     * head and patch overloads pass null instead; a missing callback is passed as null.
     */
    public static void get(String url) {
        get(url, new OkHttpRequestParams(), null);
    }

    public static void get(String url, OkHttpRequestParams params) {
        get(url, params, null);
    }

    public static void get(String url, BaseHttpRequestCallback uiDisplayListener) {
        get(url, new OkHttpRequestParams(), uiDisplayListener);
    }

    /**
     * Adds REQ_TIMEOUT, so a plain get ends in the direct OkHttpToRetrofit call below.
     */
    public static void get(String url, OkHttpRequestParams params, BaseHttpRequestCallback uiDisplayListener) {
        get(url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    /**
     * Hands url, params and callback to getFormParseRequest on the OkHttpToRetrofit singleton
     * without going through executeRequest, so the null-url check and the setParseKeyTwo step
     * there do not apply to this path.
     */
    public static void get(String url, OkHttpRequestParams params, long reqTimeout, BaseHttpRequestCallback uiDisplayListener) {
        OkHttpToRetrofit.getInstance().getFormParseRequest(url, params, uiDisplayListener);
    }

    /**
     * Uses the caller's builder as given and goes through executeRequest with type GET, no page
     * keys and no target class, so this path does reach the null-url check.
     */
    public static void get(String url, OkHttpRequestParams params, OkHttpClient.Builder builder, BaseHttpRequestCallback uiDisplayListener) {
        executeRequest(OkHttpMethod.GET, url, params, builder, uiDisplayListener);
    }


    public static void post(String url) {
        post(url, null, null);
    }

    public static void post(String url, OkHttpRequestParams params) {
        post(url, params, null);
    }

    public static void post(String url, BaseHttpRequestCallback uiDisplayListener) {
        post(url, null, uiDisplayListener);
    }

    /**
     * As with get, the default timeout leads to the direct call below rather than to
     * executeRequest.
     */
    public static void post(String url, OkHttpRequestParams params, BaseHttpRequestCallback uiDisplayListener) {
        post(url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    /**
     * Forwards straight to postFormParseRequest on the OkHttpToRetrofit singleton; like the
     * matching get, it bypasses executeRequest and its null-url check.
     */
    public static void post(String url, OkHttpRequestParams params, long reqTimeout, final BaseHttpRequestCallback uiDisplayListener) {
        OkHttpToRetrofit.getInstance().postFormParseRequest(url, params, uiDisplayListener);
    }

    /**
     * The caller's builder is used as given, and the request runs through executeRequest with type
     * POST.
     */
    public static void post(String url, OkHttpRequestParams params, OkHttpClient.Builder builder, BaseHttpRequestCallback uiDisplayListener) {
        executeRequest(OkHttpMethod.POST, url, params, builder, uiDisplayListener);
    }

    public static void put(String url) {
        put(url, null, null);
    }

    public static void put(String url, OkHttpRequestParams params) {
        put(url, params, null);
    }

    public static void put(String url, BaseHttpRequestCallback uiDisplayListener) {
        put(url, null, uiDisplayListener);
    }

    /**
     * PUT defaults to REQ_TIMEOUT, and unlike get and post this timed form goes through
     * executeRequest.
     */
    public static void put(String url, OkHttpRequestParams params, BaseHttpRequestCallback uiDisplayListener) {
        put(url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    /**
     * Fetches a builder from OkHttpManager, sets its read, connect and write timeouts to
     * reqTimeout in milliseconds, then passes it to executeRequest with type PUT; the timed
     * delete, head and patch methods, the long post methods and execute repeat these same steps.
     */
    public static void put(String url, OkHttpRequestParams params, long reqTimeout, BaseHttpRequestCallback uiDisplayListener) {
        OkHttpClient.Builder okHttpClientBuilder = OkHttpManager.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.readTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.connectTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        executeRequest(OkHttpMethod.PUT, url, params, okHttpClientBuilder, uiDisplayListener);
    }

    /**
     * The caller's builder is passed on without its timeouts being changed.
     */
    public static void put(String url, OkHttpRequestParams params, OkHttpClient.Builder builder, BaseHttpRequestCallback uiDisplayListener) {
        executeRequest(OkHttpMethod.PUT, url, params, builder, uiDisplayListener);
    }

    public static void delete(String url) {
        delete(url, null, null);
    }

    public static void delete(String url, OkHttpRequestParams params) {
        delete(url, params, null);
    }

    public static void delete(String url, BaseHttpRequestCallback uiDisplayListener) {
        delete(url, null, uiDisplayListener);
    }

    public static void delete(String url, OkHttpRequestParams params, BaseHttpRequestCallback uiDisplayListener) {
        delete(url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    /**
     * Same builder and timeout setup as the timed put, with type DELETE.
     */
    public static void delete(String url, OkHttpRequestParams params, long reqTimeout, BaseHttpRequestCallback uiDisplayListener) {
        OkHttpClient.Builder okHttpClientBuilder = OkHttpManager.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.readTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.connectTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        executeRequest(OkHttpMethod.DELETE, url, params, okHttpClientBuilder, uiDisplayListener);
    }

    public static void delete(String url, OkHttpRequestParams params, OkHttpClient.Builder builder, BaseHttpRequestCallback uiDisplayListener) {
        executeRequest(OkHttpMethod.DELETE, url, params, builder, uiDisplayListener);
    }

    public static void head(String url) {
        head(url, null, null);
    }

    public static void head(String url, OkHttpRequestParams params) {
        head(url, params, null);
    }

    public static void head(String url, BaseHttpRequestCallback uiDisplayListener) {
        head(url, null, uiDisplayListener);
    }

    public static void head(String url, OkHttpRequestParams params, BaseHttpRequestCallback uiDisplayListener) {
        head(url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    /**
     * Same setup as the timed put, with type HEAD.
     */
    public static void head(String url, OkHttpRequestParams params, long reqTimeout, BaseHttpRequestCallback uiDisplayListener) {
        OkHttpClient.Builder okHttpClientBuilder = OkHttpManager.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.readTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.connectTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        executeRequest(OkHttpMethod.HEAD, url, params, okHttpClientBuilder, uiDisplayListener);
    }

    public static void head(String url, OkHttpRequestParams params, OkHttpClient.Builder builder, BaseHttpRequestCallback uiDisplayListener) {
        executeRequest(OkHttpMethod.HEAD, url, params, builder, uiDisplayListener);
    }

    public static void patch(String url) {
        patch(url, null, null);
    }

    public static void patch(String url, OkHttpRequestParams params) {
        patch(url, params, null);
    }

    public static void patch(String url, BaseHttpRequestCallback uiDisplayListener) {
        patch(url, null, uiDisplayListener);
    }

    public static void patch(String url, OkHttpRequestParams params, BaseHttpRequestCallback uiDisplayListener) {
        patch(url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    /**
     * Same setup as the timed put, with type PATCH.
     */
    public static void patch(String url, OkHttpRequestParams params, long reqTimeout, BaseHttpRequestCallback uiDisplayListener) {
        OkHttpClient.Builder okHttpClientBuilder = OkHttpManager.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.readTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.connectTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        executeRequest(OkHttpMethod.PATCH, url, params, okHttpClientBuilder, uiDisplayListener);
    }

    public static void patch(String url, OkHttpRequestParams params, OkHttpClient.Builder builder, BaseHttpRequestCallback uiDisplayListener) {
        executeRequest(OkHttpMethod.PATCH, url, params, builder, uiDisplayListener);
    }

    /**
     * The parseData POST overloads end in the nine-argument post, with parseData as its
     * useExternal flag, both JSON flags false, no page key and no class.
     */
    public static void post(boolean parseData, String url) {
        post(parseData, url, null, null);
    }

    public static void post(boolean parseData, String url, OkHttpRequestParams params) {
        post(parseData, url, params, null);
    }

    public static void post(boolean parseData, String url, BaseHttpRequestCallback uiDisplayListener) {
        post(parseData, url, null, uiDisplayListener);
    }

    public static void post(boolean parseData, String url, OkHttpRequestParams params, BaseHttpRequestCallback uiDisplayListener) {
        post(parseData, url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    /**
     * Passing null as pageKey resolves to the (String, boolean, String, OkHttpRequestParams, long,
     * callback) overload, so no page key is set.
     */
    public static void post(boolean parseData, String url, OkHttpRequestParams params, long reqTimeout, final BaseHttpRequestCallback uiDisplayListener) {
        post(null, parseData, url, params, reqTimeout, uiDisplayListener);
    }

    /**
     * One page key, with parseData fixed to true and the default timeout.
     */
    public static void post(String pageKey, String url, OkHttpRequestParams params, BaseHttpRequestCallback uiDisplayListener) {
        post(pageKey, true, url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    public static void post(String pageKey, String url, OkHttpRequestParams params, long reqTimeout, BaseHttpRequestCallback uiDisplayListener) {
        post(pageKey, true, url, params, reqTimeout, uiDisplayListener);
    }

    public static void post(String pageKey, boolean parseData, String url, OkHttpRequestParams params, BaseHttpRequestCallback uiDisplayListener) {
        post(pageKey, parseData, url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    /**
     * Expands to the nine-argument post: parseData becomes useExternal, useJSONObject and
     * useJSONArray are false, and clazz is null.
     */
    public static void post(String pageKey, boolean parseData, String url, OkHttpRequestParams params, long reqTimeout, BaseHttpRequestCallback uiDisplayListener) {
        post(pageKey, parseData, false, false, null, url, params, reqTimeout, uiDisplayListener);
    }

    /**
     * The caller supplies useExternal and the target class; both JSON flags stay false and the
     * default timeout applies.
     */
    public static void post(String pageKey, boolean useExternal, Class clazz, String url, OkHttpRequestParams params,
                            BaseHttpRequestCallback uiDisplayListener) {
        post(pageKey, useExternal, false, false, clazz, url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    public static void post(String pageKeyOne, boolean useExternal, boolean useJSONObject, boolean useJSONArray, Class clazz,
                            String url, OkHttpRequestParams params, BaseHttpRequestCallback uiDisplayListener) {
        post(pageKeyOne, useExternal, useJSONObject, useJSONArray, clazz, url, params, REQ_TIMEOUT, uiDisplayListener);
    }

    /**
     * After the timeout setup, calls the one-key executeRequest, which moves pageKeyOne into the
     * second key slot; for example post("data", true, false, false, Foo.class, url, params, 30000,
     * cb) ends as setParseKeyTwo(null, "data") followed by postFormParseRequest(url, params,
     * Foo.class, cb).
     */
    public static void post(String pageKeyOne, boolean useExternal, boolean useJSONObject, boolean useJSONArray, Class clazz,
                            String url, OkHttpRequestParams params, long reqTimeout, BaseHttpRequestCallback uiDisplayListener) {
        OkHttpClient.Builder okHttpClientBuilder = OkHttpManager.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.readTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.connectTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        executeRequest(pageKeyOne, useExternal, useJSONObject, useJSONArray, clazz, OkHttpMethod.POST, url, params, okHttpClientBuilder, uiDisplayListener);
    }

    /**
     * Two-key form: pageKeyOne and pageKeyTwo reach setParseKeyTwo unchanged and in this order.
     */
    public static void post(String pageKeyOne, String pageKeyTwo, boolean useExternal, boolean useJSONObject, boolean useJSONArray, Class clazz,
                            String url, OkHttpRequestParams params, long reqTimeout, BaseHttpRequestCallback uiDisplayListener) {
        OkHttpClient.Builder okHttpClientBuilder = OkHttpManager.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.readTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.connectTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        executeRequest(pageKeyOne, pageKeyTwo, useExternal, useJSONObject, useJSONArray, clazz, OkHttpMethod.POST, url, params, okHttpClientBuilder, uiDisplayListener);
    }

    /**
     * Like the two-key post, but the caller chooses the OkHttpMethod; in executeRequest only GET
     * selects getFormParseRequest, and every other value shares the postFormParseRequest call.
     */
    public static void execute(OkHttpMethod type, String pageKeyOne, String pageKeyTwo, boolean useExternal, boolean useJSONObject, boolean useJSONArray, Class clazz,
                               String url, OkHttpRequestParams params, long reqTimeout, BaseHttpRequestCallback uiDisplayListener) {
        OkHttpClient.Builder okHttpClientBuilder = OkHttpManager.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.readTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.connectTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(reqTimeout, TimeUnit.MILLISECONDS);
        executeRequest(pageKeyOne, pageKeyTwo, useExternal, useJSONObject, useJSONArray, clazz, type, url, params, okHttpClientBuilder, uiDisplayListener);
    }

    /**
     * Calls stop() on the RequestSender singleton, the same single call cancelAll makes.
     */
    public static void cancelUrl(String url) {
        RequestSender.getInstance().stop();
    }

    public static void cancelAll() {
        RequestSender.getInstance().stop();
    }

    /**
     * Start of the chain for builder-taking calls: no page key and parseData true, which later
     * steps carry as useExternal.
     */
    private static void executeRequest(OkHttpMethod type, String url, OkHttpRequestParams params, OkHttpClient.Builder builder, BaseHttpRequestCallback uiDisplayListener) {
        executeRequest(null, true, type, url, params, builder, uiDisplayListener);
    }

    private static void executeRequest(String pageKey, OkHttpMethod type, String url, OkHttpRequestParams params, OkHttpClient.Builder builder, BaseHttpRequestCallback uiDisplayListener) {
        executeRequest(pageKey, true, type, url, params, builder, uiDisplayListener);
    }

    /**
     * Adds false JSON flags and a null class to the call.
     */
    private static void executeRequest(String pageKey, boolean parseData, OkHttpMethod type, String url, OkHttpRequestParams params, OkHttpClient.Builder builder, BaseHttpRequestCallback uiDisplayListener) {
        executeRequest(pageKey, parseData, false, false, null, type, url, params, builder, uiDisplayListener);
    }

    /**
     * Shifts the single pageKey into the pageKeyTwo slot with pageKeyOne null, so a one-key call
     * reaches setParseKeyTwo(null, pageKey).
     */
    private static void executeRequest(String pageKey, boolean useExternal, boolean useJSONObject, boolean useJSONArray, Class clazz,
                                       OkHttpMethod type, String url, OkHttpRequestParams params, OkHttpClient.Builder builder,
                                       BaseHttpRequestCallback uiDisplayListener) {
        executeRequest(null, pageKey, useExternal, useJSONObject, useJSONArray, clazz, type, url, params, builder, uiDisplayListener);
    }

    /**
     * Final step for every request path except the direct get and post calls above.
     */
    private static void executeRequest(String pageKeyOne, String pageKeyTwo, boolean useExternal, boolean useJSONObject, boolean useJSONArray, Class clazz,
                                       OkHttpMethod type, String url, OkHttpRequestParams params, OkHttpClient.Builder builder,
                                       BaseHttpRequestCallback uiDisplayListener) {
        // Only a null url is rejected: the callback, when present, receives onFailure with
        // ERROR_RESPONSE_NULL (1001), and with no callback the method returns silently; in both
        // cases no request is issued.
        if (url == null) {
            if (uiDisplayListener != null) {
                uiDisplayListener.onFailure(Constants.ERROR_RESPONSE_NULL, "url is empty !");
            }
            return;
        }

        // GET selects getFormParseRequest; every other OkHttpMethod value falls to the
        // postFormParseRequest call.
        if (type == OkHttpMethod.GET) {
            KLog.i(TAG, "executeRequest GET ~" + url);
            // The page keys go to setParseKeyTwo on the singleton, and the request is issued on
            // the object that call returns.
            OkHttpToRetrofit.getInstance().setParseKeyTwo(pageKeyOne, pageKeyTwo).getFormParseRequest(url, params, clazz, uiDisplayListener);
        } else {
            KLog.i(TAG, "executeRequest POST ~" + url);
            OkHttpToRetrofit.getInstance().setParseKeyTwo(pageKeyOne, pageKeyTwo).postFormParseRequest(url, params, clazz, uiDisplayListener);
        }

    }
}
