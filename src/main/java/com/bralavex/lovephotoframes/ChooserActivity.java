/*
 * Serves as the app's start menu. Each feature button either opens a screen directly (collage,
 * selfie) or arms one of several static mode flags and reveals a camera and gallery pair. Clicks
 * on that pair are then routed by those flags to a camera activity, the image picker or a crop
 * step. Picker results come back through onActivityResult to ImagePicker, which calls
 * pickerCallback, and that callback sends the first chosen file to an editor according to
 * currentMode. Because the flags and currentMode are static, a feature must be selected before
 * camera or gallery is tapped, and the choice carries over to any other instance in the same
 * process. onCreate also sets up ads, the policy and store buttons, and jumps straight to an
 * editor when the launching intent carries a path extra such as MIRROR, PIP, BLENDER_BG or
 * OVERLAY.
 */
package com.bralavex.lovephotoframes;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.bralavex.lovephotoframes.blendereffect.BlenderMainActivity;
import com.bralavex.lovephotoframes.blendereffect.OverlayMainActivity;
import com.bralavex.lovephotoframes.util.common.AppUtils;
import com.bralavex.lovephotoframes.effect.pip.PIPActivity;
import com.bralavex.lovephotoframes.effect.views.CenterDrawableButton;
import com.bralavex.lovephotoframes.effect.views.RevealLayout;
import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;
import com.bralavex.lovephotoframes.photo.corephoto.CameraSelfieActivity;
import com.bralavex.lovephotoframes.photo.mirrorphoto.MirrorCameraActivity;
import com.bralavex.lovephotoframes.photo.mirrorphoto.MirrorEditorActivity;
import com.bralavex.lovephotoframes.photo.photolib.CameraBlenderActivity;
import com.bralavex.lovephotoframes.photo.photolib.CameraShapeActivity;
import com.bralavex.lovephotoframes.photo.photolib.Photo2ContainerActivity;
import com.bralavex.lovephotoframes.photo.photolib.PhotoCollageBaseActivity;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePickerCallbacks;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import animation.effects.view.ViewAnimation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Extends BaseMediaActivity, which supplies cropRequestCode, openShapeGallery, openBlenderGallery,
 * processCameraFile, startEditor and startWithImagePaths used below.
 */
public class ChooserActivity extends BaseMediaActivity implements View.OnClickListener {

	private CenterDrawableButton cameraButton;
	private CenterDrawableButton galleryButton;
	/**
	 * Constructed in onCreate and passed to AppUtils.showInterstitial after several navigation
	 * paths that open an editor or a camera activity.
	 */
	InterstitialAd interstitialAd; // used to display fullscreen
									 // intertstital ads
	InterstitialAd secondInterstitialAd;
	private FrameLayout adContainer;
	private AdView bannerAd;	
	RevealLayout revealLayout;	
	
	LinearLayout selfieButton;
	LinearLayout pipButton;
	LinearLayout collageButton;
	LinearLayout mirrorButton;
	LinearLayout blenderButton;
	LinearLayout blenderBgButton;
	LinearLayout shapeButton;
	LinearLayout overlayButton;
	LinearLayout moreAppButton;
	LinearLayout policyButton;
	
	
	
	TextView selfieLabel;
	TextView pipLabel;
	TextView collageLabel;
	TextView mirrorLabel;
	TextView blenderLabel;
	TextView blenderBgLabel;
	TextView shapeLabel;
	TextView overlayLabel;
	TextView policyLabel;
	

	private Button closeButton;
	private Dialog policyDialog;
	private WebView policyWebView;
	
	/**
	 * Mode ids compared against currentMode in pickerCallback. This one has no initializer and so
	 * is 0, the same value currentMode holds before any mode has been set.
	 */
	private static int MODE_PIP_CAMERA;

	private static int MODE_PIP_GALLERY = 1;

	private static int MODE_MIRROR_GALLERY = 6;

	private static int MODE_BLENDER_GALLERY = 8;

	private static int MODE_SHAPE_GALLERY = 10;

	private static int MODE_BLENDER_CAMERA = 11;
	private static int MODE_BLENDER_BG_GALLERY = 12;
	private static int MODE_CARTOON_CAMERA = 13;
	private static int MODE_CARTOON_GALLERY = 14;

	/**
	 * Set by openCamera or openGallery just before handing off to ImagePicker, and read when the
	 * picked files come back. Being static, it keeps its value when a new instance receives the
	 * result.
	 */
	public static int currentMode;
	/**
	 * At most one of these is true after any select method, since each one clears them all through
	 * resetModeFlags before setting its own. openCamera and openGallery launch nothing when all
	 * are false.
	 */
	private static boolean pipOpen, blenderOpen, shapeOpen, mirrorOpen,
			cartoonOpen, blenderBgOpen, overlayOpen;

	/**
	 * Copies the content of a content:// URI to a temp file
	 * 
	 * @param intent
	 *            intent containing the content:// URI
	 * @return the location of the temp file
	 * @throws IOException
	 *             when closing the content stream fails
	 */
	private Uri copyContentToTempFile(Intent intent) throws IOException {
		InputStream imgInStream = null;
		OutputStream imgOutStream = null;
		File tempFile = null;
		Uri uri = null;
		try {
			// openInputStream throws FileNotFoundException when the URI cannot be opened; the
			// catch below turns that into a null result.
			imgInStream = getContentResolver().openInputStream(intent.getData());
			if (imgInStream != null) {
				try {
					// The same cache file name is reused, so each call overwrites the previous
					// copy.
					tempFile = new File(getCacheDir(), "temp.jpg");
					imgOutStream = new FileOutputStream(tempFile);
					try {
						try {
							byte[] buffer = new byte[4096];
							// Reads until read returns -1 at end of stream, writing only the first
							// n bytes of each read, since a chunk may fill less than the 4096-byte
							// buffer.
							for (int n; (n = imgInStream.read(buffer)) != -1;)
								imgOutStream.write(buffer, 0, n);
							imgOutStream.flush();
						} finally {
							// Closing in finally releases the output file even when a write fails;
							// that failure then reaches the catch below.
							imgOutStream.close();
						}
					} catch (Exception e) {
						AppUtils.logError(e);
						// Any copy failure drops the file reference, so the method returns null
						// instead of pointing at a partial copy.
						tempFile = null;
					}
				} finally {
					// Once opened, the input is closed on every path. An IOException from this
					// close propagates to the caller, as the throws clause declares.
					imgInStream.close();
				}
			}
		} catch (FileNotFoundException e) {
			AppUtils.logError(e);
			tempFile = null;
		}

		if (tempFile != null) {
			// The Uri is parsed from the plain absolute path, so it carries no scheme.
			uri = Uri.parse(tempFile.getAbsolutePath());
		}
		return uri;
	}

	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the
		// ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts pixels to density-independent units, which the adaptive banner size expects.
		// For example, 1080 px at density 2.625 gives 411.43, which is truncated to 411.
		int adWidth = (int) (widthPixels / density);

		// Get the adaptive ad size for that width.
		return AdSize
				.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * @return {@code true} on the first run, as recorded under
	 *         {@code isItFirstTime}
	 */
	private boolean handleFirstRun() {
		// A missing key reads as true, so the branch runs until the flag has been written false.
		boolean isFirstRun = AppUtils.getBoolean(this,
				"isItFirstTime", true);

		if (isFirstRun) {
			// Writing false first makes every later onResume call return false at once.
			AppUtils.putBoolean(this, "isItFirstTime", false);
			AppUtils.putBoolean(this, "choose_new_overlay", true);
			// isAppUpdated logs whether the install time and the last-update time differ.
			isAppUpdated();
			return true;
		}
		return false;
	}

	private void loadBannerAd() {
		// Create an ad request to load the banner with an adaptive size.
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("YOUR_TEST_DEVICE_ID");
		AdRequest adRequest = builder.build();

		AdSize adSize = getAdSize();
		// The size must be set on the AdView before loadAd. It is computed from the current screen
		// width each time this runs.
		bannerAd.setAdSize(adSize);
		bannerAd.loadAd(adRequest);

	}

	private void openCamera() {

		// The reveal runs before the mode check, so it happens even when no feature is selected
		// and the method then returns without launching anything.
		revealLayout.reveal();

		// Mirror, shape and blender launch their own camera activities and return. Pip, cartoon
		// and blender-background/overlay set currentMode and fall through to the shared
		// ImagePicker camera.
		if (pipOpen) {
			currentMode = MODE_PIP_CAMERA;
			AppUtils.logEvent("ChooserActivity",
					"PIP_CAMERA_OPEN");
		} else if (mirrorOpen) {
			AppUtils.logEvent("ChooserActivity",
					"MIRROR_CAMERA_OPEN");
			Intent intent = new Intent(this, MirrorCameraActivity.class);
			// Request code 101 brings the captured file back to onActivityResult, which passes it
			// to processCameraFile.
			startActivityForResult(intent, 101);
			AppUtils.showInterstitial(interstitialAd);
			return;
		} else if (shapeOpen) {
			AppUtils.logEvent("ChooserActivity",
					"SHAPE_CAMERA_OPEN");
			// Started without a request code, so nothing returns to this activity from the shape
			// camera.
			startActivity(new Intent(this, CameraShapeActivity.class));
			AppUtils.showInterstitial(interstitialAd);
			return;
		} else if (blenderOpen) {
			AppUtils.logEvent("ChooserActivity",
					"BLENDER_CAMERA_OPEN");
			Intent intent = new Intent(this, CameraBlenderActivity.class);
			startActivityForResult(intent, 101);
			AppUtils.showInterstitial(interstitialAd);
			return;
		} else if (cartoonOpen) {
			AppUtils.logEvent("ChooserActivity",
					"Cartoon_CAMERA_OPEN");
			currentMode = MODE_CARTOON_CAMERA;
		} else if (blenderBgOpen || overlayOpen) {
			AppUtils.logEvent("ChooserActivity",
					"BLENDER_CAMERA_OPEN");
			currentMode = MODE_BLENDER_CAMERA;
		} else {
			return;
		}
		// Reached only by the pip, cartoon and blender-background/overlay branches; the photo
		// comes back through pickerCallback.
		ImagePicker.openCamera(this, 0);

	}

	private void openGallery() {

		revealLayout.reveal();
		if (pipOpen) {
			currentMode = MODE_PIP_GALLERY;
			AppUtils.logEvent("ChooserActivity",
					"PIP_GALLERY_OPEN");
		} else if (mirrorOpen) {
			currentMode = MODE_MIRROR_GALLERY;
			AppUtils.logEvent("ChooserActivity",
					"MIRROR_GALLERY_OPEN");
		} else if (shapeOpen) {
			// Shape and blender galleries hand off to inherited gallery helpers and return here,
			// showing the interstitial at once. Only the remaining modes reach pickFromGallery.
			AppUtils.logEvent("ChooserActivity",
					"SHAPE_GALLERY_OPEN");
			currentMode = MODE_SHAPE_GALLERY;
			this.cropRequestCode = 102;
			openShapeGallery();
			AppUtils.showInterstitial(interstitialAd);
			return;
		} else if (blenderOpen) {
			currentMode = MODE_BLENDER_GALLERY;
			AppUtils.logEvent("ChooserActivity",
					"BLENDER_GALLERY_OPEN");
			openBlenderGallery();
			AppUtils.showInterstitial(interstitialAd);
			return;
		} else if (cartoonOpen) {
			currentMode = MODE_CARTOON_GALLERY;
			AppUtils.logEvent("ChooserActivity",
					"AVIARY_GALLERY_OPEN");
		} else if (blenderBgOpen || overlayOpen) {
			currentMode = MODE_BLENDER_BG_GALLERY;
			AppUtils.logEvent("ChooserActivity",
					"BLENDER_GALLERY_OPEN");
		} else {
			return;
		}

		pickFromGallery();

	}

	private void selectBlender() {
		// Clears the one-time choose_new_blender marker the first time blender is chosen. The
		// other select and open methods repeat this pattern with their own keys.
		if (AppUtils.getBoolean(this,
				"choose_new_blender", false)) {
			AppUtils.putBoolean(this,
					"choose_new_blender", false);
		}
		// Clearing every flag first leaves exactly one feature active, which openCamera,
		// openGallery and the crop result depend on.
		resetModeFlags();
		blenderOpen = true;
		animateButtonsIn();
	}

	private void openBlenderEditor(File selectedImageFile) {
		Intent intent = new Intent(this, BlenderMainActivity.class);
        // The editor receives the absolute path as a string extra, not the file object.
        intent.putExtra(AppUtils.EXTRA_BLENDER_FILE, selectedImageFile.getAbsolutePath());
        startActivity(intent);
	}

	private void selectBlenderBg() {
		if (AppUtils.getBoolean(this,
				"choose_new_blender_bg", false)) {
			AppUtils.putBoolean(this,
					"choose_new_blender_bg", false);
		}
		resetModeFlags();
		blenderBgOpen = true;
		animateButtonsIn();
	}

	private void openCollage() {
		if (AppUtils.getBoolean(this,
				"choose_new_collage", false)) {
			AppUtils.putBoolean(this,
					"choose_new_collage", false);
		}
		// Collage opens straight away, without a camera or gallery choice, and does not touch the
		// mode flags, so a feature armed earlier stays armed.
		startActivity(new Intent(this, MainActivity.class));
		AppUtils.showInterstitial(interstitialAd);
		AppUtils.logEvent("ChooserActivity",
				"PHOTO_COLLAGE_OPEN");
	}

	private void pickFromGallery() {

		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		// Both checks must pass: some activity must resolve ACTION_PICK for external images, and
		// ImagePicker must report that the device can handle a gallery. Otherwise a long toast
		// asks the user to install a gallery app.
		if (intent.resolveActivity(getPackageManager()) != null
				&& ImagePicker.canDeviceHandleGallery(this)) {
			ImagePicker.openGallery(this, 0);
		} else {
			Toast.makeText(this, "Please doownload Gallery app from playstore",
					Toast.LENGTH_LONG).show();
		}
	}

	private void selectMirror() {
		if (AppUtils.getBoolean(this,
				"choose_new_mirror", false)) {
			AppUtils.putBoolean(this,
					"choose_new_mirror", false);
		}
		resetModeFlags();
		mirrorOpen = true;
		animateButtonsIn();
	}

	private void selectOverlay() {
		if (AppUtils.getBoolean(this,
				"choose_new_overlay", false)) {
			AppUtils.putBoolean(this,
					"choose_new_overlay", false);
		}
		resetModeFlags();
		overlayOpen = true;
		animateButtonsIn();
	}

	private void openOverlayEditor(File selectedImageFile) {
		Intent intent = new Intent(this, OverlayMainActivity.class);
        intent.putExtra(AppUtils.EXTRA_OVERLAY_FILE, selectedImageFile.getAbsolutePath());
        startActivity(intent);
	}

	private void selectPip() {
		resetModeFlags();
		if (AppUtils.getBoolean(this,
				"choose_new_pip", false)) {
			AppUtils.putBoolean(this, "choose_new_pip",
					false);
		}
		pipOpen = true;
		animateButtonsIn();
	}

	private void openPipEditor(File selectedFrameFile) {
		Intent intent = new Intent(this, PIPActivity.class);
        intent.putExtra(AppUtils.EXTRA_PIP_FILE, selectedFrameFile.getAbsolutePath());
        startActivity(intent);
	}

	/**
	 * Same as openPipEditor but takes a raw path; onCreate uses it for the PIP intent extra.
	 */
	private void openPipEditorFromPath(String path){
		Intent intent = new Intent(this, PIPActivity.class);
		intent.putExtra(AppUtils.EXTRA_PIP_FILE, path);
		startActivity(intent);
	}

	private void openSelfieCamera() {
		// Clears every mode flag, so a feature armed earlier no longer steers the camera and
		// gallery buttons.
		resetModeFlags();
		if (AppUtils.getBoolean(this,
				"choose_new_selfie", false)) {
			AppUtils.putBoolean(this,
					"choose_new_selfie", false);
		}
		Intent intent = new Intent(this, CameraSelfieActivity.class);
		startActivity(intent);
		AppUtils.logEvent("ChooserActivity",
				"SELFIE_CAMERA_OPEN");
	}

	private void selectShape() {
		if (AppUtils.getBoolean(this,
				"choose_new_shape", false)) {
			AppUtils.putBoolean(this, "choose_new_shape",
					false);
		}
		resetModeFlags();
		shapeOpen = true;
		animateButtonsIn();
	}

	/**
	 * Clears all seven feature flags. Every select method and openSelfieCamera call this before
	 * changing modes.
	 */
	void resetModeFlags() {
		pipOpen = false;
		mirrorOpen = false;
		shapeOpen = false;
		blenderOpen = false;
		overlayOpen = false;
		blenderBgOpen = false;
		cartoonOpen = false;
	}

	@Override
	public void onClick(View v) {
		// Only the camera and gallery buttons use this listener; the feature buttons get their own
		// anonymous listeners in onCreate.
		switch (v.getId()) {
		case R.id.cameraCDButton:
			openCamera();
			break;

		case R.id.galleryCDButton:
			openGallery();
			break;
		}

	}

	void animateButtonsIn() {
		revealLayout.reveal();
		// Hiding both buttons first keeps them invisible until the delayed animation starts.
		cameraButton.setAlpha(0);
		galleryButton.setAlpha(0);
			
		// The wait runs on a background thread so the UI thread is not blocked. The animation is
		// posted back with runOnUiThread because views may only be touched on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Waiting to avoid glitch
				try {
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				runOnUiThread(new Runnable() {
							
					@Override
					public void run() {
						// animate next buttons
						new ViewAnimation(cameraButton).start();
						new ViewAnimation(galleryButton).start();

						
					}
				});
			}
		}).start();

		
		
		
	}

	public boolean isAppUpdated() {

		boolean updated = false;
		try {
			// Two getPackageInfo calls read the install and last-update timestamps; equal values,
			// as on a fresh install, give false. A failed lookup logs false and returns false.
			updated = getPackageManager().getPackageInfo(this.getPackageName(),
					0).firstInstallTime != getPackageManager().getPackageInfo(
					this.getPackageName(), 0).lastUpdateTime;
			// if fistinstall time is equal to last updated time than no update
			// has happened
			AppUtils.logEvent("UPDATE", String.valueOf(updated));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			AppUtils.logEvent("UPDATE", String.valueOf(false));
		}

		return updated;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker request codes are delegated to ImagePicker, which reports back through
		// pickerCallback. Request codes 101 and 103 and the crop code are handled directly.
		switch (requestCode) {
            case ImagePicker.REQ_DOCUMENTS:
			case ImagePicker.REQ_GALLERY:
			case ImagePicker.REQ_CAMERA:
				
				ImagePicker.handleActivityResult(requestCode, resultCode, data, this, pickerCallback);
				break;

			case 101: // Camera activities
				// The result code is not checked here. A captured file is processed whenever the
				// returned extras hold an INTENT_FILE value, which must be a File for the cast.
				if(data!=null && data.getExtras()!=null && data.getExtras().getSerializable("INTENT_FILE")!=null) {
					processCameraFile((File) data.getExtras().getSerializable("INTENT_FILE"));
				}
				break;

			case 103:
                // Only a successful result is forwarded. The returned string paths open the
                // collage base activity through the inherited startWithImagePaths.
                if (resultCode == RESULT_OK)
                startWithImagePaths(data.getStringArrayExtra("INTENT_PATHS"), PhotoCollageBaseActivity.class);
                break;

			case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: // Crop Image (overlay/blender)
				// The crop result is read before the result code is checked, so the error branch
				// can take its exception from it.
				CropImageView.CropResult result = CropImage.getActivityResult(data);
				if (resultCode == RESULT_OK) {
					Uri resultUri = result.getUri();
					// Cropping for both blender-background and overlay arrives here, so the flag
					// that is still set picks the editor. With neither flag set, the crop is
					// dropped.
					if (blenderBgOpen) {
						openBlenderEditor(new File(resultUri.getPath()));
					} else if (overlayOpen) {
						openOverlayEditor(new File(resultUri.getPath()));
					}
				} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
					Exception error = result.getError();
					error.printStackTrace();
				}
				break;
		}
	}


	/**
	 * Receives results from ImagePicker.handleActivityResult and routes them by the currentMode
	 * that openCamera or openGallery set.
	 */
	ImagePickerCallbacks pickerCallback = new ImagePickerCallbacks() {
		@Override
		public void onImagesPicked(List<File> files, ImagePicker.ImageSource source, int type) {
			if(files!=null && files.size()>0) {
				// Only the first file is used, even when several come back; a null or empty list
				// does nothing.
				File file = files.get(0);
				if (currentMode == MODE_PIP_CAMERA || currentMode == MODE_PIP_GALLERY) {
					openPipEditor(file);
				} else if (currentMode == MODE_CARTOON_CAMERA || currentMode == MODE_CARTOON_GALLERY) {
					try {
						// Cartoon photos are corrected for EXIF rotation before editing. The
						// bitmap is rotated by the tagged angle and written back over the same
						// file as JPEG at quality 90.
						Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
						ExifInterface exif = new ExifInterface(file.getAbsolutePath());
						int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

						Matrix matrix = new Matrix();
						int angle = 0;
						// Only the three plain rotations map to an angle. Mirrored or undefined
						// orientations leave angle at 0, and the file is not rewritten.
						switch (orientation) {
							case ExifInterface.ORIENTATION_ROTATE_90:
								angle = 90;
								break;
							case ExifInterface.ORIENTATION_ROTATE_180:
								angle = 180;
								break;
							case ExifInterface.ORIENTATION_ROTATE_270:
								angle = 270;
								break;
							default:
								break;
						}
						if (angle != 0) {
							matrix.postRotate(angle);
							// For example, a 4000x3000 image tagged ROTATE_90 becomes a 3000x4000
							// bitmap, with filtering enabled for the rotation.
							Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
							FileOutputStream fos = new FileOutputStream(file);
							finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
							fos.close();
							finalBitmap.recycle();
						}

					} catch (Exception e) {
						// Any decode or write failure is only printed, and the editor below still
						// opens with the file as it stands.
						e.printStackTrace();
					}
					startEditor(file, ArtifactActivity.class);
				} else if (currentMode == MODE_MIRROR_GALLERY) {
					startEditor(file, MirrorEditorActivity.class);
				} else if (currentMode == MODE_BLENDER_GALLERY) {
					Intent intent = new Intent(ChooserActivity.this, Photo2ContainerActivity.class);
					// The container activity takes an array, so the single file is wrapped in a
					// one-element array.
					intent.putExtra("INTENT_FILES", new File[]{file});
					startActivity(intent);
				} else if (currentMode == MODE_SHAPE_GALLERY) {
					// Shape mode ends here without opening an editor or showing the interstitial.
					cropRequestCode = 102;
					return;
				} else if (currentMode == MODE_BLENDER_CAMERA || currentMode == MODE_BLENDER_BG_GALLERY) {
					CropImage.ActivityBuilder builder = CropImage.activity(Uri.parse("file://" + file.getAbsolutePath()));
					builder.setGuidelines(CropImageView.Guidelines.ON);
					builder.start(ChooserActivity.this);
					return;
				} else {
					return;
				}
				// Reached only by the pip, cartoon, mirror and blender-gallery branches; the other
				// branches return before the interstitial.
				AppUtils.showInterstitial(interstitialAd);
			}
		}

		@Override
		public void onImagePickerError(Exception error, ImagePicker.ImageSource source, int type) {

		}

		@Override
		public void onCanceled(ImagePicker.ImageSource source, int type) {
			// Only camera cancellations are handled. ImagePicker reports the pending photo file,
			// which is deleted so the unused capture does not remain.
			if (source == ImagePicker.ImageSource.CAMERA) {
				//Cancel
				File photoFile = ImagePicker.getLastCanceledCameraPhoto(ChooserActivity.this);
				if (photoFile != null) {
					photoFile.delete();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abm_activity_chooser_menu);

		Intent i = getIntent();

		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, getResources().getString(
				R.string.ADMOB_APP_ID));

		// View lookup, listener setup, ads and intent handling all sit in one try. An exception is
		// only printed and skips the rest of this block, while the font setup after it still runs.
		try {
			
			revealLayout = findViewById(R.id.revelLayout);
			
			cameraButton = findViewById(R.id.cameraCDButton);
			galleryButton = findViewById(R.id.galleryCDButton);
			selfieButton = findViewById(R.id.m_Selfie);
			pipButton = findViewById(R.id.m_Pip);
			collageButton = findViewById(R.id.m_Collage);
			mirrorButton = findViewById(R.id.m_Mirror);
			blenderButton = findViewById(R.id.m_Blender);
			shapeButton = findViewById(R.id.m_Shape);
			blenderBgButton = findViewById(R.id.m_BlenderBg);
			overlayButton = findViewById(R.id.m_Overlay);
						
			cameraButton = findViewById(R.id.cameraCDButton);
			galleryButton = findViewById(R.id.galleryCDButton);

			

			cameraButton.setOnClickListener(this);
			galleryButton.setOnClickListener(this);

			// Feature buttons that need a photo source only arm a mode and reveal the camera and
			// gallery buttons; collage and selfie open their screens directly.
			pipButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPip();
				}
			});

			collageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openCollage();
				}
			});

			mirrorButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectMirror();
				}
			});

			blenderButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectBlender();
				}
			});

			shapeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectShape();
				}
			});

			selfieButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openSelfieCamera();
				}
			});

			blenderBgButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectBlenderBg();
				}
			});

			overlayButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectOverlay();
				}
			});

			policyButton = findViewById(R.id.m_policy);
			policyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A fresh dialog and WebView are built on every click. The WebView cache is
					// cleared before the bundled index.html asset is loaded with JavaScript
					// enabled.
					policyDialog = new Dialog(ChooserActivity.this);
					policyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					policyDialog.setContentView(R.layout.policy_dialog);
					policyDialog.setCancelable(true);
					closeButton = policyDialog.findViewById(R.id.bt_close);
					closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							policyDialog.dismiss();
						}
					});
					policyWebView = policyDialog.findViewById(R.id.wb_webview);
					policyWebView.setScrollbarFadingEnabled(false);
					policyWebView.setHorizontalScrollBarEnabled(false);
					policyWebView.getSettings().setJavaScriptEnabled(true);
					policyWebView.getSettings().setUserAgentString("AndroidWebView");
					policyWebView.clearCache(true);

					policyWebView.loadUrl("file:///android_asset/index.html");
					policyDialog.show();
				}
			});

			moreAppButton = findViewById(R.id.m_moreapp);

			moreAppButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The store app's market URI is tried first. If no activity can handle it,
						// the web store page for the same publisher name opens instead.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
								+ getResources().getString(R.string.see_more_app))));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id="
										+ getResources().getString(R.string.see_more_app))));
					}
				}
			});

			secondInterstitialAd = new InterstitialAd(this);
			secondInterstitialAd
					.setAdUnitId(getResources().getString(R.string.ads_interstitial2));
			AdRequest adRequestInterstitial = new AdRequest.Builder()
					.build();
			secondInterstitialAd.loadAd(adRequestInterstitial);

			interstitialAd = new InterstitialAd(this);

			AppUtils.initAds(this, null);

			adContainer = findViewById(R.id.adView);
			// The banner is created in code and added to the adView container before loadBannerAd
			// sizes and loads it.
			bannerAd = new AdView(this);
			bannerAd.setAdUnitId(getString(R.string.ads_banner));
			adContainer.addView(bannerAd);
			loadBannerAd();

			try {
				TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String networkCountry = manager.getNetworkCountryIso();
				// Logs the network country code; any exception is only logged, so setup continues.
				AppUtils.logEvent("Country", networkCountry);
			} catch (Exception e) {
				AppUtils.logError(e);
			}
			Uri imageUri = i.getParcelableExtra(Intent.EXTRA_STREAM);
			if (i != null) {
				Uri data = i.getData();
				// Incoming data URIs that start with this photos provider prefix are copied into
				// the cache file temp.jpg.
				if (data != null && data.toString() != null
						&& data.toString().startsWith("content://com.google.android.apps.photos.content")) {
					copyContentToTempFile(i);
				}

				// The extras are checked in a fixed order, and only the first one present acts.
				// COLLAGE, SHAPE and BLENDER end the chain with no action; the others are treated
				// as file paths for their editors.
				if (getIntent().getStringExtra("MIRROR") != null) {
					AppUtils.logEvent("INTENT", "MIRROR");
					String path = getIntent().getStringExtra(
							"MIRROR").toString();
					startEditor(new File(path), MirrorEditorActivity.class);
				} else if (getIntent().getStringExtra(
						"COLLAGE") != null) {
					// No action for this extra

				} else if (getIntent()
						.getStringExtra("SHAPE") != null) {
					// No action for this extra

				} else if (getIntent().getStringExtra("BLENDER") != null) {
					// No action for this extra

				} else if (getIntent().getStringExtra("PIP") != null) {
					openPipEditorFromPath(getIntent().getStringExtra("PIP"));
				} else if (getIntent().getStringExtra("BLENDER_BG") != null) {
					String path = getIntent().getStringExtra("BLENDER_BG");
                    openBlenderEditor(new File(path));
				} else if (getIntent().getStringExtra("OVERLAY") != null) {
					String path = getIntent().getStringExtra("OVERLAY");
					openOverlayEditor(new File(path));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		TextView appName = findViewById(R.id.textTitle);
		
		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/Sofia-Regular.ttf");
		
		appName.setTypeface(custom_font);

		selfieLabel = findViewById(R.id.t_Selfie);
		pipLabel = findViewById(R.id.t_Pip);
		collageLabel = findViewById(R.id.t_Collage);
		mirrorLabel = findViewById(R.id.t_Mirror);
		blenderLabel = findViewById(R.id.t_Blender);
		shapeLabel = findViewById(R.id.t_Shape);
		blenderBgLabel = findViewById(R.id.t_BlenderBg);
		overlayLabel = findViewById(R.id.t_Overlay);
		policyLabel = findViewById(R.id.t_policy);
		TextView moreAppLabel = findViewById(R.id.t_moreapp);

		// All ten menu labels share the constan font, separate from the title font above.
		Typeface customFont = Typeface.createFromAsset(getAssets(),
				"fonts/constan.ttf");

		selfieLabel.setTypeface(customFont);
		pipLabel.setTypeface(customFont);
		collageLabel.setTypeface(customFont);
		mirrorLabel.setTypeface(customFont);
		blenderLabel.setTypeface(customFont);
		shapeLabel.setTypeface(customFont);
		blenderBgLabel.setTypeface(customFont);
		overlayLabel.setTypeface(customFont);
		policyLabel.setTypeface(customFont);
		moreAppLabel.setTypeface(customFont);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	public void onResume() {

		super.onResume();

		// Does its work only on the first open
		handleFirstRun();
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly. It asks for confirmation, with exit, stay and
		// rate options.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name);
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setCancelable(true);
		builder.setMessage("Do you want to exit the app?");
		builder.setPositiveButton("Exit app", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {				
				// finishAffinity finishes this activity and those below it in the task that share
				// its affinity.
				finishAffinity();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setNeutralButton("rate app",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Rate app
						String packageName = ChooserActivity.this.getPackageName();

						try {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + packageName)));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ packageName)));
						}
					}
				});

		
		builder.show();
	}
}
