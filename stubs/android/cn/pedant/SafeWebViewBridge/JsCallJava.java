// Stand-in for SafeWebViewBridge's cn.pedant.SafeWebViewBridge.JsCallJava: exposes a class's
// public static methods whose first parameter is a WebView to the page as window.<injectedName>,
// over prompt() messages {"method", "types", "args"} answered with {"code", "result"}.
package cn.pedant.SafeWebViewBridge;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JsCallJava {

    private final Map<String, Method> methods = new HashMap<>();
    private final String preloadInterfaceJS;

    public JsCallJava(String injectedName, Class<?> injectedCls) {
        if (injectedName == null || injectedName.isEmpty()) {
            throw new IllegalArgumentException("injected name can not be empty");
        }
        Set<String> names = new LinkedHashSet<>();
        for (Method method : injectedCls.getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers()) || !Modifier.isPublic(method.getModifiers())
                    || params.length == 0 || params[0] != WebView.class) {
                continue;
            }
            StringBuilder sign = new StringBuilder(method.getName());
            boolean supported = true;
            for (int i = 1; i < params.length; i++) {
                String code = signCode(params[i]);
                if (code == null) {
                    supported = false;
                    break;
                }
                sign.append('_').append(code);
            }
            if (supported) {
                methods.put(sign.toString(), method);
                names.add(method.getName());
            }
        }
        JSONObject config = new JSONObject();
        try {
            config.put("name", injectedName);
            config.put("methods", new JSONArray(names));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        preloadInterfaceJS = "javascript:(function(b){"
                + "var a={};"
                + "b.methods.forEach(function(m){"
                + "a[m]=function(){"
                + "var args=Array.prototype.slice.call(arguments,0);"
                + "var types=args.map(function(x){return x===null?'object':typeof x;});"
                + "var r=JSON.parse(prompt(JSON.stringify({method:m,types:types,args:args})));"
                + "if(r.code!=200){throw 'HostApp call error, code:'+r.code+', message:'+r.result;}"
                + "return r.result;};});"
                + "window[b.name]=a;"
                + "console.log('HostApp initialization end');"
                + "})(" + config + ")";
    }

    /** The parameter's code in a method's sign, or null when the page cannot pass one. */
    private static String signCode(Class<?> type) {
        if (type == String.class) {
            return "S";
        }
        if (type == int.class || type == long.class || type == double.class || type == float.class
                || Number.class.isAssignableFrom(type)) {
            return "N";
        }
        if (type == boolean.class || type == Boolean.class) {
            return "B";
        }
        if (type == JSONObject.class) {
            return "O";
        }
        // A JsCallback parameter gets null here, so a method that takes one is never exposed and a
        // page function argument finds no method, unlike SafeWebViewBridge, where a JavaScript
        // function passed to the bridge arrives in Java as a JsCallback.
        return null;
    }

    private static String typeCode(String jsType) {
        switch (jsType) {
            case "string":
                return "S";
            case "number":
                return "N";
            case "boolean":
                return "B";
            case "object":
                return "O";
            default:
                return "P";
        }
    }

    /** The script that defines window.<injectedName> in the page. */
    public String getPreloadInterfaceJS() {
        return preloadInterfaceJS;
    }

    /** Runs the call a prompt message asks for; returns the JSON answer for the page. */
    public String call(WebView webView, String jsonStr) {
        if (jsonStr == null || jsonStr.isEmpty()) {
            return reply(500, "call data empty");
        }
        String sign = null;
        try {
            JSONObject call = new JSONObject(jsonStr);
            String methodName = call.getString("method");
            JSONArray types = call.optJSONArray("types");
            JSONArray args = call.optJSONArray("args");
            int count = types == null ? 0 : types.length();
            StringBuilder signBuilder = new StringBuilder(methodName);
            for (int i = 0; i < count; i++) {
                signBuilder.append('_').append(typeCode(types.getString(i)));
            }
            sign = signBuilder.toString();
            Method method = methods.get(sign);
            if (method == null) {
                return reply(500, "not found method(" + sign + ") with valid parameters");
            }
            Class<?>[] params = method.getParameterTypes();
            Object[] values = new Object[params.length];
            values[0] = webView;
            for (int i = 1; i < params.length; i++) {
                values[i] = convert(params[i], args, i - 1);
            }
            return reply(200, method.invoke(null, values));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            return reply(500, "method execute error: " + cause);
        } catch (JSONException | IllegalAccessException | RuntimeException e) {
            return reply(500, "method(" + sign + ") call error: " + e);
        }
    }

    private static Object convert(Class<?> type, JSONArray args, int index) throws JSONException {
        if (args == null || args.isNull(index)) {
            if (type.isPrimitive()) {
                throw new JSONException("argument " + index + " is null");
            }
            return null;
        }
        if (type == String.class) {
            return args.getString(index);
        }
        if (type == int.class || type == Integer.class) {
            return args.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return args.getLong(index);
        }
        if (type == float.class || type == Float.class) {
            return (float) args.getDouble(index);
        }
        if (type == double.class || type == Double.class || Number.class.isAssignableFrom(type)) {
            return args.getDouble(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return args.getBoolean(index);
        }
        return args.getJSONObject(index);
    }

    private static String reply(int code, Object result) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", code);
            reply.put("result", result == null ? JSONObject.NULL : result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply.toString();
    }
}
