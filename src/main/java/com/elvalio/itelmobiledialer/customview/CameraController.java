/*
 * Wraps the legacy Camera API to open a camera, choose a preview size, attach a surface and push
 * each preview frame into a MediaCodec encoder. The Camera sits in one static field shared by all
 * instances. open must therefore succeed before any other instance method dereferences it.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.view.SurfaceHolder;

public class CameraController {
    private static Camera camera;

    public CameraController(Context context) {
    }

    public static boolean isAvailable() {
        return camera != null;
    }

    public static boolean hasCamera(int id) {
        return id < Camera.getNumberOfCameras();
    }

    public boolean open(int id, int rotation) {
        try {
            camera = Camera.open(id);
            camera.setDisplayOrientation(rotation);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean setPreviewSize(int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        // Size equality compares width and height, so an unsupported pair such as 641 by 480
        // returns false and leaves the parameters unchanged.
        if (!parameters.getSupportedPreviewSizes().contains(camera.new Size(width, height))) {
            return false;
        }
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        return true;
    }

    public void setEncoder(MediaCodec encoder) {
        camera.setPreviewCallback((data, c) -> {
            // A zero timeout never blocks the camera thread, and a frame that arrives when no
            // input buffer is free is dropped.
            int index = encoder.dequeueInputBuffer(0);
            if (index >= 0) {
                encoder.getInputBuffer(index).put(data);
                encoder.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
            }
        });
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws Exception {
        camera.setPreviewDisplay(holder);
    }

    public void startPreview() {
        camera.startPreview();
    }

    public void stopPreview() {
        camera.stopPreview();
    }
}
