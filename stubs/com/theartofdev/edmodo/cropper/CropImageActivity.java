// PLACEHOLDER: stand-in written under the blender BG / overlay issue
package com.theartofdev.edmodo.cropper;

import android.app.Activity;

public class CropImageActivity extends Activity {
}
