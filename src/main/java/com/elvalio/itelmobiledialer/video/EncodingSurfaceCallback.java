/*
 * Drives the camera preview and the video encoder from the lifecycle of an encoding surface in
 * VideoCallFrameActivity. When the surface appears, the callback makes sure a camera is open,
 * builds an encoder, attaches it to the camera and starts the preview; any failure along the way
 * finishes the activity. When the surface goes away, it stops the preview and stops and releases
 * the encoder. All state lives on the activity: its controller and encoder fields, plus its static
 * camera id, rotation and surface view.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.voice_1534414773584_69525.R;

final class EncodingSurfaceCallback implements SurfaceHolder.Callback {
    final VideoCallFrameActivity activity;

    EncodingSurfaceCallback(VideoCallFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Log.i("encodingCallback", "surfaceCreated");
        // The camera is set up again only when there is no controller or isAvailable() reports
        // false; otherwise the existing controller is kept and only a new encoder is built below.
        if (activity.cameraController == null || !CameraController.isAvailable()) {
            activity.cameraController = new CameraController(activity.getApplicationContext());
            // Camera id 1 is used when present; otherwise id 0 is used and the camera switch
            // button is hidden.
            if (CameraController.hasCamera(1)) {
                VideoCallFrameActivity.cameraId = 1;
            } else {
                VideoCallFrameActivity.cameraId = 0;
                activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
            }
            if (!activity.cameraController.open(VideoCallFrameActivity.cameraId, VideoCallFrameActivity.rotation)) {
                Log.e("Camera", "Failed to open camera");
                activity.finish();
                return;
            }
            if (!activity.cameraController.setPreviewSize(activity.previewWidth, activity.previewHeight)) {
                Log.e("Camera", "Failed to access camera");
                activity.finish();
                return;
            }
        }
        // A new encoder is created on every surface creation, so it pairs with the stop and
        // release in surfaceDestroyed.
        activity.encoder = activity.createEncoder();
        if (activity.encoder == null) {
            Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
            Toast.makeText(activity.getApplicationContext(), "Video not available! Encoder is null.", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");
        // The encoder and display are set before startPreview.
        try {
            activity.cameraController.setEncoder(activity.encoder);
            activity.cameraController.setPreviewDisplay(holder);
            activity.cameraController.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
        // Keeps the static surface view drawn on top after each format or size change.
        VideoCallFrameActivity.surfaceView.setZOrderOnTop(true);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");
        try {
            // The null checks let teardown run even when surfaceCreated returned early.
            if (activity.cameraController != null) {
                activity.cameraController.stopPreview();
            }
            if (activity.encoder != null) {
                activity.encoder.stop();
                activity.encoder.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            VideoCallFrameActivity.showError(activity, "");
        }
    }
}
