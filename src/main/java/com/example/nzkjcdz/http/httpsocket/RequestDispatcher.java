/*
 * Performs the blocking network exchange for one HttpSocket. It connects with 30-second timeouts,
 * writes a hand-built HTTP POST, reads the reply until the server closes the connection, and
 * extracts the field named content with Jsoup. Every outcome is posted to the main looper, so the
 * request's callback runs on the UI thread: onPostResponse with the extracted text, or
 * onPostFailure for an empty reply or any exception. An empty reply also sets the switchPort flag
 * on App. It must run off the main thread, as HttpSocket.star arranges.
 */
package com.example.nzkjcdz.http.httpsocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class RequestDispatcher {

    /**
     * Built with the main Looper explicitly, so it can be created on this worker thread and still
     * deliver to the UI thread.
     */
    private Handler handler;  //不能放子线程，该错就(无法在没有调用Looper.prepare()的线程中创建处理程序)

    void goPost(final HttpSocket take) {
        Utils.out("开始连接...", "");
        OutputStream outputStream = null;
        InputStream inputStream = null;
        BufferedReader reader = null;
        Socket socket = null;
        try {
            socket = new Socket();
            InetSocketAddress socketAddress = new InetSocketAddress(take.getURL(), take.getPORT());
            Utils.out("socketAddress...", "" + socketAddress.toString());
            // Each read may wait up to 30000 ms; a silent server raises a timeout exception, which
            // ends in onPostFailure. connect has the same 30-second bound.
            socket.setSoTimeout(30000);
            socket.connect(socketAddress, 30 * 1000);
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            handler = new Handler(Looper.getMainLooper());
            if (outputStream != null) {
                // Without a charset argument, the writer uses the platform default, UTF-8 on
                // Android.
                PrintWriter writer = new PrintWriter(outputStream);
                String body = take.getPostString();
                Utils.out("发送数据:", body);
                StringBuilder builder = new StringBuilder();
                // Content-Length is the body's character count. No Connection header is sent, so
                // the read loop below ends only when the server closes the stream or the read
                // timeout fires.
                builder.append("POST / HTTP/1.1\n")
                        .append("Content-Type: application/x-www-form-urlencoded\n")
                        .append("Content-Length: ")
                        .append(body.length())
                        .append("\n\n")
                        .append(body);
                String test = builder.toString();
                Utils.out("发送请求", test);
                Log.d("发送请求", "" + test);

                writer.write(test);
                writer.flush();
                Utils.out("发送请求成功完成", "");

                String response = "";
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line = reader.readLine();
                // Lines are concatenated without separators.
                while (line != null) {
                    response += line;
                    line = reader.readLine();
                }
                Utils.out("响应报文是:", body + "***************" + response);

                // An empty reply sets App's switchPort flag and reports failure.
                if (response.length() == 0 || response.equals("")) {//响应为空
                    App.getInstance().switchPort = true;
                    Utils.out("连接失败...", ".........响应结果为空.....进入切换端口......");

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (take != null && take.getPostCallback() != null)
                                take.getPostCallback().onPostFailure();
                        }
                    });

                } else {

                    Document document = Jsoup.parse(response);// 获取html文档
                    // When the reply has no content field, text() gives an empty string, which is
                    // passed to onPostResponse.
                    final String content = document.select("field[name=content]").text();// 获取信息
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (take != null && take.getPostCallback() != null) {
                                if (content == null) {
                                    take.getPostCallback().onPostFailure();
                                } else {
                                    take.getPostCallback().onPostResponse(content);
                                }
                            }
                        }
                    });

                }
            } else {//outputStream为空
                Utils.out("连接失败...", "");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (take != null && take.getPostCallback() != null)
                            take.getPostCallback().onPostFailure();
                    }
                });
            }
        } catch (final Exception e) {
            // Reached for any exception, including unknown host, connect or read timeout, and I/O
            // errors.
            Utils.out("连接失败UnknownHostException:", ""+e.toString());
            // The handler is still null when the failure happened before it was created, for
            // example during connect.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (take != null && take.getPostCallback() != null)
                        take.getPostCallback().onPostFailure();
                }
            });
            e.printStackTrace();
        } finally {
            // Each close sits in its own try, so a failing close is only printed and the later
            // ones still run.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            try {
                if (socket != null) {
                    socket.close();
                }
                Utils.out("socket关闭", "" + socket.isClosed());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
