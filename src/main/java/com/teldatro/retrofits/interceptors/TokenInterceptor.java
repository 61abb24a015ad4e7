package com.teldatro.retrofits.interceptors;

import com.google.gson.JsonSyntaxException;
import com.teldatro.eventbus.EventBusEntity;
import com.teldatro.model.login.BaseNoDataResultModel;
import com.teldatro.retrofits.RequestSender;
import com.teldatro.utils.JsonUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class TokenInterceptor implements Interceptor {

    private static final Charset UTF8 = StandardCharsets.UTF_8;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffers the whole body so it can be inspected here while the caller still receives it
        // unread.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        // Reads from a clone, which leaves the original buffer unconsumed for the caller's
        // converter. A body without a code, or one that is not a JSON object (an error page, a
        // file), matches no case below.
        BaseNoDataResultModel resultModel;
        try {
            resultModel = JsonUtil.fromJson(buffer.clone().readString(charset), BaseNoDataResultModel.class);
        } catch (JsonSyntaxException e) {
            resultModel = null;
        }
        switch (resultModel == null || resultModel.getCode() == null ? "" : resultModel.getCode()) {
            // Only these codes stop RequestSender and post event 202102. Every response is still
            // returned unchanged.
            case "20008000":
            case "20008003":
            case "20008008":
            case "20008006":
                RequestSender.getInstance().stop();
                EventBus.getDefault().post(new EventBusEntity(202102, true));
                break;
        }

        return response;
    }

}
