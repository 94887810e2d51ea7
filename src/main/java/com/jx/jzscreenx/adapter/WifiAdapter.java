/*
 * Shows a list of WifiBean rows in a RecyclerView, each row displaying the bean's Wi-Fi name, and
 * passes the tapped row's bean to a WifiConnectListener. The list and the listener are both
 * supplied from outside through setters. onCreateViewHolder inflates a row through
 * ItemWifiBinding, and onBindViewHolder fills in the text and attaches the click handler that
 * reads the list again at tap time.
 */
package com.jx.jzscreenx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzscreenx.bean.WifiBean;
import com.jx.jzscreenx.databinding.ItemWifiBinding;

import java.util.ArrayList;
import java.util.List;

public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.WifiViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until a list is supplied.
     */
    private List<WifiBean> adapterList = new ArrayList<>();
    private WifiConnectListener wifiConnectListener;

    public WifiAdapter() {
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list change
     * what size and get return here. The argument must not be null, since getItemCount calls size
     * on it.
     */
    public void setAdapterList(List<WifiBean> wifiBeans) {
        this.adapterList = wifiBeans;
    }

    public void setWifiConnectListener(WifiConnectListener listener) {
        this.wifiConnectListener = listener;
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to itself.
        return new WifiViewHolder(ItemWifiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final WifiViewHolder holder, int position) {
        holder.wifiName.setText(adapterList.get(position).getWifiName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time rather than the bound position, so the
                // bean matches the row's current place after items shift. From a list change until
                // the next layout the position is NO_POSITION, and the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The tap goes to whichever listener was passed last to
                    // setWifiConnectListener.
                    wifiConnectListener.connectWifi(adapterList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    public static class WifiViewHolder extends RecyclerView.ViewHolder {
        /**
         * Taken from the binding once per holder, so binding a row only has to set its text.
         */
        TextView wifiName;

        public WifiViewHolder(ItemWifiBinding binding) {
            super(binding.getRoot());
            wifiName = binding.itemWifiName;
        }
    }

    public interface WifiConnectListener {
        void connectWifi(WifiBean wifiBean);
    }

}
