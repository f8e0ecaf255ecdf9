package com.bralavex.lovephotoframes.photo.mirrorphoto;

import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;

// PLACEHOLDER: written for real under its job's issue
public class MirrorEditorActivity extends BaseMediaActivity {
}
