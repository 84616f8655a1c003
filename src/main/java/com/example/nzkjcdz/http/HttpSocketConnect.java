/*
 * Sends one form-encoded HTTP POST over a raw socket to a fixed host and port, with a body of the
 * form USERID=...&MSG= followed by an XML message built from headMap and bodyMap. It then reads
 * the whole reply, extracts the text of the field named content with Jsoup, and hands it to the
 * callback through mHandler. A single shared instance holds the configuration set by the chained
 * setters, and post reads that state later on a background thread. The user id, maps and callback
 * must therefore be set before post, and calls made before the reply arrives overwrite them for
 * everyone. Outcomes travel as message codes 105 (response) and 104 (failure).
 */
package com.example.nzkjcdz.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.example.nzkjcdz.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Map;

import org.jsoup.Jsoup;

public class HttpSocketConnect {

    /**
     * Created on the first getInstance call and then reused, so every caller shares the same
     * fields and handler.
     */
    private static HttpSocketConnect httpSocketConnect;

    private Activity mActivity;

    private String URL = "172.16.66.11";
    private int PORT = 8091;
    private String userID;//当前用户
    /**
     * The map's iteration order decides the order of the field elements in the sent XML.
     */
    private Map<String, String> bodyMap;
    private Map<String, String> headMap;

    private SocketPostCallback postCallback;

    public static HttpSocketConnect getInstance() {
        if (httpSocketConnect == null)
            httpSocketConnect = new HttpSocketConnect();
        return httpSocketConnect;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public HttpSocketConnect setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
        return this;
    }

    public String getUserID() {
        return userID;
    }

    public HttpSocketConnect setUserID(String userID) {
        this.userID = userID;
        return this;
    }

    public Map<String, String> getBodyMap() {
        return bodyMap;
    }

    public HttpSocketConnect setBodyMap(Map<String, String> bodyMap) {
        this.bodyMap = bodyMap;
        return this;
    }

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public HttpSocketConnect setHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
        return this;
    }

    String getPostString() {
        // Example: userID "u1", headMap {tranCode=A} and bodyMap {k=v} give USERID=u1&MSG=<?xml
        // ...?><message><head><field name="tranCode">A</field></head><body><field
        // name="k">v</field></body></message>. A null userID becomes the text "null" by string
        // concatenation.
        String body = "USERID=" + getUserID() + "&"
                + "MSG=" + "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<message>"
                + "<head>"
                + getParams(getHeadMap())
                + "</head>"
                + "<body>"
                + getParams(getBodyMap())
                + "</body>"
                + "</message>";
        return body;
    }

    /**
     * 拼接请求参数
     */
    String getParams(Map<String, String> map) {
        String str = "";
        // The map must be non-null; an empty map yields "". Keys and values are inserted as they
        // are, and each pair is logged.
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

    public void post() {
        // The socket work runs on a new thread because Android rejects network I/O on the main
        // thread.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                System.out.println("=========开始连接...");

                Socket client = null;
                PrintWriter writer = null;
                try {
                    client = new Socket(URL, PORT);
                    OutputStream outputStream = client.getOutputStream();
                    InputStream inputStream = client.getInputStream();
                    if (outputStream != null) {
                        // The writer encodes as UTF-8 so the bytes sent match the Content-Length
                        // computed below.
                        writer = new PrintWriter(new java.io.OutputStreamWriter(outputStream, "UTF-8"));
                        String body = getPostString();

                        System.out.println("========发送数据..." + body);

                        StringBuilder builder = new StringBuilder();
                        // Content-Length counts UTF-8 bytes rather than characters; one Chinese
                        // character in the body adds 3. "Connection: close" asks the server to
                        // close after replying, which is what ends the read loop.
                        builder.append("POST / HTTP/1.1\n")
                                .append("Content-Type: application/x-www-form-urlencoded\n")
                                .append("Connection: close\n")
                                .append("Content-Length: ")
                                .append(body.getBytes("UTF-8").length)
                                .append("\n\n")
                                .append(body);
                        String test = builder.toString();
                        System.out.println("========发送请求..." + test);
                        writer.write(test);
                        writer.flush();
                        System.out.println("===========成功完成");

                        String response = "";
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        // Reads until the server closes the stream; line breaks are dropped when
                        // lines are concatenated.
                        String line = reader.readLine();
                        while (line != null) {
                            response += line;
                            line = reader.readLine();
                        }
                        reader.close();
                        System.out.println("=======响应报文是：" + response);
                        org.jsoup.nodes.Document document = Jsoup.parse(response);
                        // Joins the text of all matching elements; a reply without such a field
                        // yields an empty string.
                        String result = document.select("field[name=content]").text();

                        android.os.Message message = android.os.Message.obtain();
                        message.what = MSG_POST_RESPONSE;
                        message.obj = result;
                        // Passing the result through mHandler makes the callback run on the
                        // handler's looper thread instead of this worker thread.
                        mHandler.sendMessage(message);
                    } else {
                        // No message is sent in this branch, so the callback is not invoked.
                        System.out.println("========连接失败...");
                    }
                } catch (UnknownHostException e) {
                    // Both unknown-host and other I/O errors end in the same failure message.
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(MSG_POST_FAILURE);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(MSG_POST_FAILURE);
                }

            }
        };
        new Thread(runnable).start();

    }

    private static final int MSG_POST_FAILURE = 104;
    private static final int MSG_POST_RESPONSE = 105;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the instance, so
     * the first getInstance call must come from a thread with a Looper, normally the main thread.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_POST_FAILURE:
                    // The callback is read when the message is handled, so one replaced after post
                    // still receives this result.
                    if (postCallback != null)
                        postCallback.onPostFailure();
                    break;
                case MSG_POST_RESPONSE:
                    String result = (String) msg.obj;
                    if (postCallback != null)
                        postCallback.onPostResponse(result);
                    break;
            }
        }
    };

    /*Socket链接异步响应数据回调*/
    public interface SocketPostCallback {
        //请求失败回调
        public void onPostFailure();

        //请求正常响应回调
        public void onPostResponse(String response);
    }

    public SocketPostCallback getPostCallback() {
        return postCallback;
    }

    public HttpSocketConnect setPostCallback(SocketPostCallback postCallback) {
        this.postCallback = postCallback;
        return this;
    }
}
