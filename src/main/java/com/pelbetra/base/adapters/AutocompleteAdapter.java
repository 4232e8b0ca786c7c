package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the word being typed: users or hashtags, as set by setType. Tapping one hands
 * its "@username" or "#tag" to the listener.
 */
public class AutocompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum Type {
        HASHTAG, USER
    }

    public interface OnAutocompleteListener {
        void onAutocomplete(String search);
    }

    private LayoutInflater inflater;
    private int color;
    private Type type = Type.HASHTAG;
    private List<User> users = new ArrayList<>();
    private List<Hashtag> tags = new ArrayList<>();
    private OnAutocompleteListener onAutocompleteListener;

    public AutocompleteAdapter(Context context, @ColorInt int color) {
        this.inflater = LayoutInflater.from(context);
        this.color = color;
    }

    /**
     * Callers set the matching list and then call notifyDataSetChanged.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public void setTags(List<Hashtag> tags) {
        this.tags = tags;
    }

    public OnAutocompleteListener getOnAutocompleteListener() {
        return onAutocompleteListener;
    }

    public void setOnAutocompleteListener(OnAutocompleteListener onAutocompleteListener) {
        this.onAutocompleteListener = onAutocompleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setTextColor(color);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String search = type == Type.USER
                ? users.get(position).getUsernameDisplay()
                : tags.get(position).getDisplayTag();
        ((TextView) holder.itemView).setText(search);
        // The listener is read at tap time, because the focused field claims it before each edit.
        holder.itemView.setOnClickListener(v -> {
            if (onAutocompleteListener != null) {
                onAutocompleteListener.onAutocomplete(search);
            }
        });
    }

    @Override
    public int getItemCount() {
        return type == Type.USER ? users.size() : tags.size();
    }
}
