/*
 * Keeps one app-wide WebSocket connection whose URL is the configured path followed by the current
 * token, and lets callers send text over it and get replies through a single registered callback.
 * init builds the client and socket and stores the socket in a static field that the static send
 * and close methods use. sendMsg calls init when that field is null, and the one-argument form
 * also calls it when a send is rejected. Incoming text frames go to whichever WebSocketCallback
 * was last set, so one listener at a time receives every reply.
 */
package com.example.nzkjcdz.http.httpsocket;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSockets {
    private static String   WEBSOCKETPATH = RequestURL.WEBSOCKETPATH + App.getInstance().getToken();

    private OkHttpClient client;

    private static WebSocket webSocket;

    private WebSocketCallback webSocketCallback;


    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (App.getInstance().getToken() != null) {
                init();
            }
        }
    };



    private static WebSockets sockets;

    public static WebSockets getInstance(){
        if (sockets == null) {
            sockets = new WebSockets();
        }
        return sockets;
    }

    /**
     * 初始化webSocket及其监听
     */
    public void init(){
        // Each call builds a fresh client and replaces the stored socket without closing any
        // earlier one. The connect timeout is 8 seconds and the read and write timeouts are 5
        // seconds.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(RequestURL.WEBSOCKETPATH + App.getInstance().getToken())
                .build();
        Utils.out("webSocket地址",RequestURL.WEBSOCKETPATH);
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                try {
                    System.out.println("======WebSocket===onOpen===="+response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // Incoming text is logged and passed to webSocketCallback when one is set.
                System.out.println("======WebSocket===onMessage===1="+text);
                // OkHttp calls this listener on its own background thread, so the callback runs
                // off the main thread. The field is copied to a local so the null check and the
                // call see the same reference even if removeCallback runs in between.
                WebSocketCallback callback = webSocketCallback;
                if (callback != null) {
                    callback.onPostResponse(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                System.out.println("=====WebSocket====onMessage==2==");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                System.out.println("======WebSocket===onClosing==code=="+code+"==reason=="+reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                System.out.println("========WebSocket===onFailure====");
                t.printStackTrace();

            }
        });
    }

    public static void showNotifictionIcon(Context cxt) {
    }

    public static void cancelNotifictionIcon(Context cxt) {
        try {
            // Cancels the notification posted with id 0; any failure, such as a null context, is
            // printed and swallowed.
            NotificationManager mNM = (NotificationManager) cxt.getSystemService(Context.NOTIFICATION_SERVICE);
            mNM.cancel(0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 发送文本内容
     */
   public  static boolean sendMsg(String content){
       boolean result = false;
       // send only queues the text and does not wait for delivery. It returns false once the
       // socket is closing, closed or cancelled, or when its outgoing buffer is full.
       if (webSocket != null) {
           result = webSocket.send(content);
           System.out.println("========已初始化==发送数据=="+result);
       }else {
           // After init the socket may still be connecting; OkHttp queues the text and writes it
           // once the handshake finishes, so this send normally returns true.
           getInstance().init();
           result = webSocket.send(content);
           System.out.println("=======未初始化===发送数据=="+result);
       }
       // A rejected send opens a new socket but does not resend the content, so the caller gets
       // false and must retry. For example, after closeWebSocket the field still holds the closed
       // socket, so the next send returns false and triggers this reconnect.
       if (!result) {
           getInstance().init();
       }
       return result;
   }

    /**
     * 发送文本内容
     */
    public  static void sendMsg(String content,WebSocketCallback webSocketCallback){
        boolean result = false;
        if (webSocket!= null) {
            result = webSocket.send(content);
            System.out.println("========已初始化==发送数据==" + result);
        }else {
            getInstance().init();
            result = webSocket.send(content);
            System.out.println("=======未初始化===发送数据=="+result);
        }
        // Replaces any earlier callback; this callback then receives every later text frame until
        // it is replaced or removeCallback clears it.
        sockets.setWebSocketCallback(webSocketCallback);
    }

   public static void removeCallback(){
       sockets.setWebSocketCallback(null);
   }

    public interface WebSocketCallback{
        void onPostResponse(String response);
    }



    public static void closeWebSocket(){
        if (webSocket != null) {
            // 1000 is the normal-closure code. The static field keeps the closed socket, so later
            // sends take the reconnect path in sendMsg.
            webSocket.close(1000,"主动关闭");
        }
    }

    public void setWebSocketCallback(WebSocketCallback webSocketCallback) {
        this.webSocketCallback = webSocketCallback;
    }
}
