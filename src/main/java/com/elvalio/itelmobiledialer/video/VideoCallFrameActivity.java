/*
 * Hosts the video call frame. It inflates the layout, keeps the SurfaceView in a static field and
 * hands its holder a callback bound to this activity. createEncoder builds an H.264 encoder sized
 * from the preview fields, and showError reports a failure as a long toast.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.voice_1534414773584_69525.R;

public class VideoCallFrameActivity extends Activity {
    static SurfaceView surfaceView;
    static int cameraId;
    static int rotation = 90;
    CameraController cameraController;
    MediaCodec encoder;
    int previewWidth = 640;
    int previewHeight = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_call_frame);
        surfaceView = findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(new EncodingSurfaceCallback(this));
    }

    MediaCodec createEncoder() {
        // Each preview frame is copied whole into one input buffer, so these dimensions should
        // equal the camera preview size, 640 by 480 by default.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, previewWidth, previewHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // These settings target 500000 bits per second at 15 frames per second, with a key frame
        // every second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return codec;
        } catch (Exception e) {
            return null;
        }
    }

    static void showError(Activity activity, String message) {
        Toast.makeText(activity, "Video call error " + message, Toast.LENGTH_LONG).show();
    }
}
