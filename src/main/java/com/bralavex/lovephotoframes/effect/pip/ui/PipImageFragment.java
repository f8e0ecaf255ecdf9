package com.bralavex.lovephotoframes.effect.pip.ui;

import androidx.fragment.app.Fragment;

// PLACEHOLDER: written for real under the PIP issue
public class PipImageFragment extends Fragment {
}
