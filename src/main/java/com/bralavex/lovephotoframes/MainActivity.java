package com.bralavex.lovephotoframes;

import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;

// PLACEHOLDER: written for real under its job's issue
public class MainActivity extends BaseMediaActivity {
}
