/*
 * Drives the legacy android.hardware.Camera through a SurfaceView's lifecycle. surfaceCreated
 * marks the surface ready and opens a camera 200 ms later, choosing the front camera when
 * preferFrontCamera is set and otherwise the back one. initCamera then sets the display
 * orientation, picks preview and picture sizes, starts the preview and schedules autofocus.
 * surfaceChanged caches the first surface size for preview matching, and surfaceDestroyed releases
 * the camera. takePicture decodes, shrinks and rotates the JPEG on a background task before
 * handing a bitmap to the CameraCallback; changeCamera cycles through camera ids.
 */
package com.dorsavel.core.view.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.braretro.CoreApp;
import cn.braretro.log.Logger;
import cn.braretro.util.LogUtil;

import com.dorsavel.R;
import com.dorsavel.core.view.ToastUtil;

import java.util.List;

public class CameraController extends Logger implements SurfaceHolder.Callback {
    /**
     * Gates every use of CameraInfo and camera ids, which exist only from API 9.
     */
    private static final boolean isApi9OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	private SurfaceView surfaceView;
	private CameraCallback callback;
	private Camera camera;
	private boolean surfaceReady = false;
	/**
	 * Id of the open camera, set by openBackCamera, openFrontCamera and changeCamera; orientation
	 * and front-facing checks read it.
	 */
	private int cameraId = -1;
	private boolean preferFrontCamera = false;
	/**
	 * Zero means the size is not yet known; surfaceChanged fills both values once.
	 */
	private int surfaceWidth = 0;
	private int surfaceHeight = 0;
	//see: getWindowManager().getDefaultDisplay() ...getRotation()
	private int displayRotation = 0; //current supported values include 0, 1. for camera orientation
	
	/**
	 * True from the start of an autoFocus call until its callback or failure.
	 */
	public boolean autoFocusing = false;
	private static final String TAG = "CameraController";
	
	public interface CameraCallback {
		void onFlashChanged();
		void onCameraError();
		void onPictureTaken(final Bitmap bitmap);
		void onPreviewStarted();
	}
	
	public CameraController(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
		final SurfaceHolder holder = surfaceView.getHolder();
		holder.addCallback(this);
		// Push buffers are required for camera preview on old platform versions and are ignored on
		// newer ones.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	public static Bitmap rotateBitmap(Bitmap bmp, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		
		// Filtering smooths the rotated pixels; a new bitmap is returned and the source is left as
		// is.
		Bitmap newBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		
		return newBitmap;
	}
	
	/**
	 * A size replaces the current pick when either its width or its height is larger. For example,
	 * 1280x720 followed by 640x960 yields 640x960. A null or empty list gives null.
	 */
	public static Camera.Size findLargestSize(List<Camera.Size> supportedSizes) {
		if(supportedSizes != null) {
			Camera.Size result = null;
			int width = 0, height = 0;
			for(Camera.Size size : supportedSizes) {
				//find largest
				if(size.width > width || size.height > height) {
					width = size.width;
					height = size.height;
					result = size;
				}
			}
			return result;
		} else {
			return null;
		}
	}
	/**
	 * First pass: only sizes within 0.1 of the target ratio are kept, and among them the nearest
	 * width wins. For example, with target 1920x1080 (1.78), 1280x720 qualifies and 800x600 (1.33)
	 * is skipped. Second pass, when nothing qualified: the nearest width wins regardless of ratio.
	 * A null or empty list gives null.
	 */
	public static Camera.Size getOptimalSize(List<Camera.Size> supportedSizes, int targetWidth, int targetHeight) {
		Camera.Size optimalSize = null;
		debug(TAG, "getOptimalSize: target "+targetWidth+" "+targetHeight);
		if(supportedSizes != null) {
			double targetRatio = (double) targetWidth / (double) targetHeight;
			double minDiff = Double.MAX_VALUE;
			for(Camera.Size size : supportedSizes) {
				double ratio = (double) size.width / (double) size.height;
				if(Math.abs(ratio - targetRatio) > 0.1) {
					continue;
				}
				if(Math.abs(size.width - targetWidth) < minDiff) {
					minDiff = Math.abs(size.width - targetWidth);
					optimalSize = size;
				}
			}
			
			// no size matches the target ratio, fall back to the closest width
			if(optimalSize == null) {
				minDiff = Double.MAX_VALUE;
				for(Camera.Size size : supportedSizes) {
					if(Math.abs(size.width - targetWidth) < minDiff) {
						minDiff = Math.abs(size.width - targetWidth);
						optimalSize = size;
					}
				}
			}
		}
		return optimalSize;
	}
	
	private static void logCameraParameters(final Camera.Parameters params) {
		debug(TAG, "descCameraParameters...");
		List<Camera.Size> sizes = params.getSupportedPreviewSizes();
		debug(TAG, "supportedPreviewSizes");
		for(Camera.Size s : sizes) {
			debug(TAG, "\t"+s.width+" "+s.height);
		}
		
		sizes = params.getSupportedPictureSizes();
		debug(TAG, "supportedPictureSizes");
		for(Camera.Size s : sizes) {
			debug(TAG, "\t"+s.width+" "+s.height);
		}
		Camera.Size size = params.getPreviewSize();
		debug(TAG, "currentPreviewSize: "+size.width+" "+size.height);
		
		size = params.getPictureSize();
		debug(TAG, "currentPictureSize: "+size.width+" "+size.height);
	}
	private void adjustSize(Camera.Size size, int width, int height) {
	}
	@SuppressWarnings("deprecation")
	private void initCamera(final Camera camera) {
		try {
			setCameraDisplayOrientation();
			
			camera.setPreviewDisplay(surfaceView.getHolder());
			
			final Camera.Parameters params = camera.getParameters();
			List<Camera.Size> sizes;
			Camera.Size optimalPreviewSize;
			
			if(isFrontCamera()) {
				info(TAG, "configCamera: using front camera");
				sizes = params.getSupportedPreviewSizes();
				// The front camera ignores the surface size and simply takes the largest preview
				// size.
				optimalPreviewSize = findLargestSize(sizes);
			} else {
				info(TAG, "configCamera: using back camera");
				sizes = params.getSupportedPreviewSizes();
				
				//如果是横屏，由于纵横比需要调换
				boolean isLanscape = displayRotation == 0 || displayRotation == 2;
				if(!isLanscape) {
					optimalPreviewSize = getOptimalSize(sizes, surfaceWidth, surfaceHeight); //portrait mode
				} else {
					optimalPreviewSize = getOptimalSize(sizes, surfaceHeight, surfaceWidth); //landscape mode
				}
			}
			
			if(optimalPreviewSize != null) {
				info(TAG, "initCamera: optimalPreviewSize "+optimalPreviewSize.width+" "+optimalPreviewSize.height);
				boolean isLanscape = displayRotation == 0 || displayRotation == 2;
				if(!isLanscape) {
					adjustSize(optimalPreviewSize, surfaceWidth, surfaceHeight);
					params.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
				} else { //landscape mode
					// The Size object is swapped in place for adjustSize and then swapped back, so
					// the parameters receive the camera's own width and height order.
					int w = optimalPreviewSize.width;
					optimalPreviewSize.width = optimalPreviewSize.height;
					optimalPreviewSize.height = w;
					adjustSize(optimalPreviewSize, surfaceWidth, surfaceHeight);
					//reset
					w = optimalPreviewSize.width;
					optimalPreviewSize.width = optimalPreviewSize.height;
					optimalPreviewSize.height = w;
					
					params.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
				}
			} else {
				error(TAG, "initCamera: optimalPreviewSize null");
			}
			
			// A picture size is chosen only when a preview size was found.
			if(optimalPreviewSize != null) {
				sizes = params.getSupportedPictureSizes();
				Camera.Size optimalPictureSize = findPictureSize(sizes);
				if(optimalPictureSize != null) {
					info(TAG, "initCamera: optimalPictureSize "+optimalPictureSize.width+" "+optimalPictureSize.height);
				
					params.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);
				}
			}
			// Parameters must be applied before startPreview so that the preview uses the chosen
			// size.
			camera.setParameters(params);
			
			camera.startPreview();
			
			logCameraParameters(camera.getParameters());
			
			startAutoFocus();
			if(callback != null) {
				callback.onPreviewStarted();
			}
		} catch(Exception e) {
			e.printStackTrace();
			
			if(callback != null) {
				callback.onCameraError();
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	private void openCamera(final SurfaceHolder holder) {
		// Opening requires a created surface, because setPreviewDisplay needs it.
		if(!surfaceReady) {
			error(TAG, "initCamera: FATAL ERROR, can not initialize camera before surface view created");
			return;
		}
		// An already open camera is reconfigured rather than reopened.
		if(camera != null) {
			initCamera(camera);
		} else {
			if(preferFrontCamera) {
				camera = openFrontCamera();
				if(camera == null) {
					error(TAG, "initCamera: front camera not available");
				}
			}
			if(camera == null) {
				camera = openBackCamera();
			}
			
			// With no camera, the surface is painted white, a permission toast is shown and
			// onCameraError is raised.
			if(camera == null) {
				Canvas canvas = holder.lockCanvas();
				canvas.drawColor(Color.WHITE);
				holder.unlockCanvasAndPost(canvas);
				
				ToastUtil.showMessageRes(R.string.need_camera_permission);
				error(TAG, "initCamera: camera not available");
				if(callback != null) {
					callback.onCameraError();
				}
				return;
			}
			
			initCamera(camera);
		}
	}
	public static boolean hasAutoFocus(final Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
	}
	/**
	 * Returns the first size, in list order, that is at least 1024 wide, and otherwise the widest.
	 * For example, widths [640, 1280, 2048] give 1280, while [320, 800] give 800.
	 */
	public static Camera.Size findPictureSize(List<Camera.Size> sizes) {
		if(sizes != null) {
			final int defaultSize = 1024;
			Camera.Size result = null;
			int maxWidth = 0;
			
			// first size at least defaultSize wide, else the widest one
			for(Camera.Size size : sizes) {
				if(size.width >= defaultSize) {
					return size;
				} else if(size.width > maxWidth) {
					maxWidth = size.width;
					result = size;
				}
			}
			return result;
		} else {
			return null;
		}
	}
	public static boolean hasFrontCamera(final Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
	}
	public static boolean hasCamera(final Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void setCameraDisplayOrientation() {
		if(isApi9OrLater) {
			Camera.CameraInfo info = new Camera.CameraInfo();
		    Camera.getCameraInfo(cameraId, info);
		    int degrees = 0;
		    switch (displayRotation) {
		        case Surface.ROTATION_0: degrees = 0; break;
		        case Surface.ROTATION_90: degrees = 90; break;
		        case Surface.ROTATION_180: degrees = 180; break;
		        case Surface.ROTATION_270: degrees = 270; break;
		        default: break;
		    }

		    int result;
		    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
		        result = (info.orientation + degrees) % 360;
		        result = (360 - result) % 360;  // compensate the mirror
		    } else {  // back-facing
		        result = (info.orientation - degrees + 360) % 360;
		    }
		    camera.setDisplayOrientation(result);
	    }
	}
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private Camera openBackCamera() {
		if(hasCamera(CoreApp.getContext())) {
			try {
				Camera cam = Camera.open();
				if(isApi9OrLater) {
					int cameraCount = Camera.getNumberOfCameras();
					Camera.CameraInfo info = new Camera.CameraInfo();
					for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
						Camera.getCameraInfo(camIdx, info);
						if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
							cameraId = camIdx;
							break;
						}
					}
				}
				return cam;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
    @SuppressLint("NewApi")
    private boolean isFrontCamera() {
    	if(isApi9OrLater) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(cameraId, info);
			return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    	} else {
    		return false;
    	}
    }
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private Camera openFrontCamera() {
		if(hasFrontCamera(CoreApp.getContext())) {
			if(isApi9OrLater) {
				int cameraCount = Camera.getNumberOfCameras();
				Camera.CameraInfo info = new Camera.CameraInfo();
				int frontCameraId = -1;
				for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
					Camera.getCameraInfo(camIdx, info);
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						frontCameraId = camIdx;
						break;
					}
				}
				try {
					Camera cam = Camera.open(frontCameraId);
					cameraId = frontCameraId;
					return cam;
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * Focus starts 1200 ms after the call. Any pending focus is cancelled first, and autoFocusing
	 * is cleared in the callback or on a RuntimeException. The call is skipped while a focus is
	 * already running.
	 */
	public void startAutoFocus() {
		if(hasAutoFocus(CoreApp.getContext()) && !autoFocusing) {
			surfaceView.getRootView().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(camera != null) {
						try {
							camera.cancelAutoFocus();
							autoFocusing = true;
							camera.autoFocus(new Camera.AutoFocusCallback() {
								@Override
								public void onAutoFocus(boolean success, Camera camera) {
									info(TAG, "onAutoFocus: success? "+success);
									autoFocusing = false;
								}
							});
						} catch (RuntimeException e) {
							autoFocusing = false;
							e.printStackTrace();
						}
					}
				}
			}, 1200);
		}
	}
	/**
	 * Stored only: it takes effect at the next initCamera and when rotating captured pictures, not
	 * on a running preview.
	 */
	public final void setWindowDisplayRotation(int rotation) {
		info(TAG, "setWindowDisplayRotation: "+rotation);
		this.displayRotation = rotation;
	}
	public void setCameraCallback(CameraCallback callback) {
		this.callback = callback;
	}
	/**
	 * onFlashChanged fires only after the new parameters are applied without an exception.
	 */
	public final void setFlashOn(boolean on) {
		Camera camera = this.camera;
		try {
			if(camera != null) {
				Camera.Parameters params = this.camera.getParameters();
				params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
				this.camera.setParameters(params);
				
				if(callback != null) {
					callback.onFlashChanged();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	public final boolean hasFlash() {
		// Camera.Parameters.getFlashMode returns null when flash is unsupported, and it is also
		// null here when no camera is open.
		String flashMode = getFlashMode();
		return flashMode != null;
	}
	public final boolean isFlashOn() {
		return Camera.Parameters.FLASH_MODE_ON.equals(getFlashMode());
	}
	public final String getFlashMode() {
		String flashMode = null;
		if(camera != null) {
			Camera.Parameters params = camera.getParameters();
			flashMode = params.getFlashMode();
		}
		return flashMode;
	}
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public final void changeCamera() {
		if(canChangeCamera()) {
			if(!surfaceReady) {
				error(TAG, "changeCamera: FATAL ERROR, can not change camera before surface view created");
				return;
			}
			if(camera != null) { //close current
				camera.stopPreview();
				camera.setPreviewCallback(null);
				camera.release(); 
				camera = null;
			}
			int cameraCount = Camera.getNumberOfCameras();
			try {
				camera = Camera.open((cameraId+1) % cameraCount);
				// cameraId advances only after Camera.open succeeds.
				this.cameraId = (cameraId+1) % cameraCount;
				initCamera(camera);
			} catch (Exception e) {
				e.printStackTrace();
				if(callback != null) {
					callback.onCameraError();
				}
			}
		}
	}
	@SuppressLint("NewApi")
	public final boolean canChangeCamera() {
		return isApi9OrLater && (Camera.getNumberOfCameras() > 1);
	}
	public final void startPreview() {
		if(camera != null) {
			camera.startPreview();
		}
	}
	public final void takePicture() {
		// The warning does not stop the capture; the picture is still requested.
		if(autoFocusing) {
			ToastUtil.showMessage("正在聚焦，请稍候");
		}
		info(TAG, "takePicture...");
		if(camera == null) {
			error(TAG, "takePicture: camera not initialized");
			return;
		}
		try {
			camera.takePicture(new Camera.ShutterCallback() {
				@Override
				public void onShutter() {
					info(TAG, "onShutter...");
				}
			}, null, new Camera.PictureCallback() {
				@Override
				public void onPictureTaken(final byte[] data, Camera camera) {
					info(TAG, "onPictureTaken...");
					// The preview stays stopped after a capture until startPreview is called.
					camera.stopPreview();
					
					// Decoding and scaling run off the camera callback thread.
					// CameraCallback.onPictureTaken is called from that background task.
					CoreApp.runInBackground(new Runnable() {
						@Override
						public void run() {
							Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
							
							final int newWidth = 1024;
							if(bitmap.getWidth() > newWidth) {
								// For example, 3264x2448 has a ratio of 1.333, so the result is
								// 1024 wide and floor(1024 / 1.333) = 768 high.
								int newHeight = (int) Math.floor(newWidth / ((double) bitmap.getWidth()/(double) bitmap.getHeight()));
								bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
							}
							// Rotation is applied only at display rotation 0: -90 degrees for the
							// front camera and 90 for the back one.
							if (displayRotation == 0) {
								if (isFrontCamera()) {
									bitmap = rotateBitmap(bitmap, -90);
								} else {
									bitmap = rotateBitmap(bitmap, 90);
								}

							}

							Bitmap result;
							if(bitmap != null) {
								info(TAG, "onPictureTaken: bitmap "+bitmap.getWidth()+" "+bitmap.getHeight());
								// The final image is copied onto a new ARGB_8888 bitmap through a
								// Canvas.
								result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
							} else {
								result = Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_8888);
							}
							Canvas canvas = new Canvas(result);
							canvas.drawBitmap(bitmap, 0, 0, null);
							
							if(callback != null) {
								// Runs on the background thread, so receivers must switch threads
								// before touching views.
								callback.onPictureTaken(result);
							}
						}
					});
				}
			});
		} catch (Exception e) {
			LogUtil.logError("camera error", camera.getParameters().toString());

			ToastUtil.showMessage("无法拍照");
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		info(TAG, "surfaceChanged... "+width+" "+height);
		// Only the first non-zero size is cached; later surface size changes are ignored.
		if(surfaceWidth == 0 || surfaceHeight == 0) { //only cache first time
			surfaceWidth = width;
			surfaceHeight = height;
		}
	}
	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		info(TAG, "surfaceCreated...");
		surfaceReady = true;
		// The open is delayed 200 ms; if the surface is destroyed first, openCamera sees
		// surfaceReady false and returns.
		surfaceView.postDelayed(new Runnable() {
			@Override
			public void run() {
				openCamera(holder);
			}
		}, 200);
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		info(TAG,"surfaceDestroyed...");
		surfaceReady = false;
		if(camera != null) {
			// The preview callback is cleared before release so that no frames arrive at a
			// released camera.
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}
}
