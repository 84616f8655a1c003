/*
 * Describes one request for RequestDispatcher: target host and port from RequestURL, a user id, an
 * interface name, and either maps or an encoded JSON content string. getPostString turns these
 * into USERID=...&MSG=<xml>. The head section comes from headMap, or from interfaceName plus fixed
 * messageID and sessionID values. The body section comes from bodyMap, or from contentJson.
 * Setters chain, star hands the dispatch to ThreadPoolUtils, and the outcome reaches postCallback.
 */
package com.example.nzkjcdz.http.httpsocket;

import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.money.pay.ali.Base64;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.ThreadPoolUtils;
import com.example.nzkjcdz.utils.Utils;

import java.util.Map;

public class HttpSocket {

    private String URL = RequestURL.URL;
    private int PORT = RequestURL.PORT;
    private String userID;//当前用户


    private String interfaceName;//接口名称
    private Map<String, String> headMap;
    private Map<String, String> bodyMap;
    private String contentJson;


    public String getContentJson() {
        return contentJson;
    }

    /**
     * contentJson must be non-null and either "" or a JSON object text starting with "{", whose
     * first character is replaced. Example: {"a":1} becomes {"sellerNo":"<SELLERNO>","a":1} before
     * encoding, and "" becomes {"sellerNo":"<SELLERNO>"}.
     */
    public HttpSocket setContentJson(String contentJson) {

        String json;
        if (contentJson.equals("")) {
            json = "{\"sellerNo\":\"" + Constants.SELLERNO + "\"}";
        } else {
            json = "{\"sellerNo\":\"" + Constants.SELLERNO + "\"," + contentJson.substring(1);
        }

        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        String encodeResult = Base64.encode(json.getBytes());
        Utils.out("编码的json", encodeResult);
        Utils.out("解码的json", new String(Base64.decode(encodeResult)));
        //替换"+"和"/"，去掉换行
        String result = encodeResult.replaceAll("\\+", ";");
        result = result.replaceAll("/", "#");
        result = result.replaceAll("\\n", "");
        Utils.out("编码替换后的json", result);
        this.contentJson = result;
        return this;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public HttpSocket setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
        return this;
    }

    public String getURL() {
        return URL;
    }

    public int getPORT() {
        return PORT;
    }

    public void setPORT(int PORT) {
        this.PORT = PORT;
    }

    public String getUserID() {
        return userID;
    }

    public HttpSocket setUserID(String userID) {
        this.userID = userID;
        return this;
    }

    public Map<String, String> getBodyMap() {
        return bodyMap;
    }

    public HttpSocket setBodyMap(Map<String, String> bodyMap) {
        this.bodyMap = bodyMap;
        return this;
    }

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public HttpSocket setHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
        return this;
    }

    String getPostString() {

        String body = "USERID=" + getUser() + "&"
                + "MSG=" + "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<message>"
                + "<head>"
                + getHeadParams()
                + "</head>"
                + "<body>"
                + getBody()
                + "</body>"
                + "</message>";
        return body;
    }

    /**
     * 拼接当前用户
     */
    private String getUser() {
        // A null userID is replaced by a fixed fallback id.
        return getUserID() == null ? "32432432432" : getUserID();
    }

    /**
     * 拼接头部参数
     */
    private String getHeadParams() {
        // Without headMap, the head carries tranCode set to the interface name, plus fixed
        // messageID and sessionID fields.
        if (getHeadMap() == null) {//如果没有有列表参数的时候

            if (getInterfaceName() == null || getInterfaceName().equals("")) {
                new NullPointerException("缺少接口名称。。。。。。。");
            }

            String cmd = "<field name=\""
                    + "tranCode"
                    + "\">"
                    + getInterfaceName()
                    + "</field>";
            cmd += "<field name=\""
                    + "messageID"
                    + "\">"
                    + "D0209"
                    + "</field>";
            cmd += "<field name=\""
                    + "sessionID"
                    + "\">"
                    + "nzkjplt20170909"
                    + "</field>";
            return cmd;
        } else {//如果有列表参数的时候

            // A headMap with exactly one entry gets messageID and sessionID added, which changes
            // the caller's map; maps with two or more entries are sent as given.
            if (getHeadMap().size() == 1) {//只有一个参数时补上 messageID 和 sessionID
                getHeadMap().put("messageID", "D0209");
                getHeadMap().put("sessionID", "nzkjplt20170909");
            }

            return getParams(getHeadMap());
        }

    }

    /**
     * 拼接内容参数
     */
    private String getBody() {
        // Without bodyMap, the body is a single content field holding the encoded contentJson.
        if (getBodyMap() == null) {
            if (getContentJson() == null || getContentJson().equals("")) {
                new NullPointerException("缺少请求参数。。。。。。");
            }
            String str = "<field name=\""
                    + "content"
                    + "\">"
                    + getContentJson()
                    + "</field>";
            return str;
        } else {
            return getParams(getBodyMap());
        }
    }

    /**
     * 拼接请求参数
     */
    String getParams(Map<String, String> map) {
        String str = "";
        // The map's iteration order sets the field order; values are inserted unescaped and each
        // pair is logged.
        for (String key : map.keySet()) {
            String value = map.get(key);
            LogUtils.logd("====post参数===" + key + "     " + value);
            str = str + "<field name=\""
                    + key
                    + "\">"
                    + value
                    + "</field>";
        }
        return str;
    }

    //开始请求
    public void star(final HttpSocket socketHttp) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                RequestDispatcher requestDispatcher = new RequestDispatcher();
                requestDispatcher.goPost(socketHttp);
            }
        });
    }

    /*Socket链接异步响应数据回调*/
    public interface SocketPostCallback {
        //请求失败回调
        public void onPostFailure();

        //请求正常响应回调
        public void onPostResponse(String response);
    }

    /**
     * Read through getPostCallback by RequestDispatcher when it delivers the outcome on the main
     * thread.
     */
    protected SocketPostCallback postCallback;

    public HttpSocket setPostCallback(SocketPostCallback postCallback) {
        this.postCallback = postCallback;
        return this;
    }

    public SocketPostCallback getPostCallback() {
        return postCallback;
    }
}
