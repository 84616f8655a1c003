// Stand-in for a QR-code camera scanner (a device): a plain frame that hands its delegate the text of a code held before it with present().
package scanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** The camera preview with its decoder: while started, each presented code's text goes to the delegate. */
public class ScanView extends View {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }

    /** The view whose camera is on, if any. */
    private static ScanView scanning;
    /** A code held before the camera before any camera was on. */
    private static String waiting;

    private Delegate delegate;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        scanning = this;
        if (waiting != null) {
            String text = waiting;
            waiting = null;
            present(text);
        }
    }

    public void stopCamera() {
        if (scanning == this) scanning = null;
    }

    /** Holds a code with this text before the camera: the started view decodes it on the main thread. */
    public static void present(final String text) {
        final ScanView view = scanning;
        if (view == null) {
            waiting = text;
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view.delegate != null && scanning == view) view.delegate.onScanQRCodeSuccess(text);
            }
        });
    }
}
