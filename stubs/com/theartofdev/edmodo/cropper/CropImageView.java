// PLACEHOLDER: stand-in written under the blender BG / overlay issue
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    public enum Guidelines {OFF, ON_TOUCH, ON}

    public static class CropResult {
        public Uri getUri() {
            return null;
        }

        public Exception getError() {
            return null;
        }
    }
}
