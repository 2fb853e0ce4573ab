/*
 * Checks that a finger drag pans an image fitted into the viewer. A 100×100 bitmap is laid out in
 * a 200×200 view, and canPan(-10, 0) must be false before the drag and true after it.
 */
package cn.braretro.ui.gallery.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

	@Test
	public void aFingerDragPansTheFittedImage() {
		ImageViewer viewer = new ImageViewer(RuntimeEnvironment.getApplication());
		viewer.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		viewer.layout(0, 0, 200, 200);
		assertFalse(viewer.canPan(-10, 0));

		viewer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// The move ends 60 pixels to the right of the down point, 10 ms after it, with the same y
		// of 100.
		viewer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 160, 100, 0));
		// Dragged right past its fit, the image now reaches over the right edge.
		assertTrue(viewer.canPan(-10, 0));
	}
}
