package com.bralavex.lovephotoframes.util.listener;

import android.view.View;

/**
 * A tap on the PIP thumbnail at position.
 */
public interface PipClickListener {
    void onItemClick(View view, int position);
}
