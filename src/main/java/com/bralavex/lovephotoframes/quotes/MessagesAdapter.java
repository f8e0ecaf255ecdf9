package com.bralavex.lovephotoframes.quotes;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavex.lovephotoframes.R;

/**
 * The messages of one category, one text row each.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.Holder> {
    private final String[] messages;

    public MessagesAdapter(String[] messages) {
        this.messages = messages;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.messages_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(messages[position]);
    }

    @Override
    public int getItemCount() {
        return messages.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
