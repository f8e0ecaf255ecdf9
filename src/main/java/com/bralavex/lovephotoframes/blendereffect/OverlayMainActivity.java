package com.bralavex.lovephotoframes.blendereffect;

import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;

// PLACEHOLDER: written for real under its job's issue
public class OverlayMainActivity extends BaseMediaActivity {
}
