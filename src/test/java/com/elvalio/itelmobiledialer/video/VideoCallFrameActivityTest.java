/*
 * Drives the activity's surface callback by hand under Robolectric. Creating the surface should
 * leave a started encoder, a running activity and a hidden camera switch button. A 640 by 480 size
 * change should put the surface on top, and destroying the surface should not finish the activity.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.*;

import android.view.SurfaceHolder;

import com.elvalio.mobiledialer.voice_1534414773584_69525.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFrameActivityTest {
    @Test
    public void surfaceRunsCameraIntoEncoder() {
        VideoCallFrameActivity activity = Robolectric.buildActivity(VideoCallFrameActivity.class).setup().get();
        FakeSurfaceHolder holder = (FakeSurfaceHolder) VideoCallFrameActivity.surfaceView.getHolder();
        SurfaceHolder.Callback callback = holder.getCallbacks().iterator().next();
        callback.surfaceCreated(holder);
        // A non-negative input buffer index shows the encoder was configured and started.
        assertTrue(activity.encoder.dequeueInputBuffer(0) >= 0);
        assertFalse(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.cameraSwitchButton).isShown());
        holder.emitSurfaceChanged(0, 640, 480);
        assertTrue(VideoCallFrameActivity.surfaceView.isZOrderedOnTop());
        callback.surfaceDestroyed(holder);
        assertFalse(activity.isFinishing());
    }
}
