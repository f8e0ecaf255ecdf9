package com.bralavex.lovephotoframes.photo.corephoto;

import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;

// PLACEHOLDER: written for real under its job's issue
public class CameraSelfieActivity extends BaseMediaActivity {
}
