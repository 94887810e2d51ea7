/*
 * Shows one tappable row per title and opens the mapped page in ActivityWebView when a row is
 * tapped. The title list gives the order and the map gives each title's URL. The item count comes
 * from the map, so the list must hold at least as many titles as the map has entries.
 */
package com.jx.jzscreenx.other;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzscreenx.R;

import java.util.HashMap;
import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder> {

    private Context context;
    private HashMap<String, String> dataList;
    private List<String> keyList;

    public HelpAdapter(Context mContext, HashMap<String, String> dataList, List<String> keyList) {
        this.context = mContext;
        this.dataList = dataList;
        this.keyList = keyList;
    }

    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.display_tutorial_title, parent, false);
        return new HelpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpViewHolder holder, int position) {
        String key = keyList.get(position);
        holder.tvTutorialTitle.setText(key);
        // Sends the title as "name" and its mapped URL as "url"; a title absent from the map sends
        // a null URL.
        holder.view.setOnClickListener(view -> {
            Intent helpInt = new Intent(context, ActivityWebView.class);
            helpInt.putExtra("name", key);
            helpInt.putExtra("url", dataList.get(key));
            context.startActivity(helpInt);
        });

        // Hides the divider on the last row: with four entries, row 3 has none and rows 0 to 2
        // show it.
        if (position == dataList.size()-1){
            holder.view_tutorial_line.setVisibility(View.GONE);
        }else {
            holder.view_tutorial_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a row at a different
        // position.
        return position;
    }

    public static class HelpViewHolder extends RecyclerView.ViewHolder {

        TextView tvTutorialTitle;
        View view_tutorial_line;
        View view;

        public HelpViewHolder(View itemView) {
            super(itemView);
            tvTutorialTitle = itemView.findViewById(R.id.tv_tutorial_title);
            view_tutorial_line = itemView.findViewById(R.id.view_tutorial_line);
            view = itemView;
        }
    }
}
