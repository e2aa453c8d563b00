package dorratia.zaiuk.scan.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * QR scanning screen part. Shows the layout set by CodeUtils.setFragmentArgs over a plain dark
 * stand-in for the camera preview with the scan frame (there is no camera here); each preview frame handed to
 * analyze is decoded and the result reported to the AnalyzeCallback.
 */
public class CaptureFragment extends Fragment {

    /**
     * Only read by analyze. While it is null, frames are still decoded but nothing is reported.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        View preview = new View(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Scan frame: a square of two thirds of the screen width in the middle.
        int side = (ZXingLibrary.screenWidth > 0 ? ZXingLibrary.screenWidth
                : getResources().getDisplayMetrics().widthPixels) * 2 / 3;
        GradientDrawable border = new GradientDrawable();
        // Stroke of 2 dp converted to pixels; at density 3 the border is 6 px wide.
        border.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.GREEN);
        View frame = new View(inflater.getContext());
        frame.setBackground(border);
        root.addView(frame, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
        // Layout id from setFragmentArgs. With no arguments or 0, only the dark preview and the
        // frame are shown.
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID, 0);
        if (layoutId != 0) {
            // Inflated last so the layout lies on top of the preview and the frame.
            inflater.inflate(layoutId, root, true);
        }
        return root;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    /**
     * Decodes one preview frame and reports the code's text, or the failure.
     */
    public void analyze(Bitmap frame) {
        String result = CodeUtils.decode(frame);
        if (analyzeCallback == null) {
            return;
        }
        // Null covers a null frame, no code found and any decode error alike.
        if (result == null) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(frame, result);
        }
    }
}
