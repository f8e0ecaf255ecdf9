package com.bralavex.lovephotoframes.photo.photolib;

import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;

// PLACEHOLDER: written for real under its job's issue
public class Photo2ContainerActivity extends BaseMediaActivity {
}
