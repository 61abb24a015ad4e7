/*
 * Bridges a callback-style HTTP loader interface onto RequestSender. Each request method copies
 * the headers and form parts of OkHttpRequestParams into plain maps, wraps success and error
 * lambdas in a RequestSender.RequestData, and picks a RequestSender send method. Response bodies
 * go through handleResponse, which chooses how to parse from the callback's baseRequestType and
 * baseDataType; transport errors go through handlerError. One shared instance holds two parse keys
 * that each request copies when it is sent. getInstance resets both keys to "data" on every call,
 * so custom keys must be set with setParseKeyTwo after getInstance and before the request method
 * is called.
 */
package com.teldatro.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oblaria.okhttplib.okhttp.BaseHttpRequestCallback;
import com.oblaria.okhttplib.okhttp.OkHttpRequestParams;
import com.oblaria.okhttplib.okhttp.Part;
import com.oblaria.okhttplib.okhttp.model.BaseDataObject;
import com.oblaria.okhttplib.okhttp.model.BaseDataObject2;
import com.oblaria.okhttplib.okhttp.utils.ParseUtils;
import com.teldatro.api.data.AppDataAttach;
import com.teldatro.model.login.BaseNoDataResultModel;
import com.teldatro.retrofits.RequestSender;
import com.teldatro.utils.NetUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;

/**
 * Every request overload in this class funnels into a handful of builders that share the same
 * header and form copying and the same response handling.
 */
public class OkHttpToRetrofit implements HttpRequestLoader {

    /**
     * Created lazily inside getInstance under a lock on the class object, so concurrent first
     * calls still produce a single instance.
     */
    private static OkHttpToRetrofit mOkHttpLib = null;
    /**
     * Name of the wrapper object read from the response for BaseDataObject2 callbacks, and the key
     * handed to ParseUtils.parseJson in the BaseDataObject entity fallback.
     */
    private String parseKey = "data"; // 解析关键字
    /**
     * Key looked up inside the parseKey object when parsing for BaseDataObject2 callbacks.
     */
    private String parseKeyTwo = "data"; // 第二个解析关键字
    private static final String TAG = "OkHttpToRetrofit";

    private OkHttpToRetrofit() {
    }

    /**
     * Only the creation is guarded by the lock; the key reset runs outside it on every call, so
     * keys set earlier on the shared instance are lost once anyone calls getInstance again.
     */
    public static OkHttpToRetrofit getInstance() {
        synchronized (OkHttpToRetrofit.class) {
            if (mOkHttpLib == null) {
                mOkHttpLib = new OkHttpToRetrofit();
            }
        }
        // 默认解析关键字
        mOkHttpLib.setParseKeyTwo("data","data");
        return mOkHttpLib;
    }

    /**
     * A null or empty argument leaves that key as it is, so setParseKeyTwo("result", null) right
     * after getInstance gives parseKey "result" and keeps parseKeyTwo as "data". Returning this
     * lets the call be chained onto getInstance.
     */
    public OkHttpToRetrofit setParseKeyTwo(String parseKey,String parseKeyTwo) {
        if (!TextUtils.isEmpty(parseKey)) {
            this.parseKey = parseKey;
        }
        if (!TextUtils.isEmpty(parseKeyTwo)) {
            this.parseKeyTwo = parseKeyTwo;
        }
        return this;
    }

    @Override
    public void postFormParseRequest(String url, OkHttpRequestParams requestParams, BaseHttpRequestCallback responseHandler) {
        // Each overload fills in defaults and hands off until it reaches the six-argument version:
        // isData defaults to true, modelClass to null and connectTimeout to 30000.
        this.postFormParseRequest(url, requestParams, null, responseHandler);
    }

    @Override
    public void postFormParseRequest(String url, OkHttpRequestParams requestParams, int connectTimeout, BaseHttpRequestCallback responseHandler) {
        this.postFormParseRequest(true,url, requestParams,connectTimeout, null, responseHandler);
    }

    @Override
    public void postFormParseRequest(boolean isData, String url, OkHttpRequestParams requestParams, BaseHttpRequestCallback responseHandler) {
        this.postFormParseRequest(isData, url, requestParams, null, responseHandler);
    }

    @Override
    public void postFormParseRequest(boolean isData, String url, OkHttpRequestParams requestParams, int connectTimeout, BaseHttpRequestCallback responseHandler) {
        this.postFormParseRequest(isData, url, requestParams,connectTimeout, null, responseHandler);
    }

    @Override
    public void postFormParseRequest(String url, OkHttpRequestParams requestParams, Class modelClass, BaseHttpRequestCallback responseHandler) {
        this.postFormParseRequest(true, url, requestParams, modelClass, responseHandler);
    }

    @Override
    public void postFormParseRequest(String url, OkHttpRequestParams requestParams, int connectTimeout, Class modelClass, BaseHttpRequestCallback responseHandler) {
        this.postFormParseRequest(true, url, requestParams, connectTimeout,modelClass, responseHandler);
    }

    @Override
    public void postFormParseRequest(boolean isData, String url, OkHttpRequestParams requestParams, Class modelClass, BaseHttpRequestCallback responseHandler) {
        // Supplies the default connect timeout when the caller passed none.
        this.postFormParseRequest(isData, url,requestParams,30000, modelClass, responseHandler);
    }

    @Override
    public void postFormParseRequest(boolean isData, String url, OkHttpRequestParams requestParams,int connectTimeout, Class modelClass, BaseHttpRequestCallback responseHandler) {
        // With no network the handler gets onSuccessError("-1", ...) instead of onFailure, onStart
        // is never called and nothing is sent.
        if (!NetUtils.INSTANCE.isNetworkAvailable(AppDataAttach.INSTANCE.getApplicationContext())) {
            KLog.d("postFormParseRequest","======无网络======");
            if (responseHandler != null) {
                responseHandler.onSuccessError("-1","请检查当前网络！");
            }
            return;
        }


        RequestSender requestSender = RequestSender.getInstance();
        // This request's keys: a later request may change the shared ones before the answer comes.
        final String parseKey = this.parseKey, parseKeyTwo = this.parseKeyTwo;
        if (responseHandler != null) {
            // onStart fires before the request is built, so the callback sees it even when sending
            // fails right away.
            responseHandler.onStart();
        }
        HashMap<String,String> headers = new HashMap<>();
        HashMap<String,String> params = new HashMap<>();
        if (requestParams != null) {//设置内容的地方
            // Headers are copied pair by pair into a HashMap, so a repeated header name keeps only
            // its last value; two "Cookie" headers, for example, leave only the second.
            Headers headers1 = requestParams.headers.build();
            if (headers1 !=null) {

                if (headers1.size() > 0) {
                    for (int i = 0;i<headers1.size();i++) {
                        headers.put(headers1.name(i),headers1.value(i));
                    }
                }

            }


            // Form parts are flattened the same way, and a duplicate key is likewise overwritten
            // by the later part.
            List<Part> list = requestParams.getFormParams();
            if (list != null) {
                for (int i =0;i<list.size();i++) {
                    params.put(list.get(i).getKey(),list.get(i).getValue());
                }
            }

            // A file upload goes through upLoadRequestRaw with the prepared request body. The maps
            // are still built and passed alongside that body.
            if(requestParams.isFileUpload()){//上传文件
                RequestSender.RequestData requestData = new RequestSender.RequestData<>(url,params,headers,responseBodyResponse->{
                    KLog.i(TAG,"postFormParseRequest() success ~~~~~~~~~~~~~~~~~~~~~~~"+url);
                    handleResponse(responseBodyResponse,modelClass,responseHandler,parseKey,parseKeyTwo);
                },ex->{
                    KLog.i(TAG,"postFormParseRequest() failed ~~~~~~~~~~~~~~~~~~~~~~~");
                    handlerError(ex,responseHandler);
                });

                requestSender.upLoadRequestRaw(requestData,requestParams.getRequestBody());
            }else{// 普通的表单提交
                // A JSON request is sent raw with requestParams' body through sendRequestRaw, and
                // the early return keeps it off the plain form path below.
                if(requestParams.isApplicationJson()){
                    RequestSender.RequestData requestData = new RequestSender.RequestData<>(url,params,headers,responseBodyResponse->{
                        KLog.i(TAG,"postFormParseRequest() success ~~~~~~~~~~~~~~~~~~~~~~~"+url);
                        handleResponse(responseBodyResponse,modelClass,responseHandler,parseKey,parseKeyTwo);
                    },ex->{
                        KLog.i(TAG,"postFormParseRequest() failed ~~~~~~~~~~~~~~~~~~~~~~~");
                        handlerError(ex,responseHandler);
                    });
                    requestSender.sendRequestRaw(requestData,requestParams.getRequestBody());
                    return;
                }
                RequestSender.RequestData requestData = new RequestSender.RequestData<>(url,params,headers,responseBodyResponse->{
                    handleResponse(responseBodyResponse,modelClass,responseHandler,parseKey,parseKeyTwo);
                },ex->{
                    KLog.i(TAG,"postFormParseRequest() failed ~~~~~~~~~~~~~~~~~~~~~~~");
                    handlerError(ex,responseHandler);
                });
                // An ordinary form post sends only the maps, without the prepared request body.
                requestSender.sendRequest(requestData);
            }
        } else {
            // With null requestParams the request goes out as a plain form post with empty header
            // and parameter maps.
            RequestSender.RequestData requestData = new RequestSender.RequestData<>(url,params,headers,responseBodyResponse->{
                handleResponse(responseBodyResponse,modelClass,responseHandler,parseKey,parseKeyTwo);
            },ex->{
                KLog.i(TAG,"postFormParseRequest() failed ~~~~~~~~~~~~~~~~~~~~~~~");
                handlerError(ex,responseHandler);
            });
            requestSender.sendRequest(requestData);
        }
    }

    @Override
    public void getFormParseRequest(String url, OkHttpRequestParams requestParams, Class modelClass, BaseHttpRequestCallback responseHandler) {
        KLog.i("okhttp","getFormParseRequest~");
        RequestSender requestSender = RequestSender.getInstance();
        // This request's keys: a later request may change the shared ones before the answer comes.
        final String parseKey = this.parseKey, parseKeyTwo = this.parseKeyTwo;
        if (responseHandler != null) {
            responseHandler.onStart();
        }
        HashMap<String,String> headers = new HashMap<>();
        HashMap<String,String> params = new HashMap<>();
        if (requestParams != null) {//设置内容的地方
            Headers headers1 = requestParams.headers.build();
            if (headers1 !=null) {

                if (headers1.size() > 0) {
                    for (int i = 0;i<headers1.size();i++) {
                        headers.put(headers1.name(i),headers1.value(i));
                    }
                }

            }


            List<Part> list = requestParams.getFormParams();
            if (list != null) {
                for (int i =0;i<list.size();i++) {
                    params.put(list.get(i).getKey(),list.get(i).getValue());
                }
            }
        }
        KLog.i(TAG,"getFormParseRequest() start ~~~~~~~~~~~~~~~~~~~~~~~");
        RequestSender.RequestData requestData = new RequestSender.RequestData<>(url,params,headers,responseBodyResponse->{
            KLog.i(TAG,"getFormParseRequest() success ~~~~~~~~~~~~~~~~~~~~~~~"+url);
            handleResponse(responseBodyResponse,modelClass,responseHandler,parseKey,parseKeyTwo);
        },(e -> {
            KLog.i(TAG,"getFormParseRequest() failed ~~~~~~~~~~~~~~~~~~~~~~~");
            handlerError(e,responseHandler);
        }));
        // Builds the same maps as the POST path but sends them through sendGetRequest.
        requestSender.sendGetRequest(requestData);

    }

    @Override
    public void getFormParseRequest(String url, OkHttpRequestParams requestParams, BaseHttpRequestCallback responseHandler) {
        this.getFormParseRequest(url,requestParams,null,responseHandler);
    }

    /**
     * Copies headers and form parts exactly as the other methods do and sends through
     * sendPostArrayRequest, with no network check. The reply is still parsed by handleResponse, so
     * the callback's types, not this method, decide whether a JSON array comes back.
     */
    public void postFormParseJSONArray (String url, OkHttpRequestParams requestParams, Class modelClass, BaseHttpRequestCallback responseHandler) {
        KLog.i("okhttp","postFormParseJSONArray~");
        RequestSender requestSender = RequestSender.getInstance();
        // This request's keys: a later request may change the shared ones before the answer comes.
        final String parseKey = this.parseKey, parseKeyTwo = this.parseKeyTwo;
        KLog.i(TAG,"postFormParseJSONArray() start ~~~~~~~~~~~~~~~~~~~~~~~");
        if (responseHandler != null) {
            responseHandler.onStart();
        }

        HashMap<String,String> headers = new HashMap<>();
        HashMap<String,String> params = new HashMap<>();
        if (requestParams != null) {//设置内容的地方

            Headers headers1 = requestParams.headers.build();
            if (headers1 !=null) {

                if (headers1.size() > 0) {
                    for (int i = 0;i<headers1.size();i++) {
                        headers.put(headers1.name(i),headers1.value(i));
                    }
                }
            }
            List<Part> list = requestParams.getFormParams();
            if (list != null) {
                for (int i =0;i<list.size();i++) {
                    params.put(list.get(i).getKey(),list.get(i).getValue());
                }
            }
        }
        RequestSender.RequestData requestData = new RequestSender.RequestData<>(url,params,headers,responseBodyResponse->{
            KLog.i(TAG,"postFormParseJSONArray() success ~~~~~~~~~~~~~~~~~~~~~~~"+url);
            handleResponse(responseBodyResponse,modelClass,responseHandler,parseKey,parseKeyTwo);
        },ex->{
            KLog.i(TAG,"postFormParseJSONArray() failed ~~~~~~~~~~~~~~~~~~~~~~~");
            handlerError(ex,responseHandler);
        });
        requestSender.sendPostArrayRequest(requestData);

    }


    /**
     * The order of the checks matters: String first, then JSONObject and JSONArray by request
     * type, then the code/result envelope by data type, and otherwise a direct deserialisation.
     * The parse keys arrive as parameters copied when the request was sent, not read from the
     * shared fields.
     */
    private void handleResponse(Object responseBodyResponse, Class modelClass, BaseHttpRequestCallback responseHandler,
                                String parseKey, String parseKeyTwo) {
        if (responseHandler==null){
            return;
        }

        String response = responseBodyResponse.toString();
        // An empty body is reported as failure code 1001 before any parsing is tried.
        if (response.isEmpty()) {
            responseHandler.onFailure(1001,"服务异常");
            return;
        }
        // 返回原字符串
        if (responseHandler.baseRequestType == String.class) {
            // For a String request type the raw text is handed over unparsed.
            responseHandler.onSuccess(response);
            return;
        }
        // 返回JSONObject对象
        if (responseHandler.baseRequestType == JSONObject.class) {
            // If parsing fails or yields null, the error is logged and the handler receives
            // onFailure with code 1002.
            JSONObject jsonObject = null;
            try {
                jsonObject = JSON.parseObject(response);
            } catch (Exception e) {
                KLog.e("okhttp",e.getMessage());
            }
            if (jsonObject != null) {
                responseHandler.onSuccess(jsonObject);
            } else {
                responseHandler.onFailure(1002,"数据解析异常");
            }
            return;
        }
        // 返回JSONArray对象
        if (responseHandler.baseRequestType == JSONArray.class) {
            // A body that is a JSON object rather than an array throws here; the exception is
            // logged and the handler gets 1002.
            JSONArray jsonArray = null;
            try {
                jsonArray = JSON.parseArray(response);
            } catch (Exception e) {
                KLog.e("okhttp",e.getMessage());
            }
            if (jsonArray != null) {
                responseHandler.onSuccess(jsonArray);
            } else {
                responseHandler.onFailure(1002,"数据解析异常");
            }

            return;
        }
        // 处理原data
        if (responseHandler.baseDataType == BaseDataObject.class
                || responseHandler.baseDataType == BaseDataObject2.class) {
            // The envelope's "code" is compared as the string "0". Any other code goes to
            // onSuccessError with the "result" text, except 20009020, which passes the "data"
            // value instead.
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                KLog.json(response);
                if (jsonObject != null) {
                    String codePrefix = ParseUtils.parseResult(jsonObject, "code");
                    String resultPrefix = ParseUtils.parseResult(jsonObject, "result");
                    if (!"0".equals(codePrefix)) {
                        if ("20009020".equals(codePrefix)) {
                            String data = ParseUtils.parseResult(jsonObject, "data");
                            responseHandler.onSuccessError(codePrefix, data);
                        } else {
                            responseHandler.onSuccessError(codePrefix, resultPrefix);
                        }
                        return;
                    } else {
                        if (responseHandler.baseDataType == BaseDataObject2.class) {
                            // With default keys, {"code":"0","data":{"total":5,"data":[...]}}
                            // reads total 5 and parses the inner "data" into modelClass. onSuccess
                            // is then called twice, once without and once with the total. If the
                            // parseKey object is missing, no callback is made at all.
                            if (jsonObject.containsKey(parseKey)) {
                                JSONObject baseJsonObject = jsonObject.getJSONObject(parseKey);
                                Integer total = ParseUtils.parseTotal(baseJsonObject, "total");
                                Object object = ParseUtils.parseJson(baseJsonObject, parseKeyTwo,
                                        responseHandler.baseRequestType, modelClass);
                                responseHandler.onSuccess(object);
                                responseHandler.onSuccess(object, total);
                            }
                        } else if (responseHandler.baseDataType == BaseDataObject.class) {
                            // 无data时返回空结果，否则先按布尔类型解析
                            if (ParseUtils.parseResult(jsonObject, "data") == null
                                    && "0".equals(ParseUtils.parseResult(jsonObject, "code"))) {
                                responseHandler.onSuccess(new BaseNoDataResultModel());
                            } else {
                                try {
                                    BaseNoDataResultModel baseNoDataResultModel =
                                            new BaseNoDataResultModel();
                                    // getBoolean throws when the data value cannot be read as a
                                    // boolean, for example an object. The catch then deserialises
                                    // the value under parseKey into modelClass.
                                    baseNoDataResultModel.setData(jsonObject.getBoolean("data"));
                                    responseHandler.onSuccess(baseNoDataResultModel);
                                } catch (Exception e) {
                                    // 解析实体类
                                    Object object = ParseUtils.parseJson(jsonObject, parseKey,
                                            responseHandler.baseRequestType, modelClass);
                                    responseHandler.onSuccess(object);
                                }
                            }
                        }
                    }

                    // Reached only when the body parsed to an object. A body that parses to null
                    // skips both branches and produces no callback.
                    return;
                }
            } catch (Exception e) {
                // The try also wraps the callbacks themselves, so an exception thrown inside
                // onSuccess or onSuccessError is reported again to the same handler as onFailure
                // 1002 with its message.
                KLog.e("okhttp",e.getMessage());
                responseHandler.onFailure(1002,e.getMessage());
            }

        } else {
            try {
                // Without a recognised data wrapper, the whole response is deserialised into
                // baseRequestType. A null result produces no callback; a parse error is reported
                // as failure code 1002.
                Object object = JSON.parseObject(response, responseHandler.baseRequestType);
                if (object != null) {
                    responseHandler.onSuccess(object);
                    return;
                }
            } catch (Exception e) {
                KLog.e("okhttp",e.getMessage());
                responseHandler.onFailure(1002,e.getMessage());
            }
        }
    }


    /**
     * Every transport error maps to code -1, and the message is null when either the exception or
     * its message is null.
     */
    private void handlerError(Throwable e, BaseHttpRequestCallback responseHandler) {
        if (responseHandler==null) {
            return;
        }
        KLog.i(TAG,"handlerError()");
        if (e != null && e.getMessage() != null) {
            responseHandler.onFailure(-1, e.getMessage());
        } else {
            responseHandler.onFailure(-1, null);
        }
    }
}
